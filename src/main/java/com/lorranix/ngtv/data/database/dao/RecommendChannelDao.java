package com.lorranix.ngtv.data.database.dao;

import com.lorranix.ngtv.data.models.channel.RecommendChannel;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The channels put on the TV home screen. */
public interface RecommendChannelDao {
    Single<List<RecommendChannel>> getAll();

    void insertAll(List<RecommendChannel> channels);

    /** Empties the table (Room lets a Completable query only write); the cards are then written again. */
    Completable deleteAll();
}
