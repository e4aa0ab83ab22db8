/*
 * Declares the channel database and its three DAOs. create builds it over the file channels.db
 * with destructive fallback: when the stored version differs and no migration is registered, Room
 * drops and recreates every table, losing the data.
 */
package com.lorranix.ngtv.data.database.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorranix.ngtv.data.database.dao.ChannelDao;
import com.lorranix.ngtv.data.database.dao.RecommendChannelDao;
import com.lorranix.ngtv.data.database.dao.RecommendedDao;

/**
 * The app's channel database: the last downloaded playlist and the channels the TV home screen
 * shows.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "channels.db";

    public abstract ChannelDao channelDao();

    public abstract RecommendChannelDao recommendChannelDao();

    public abstract RecommendedDao recommendedDao();

    /**
     * Each call builds a separate database object over the same file.
     */
    public static AppDatabase create(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, NAME)
                .fallbackToDestructiveMigration()
                .build();
    }
}
