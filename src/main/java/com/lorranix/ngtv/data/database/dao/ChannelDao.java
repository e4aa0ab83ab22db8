package com.lorranix.ngtv.data.database.dao;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import java.util.List;

import io.reactivex.Observable;

/** The channels of the last downloaded playlist, in its order. */
public interface ChannelDao {
    /** Emits the stored channels once and completes. */
    Observable<List<ChannelItem>> getAllChannels();

    void insertAll(List<ChannelItem> channels);

    void deleteAll();
}
