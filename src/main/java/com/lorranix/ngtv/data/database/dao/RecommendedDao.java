package com.lorranix.ngtv.data.database.dao;

import com.lorranix.ngtv.data.models.channel.RecommendedProgram;

import java.util.List;

/**
 * The archive programs last put on the TV home screen's preview channel.
 */
public interface RecommendedDao {
    void insertAll(List<RecommendedProgram> programs);

    List<RecommendedProgram> getAll();
}
