/*
 * Writes, reads and clears the home-screen channels in the RecommendChannel table. insertAll binds
 * the seven data columns in one transaction, writing SQL NULL for null fields, and leaves uid to
 * AUTOINCREMENT. getAll wraps queryAll in a Single and deleteAll wraps a raw DELETE in a
 * Completable, so neither touches the database until it is subscribed. queryAll reads by column
 * position in uid order, which is the order of insertion.
 */
package com.lorranix.ngtv.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.ngtv.data.models.channel.RecommendChannel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Room implementation of RecommendChannelDao over the RecommendChannel table.
 */
public final class RecommendChannelDao_Impl implements RecommendChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecommendChannel> __insertionAdapterOfRecommendChannel;

  public RecommendChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendChannel = new EntityInsertionAdapter<RecommendChannel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `RecommendChannel` (`channelId`,`homescreenChannelId`,`title`,`description`,`posterArtUri`,`programmId`,`programmUri`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendChannel value) {
        // Every data column accepts NULL, so each field is checked and bound either as NULL or as
        // its value.
        if (value.getChannelId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getChannelId());
        if (value.getHomescreenChannelId() == null) stmt.bindNull(2); else stmt.bindLong(2, value.getHomescreenChannelId());
        if (value.getTitle() == null) stmt.bindNull(3); else stmt.bindString(3, value.getTitle());
        if (value.getDescription() == null) stmt.bindNull(4); else stmt.bindString(4, value.getDescription());
        if (value.getPosterArtUri() == null) stmt.bindNull(5); else stmt.bindString(5, value.getPosterArtUri());
        if (value.getProgrammId() == null) stmt.bindNull(6); else stmt.bindLong(6, value.getProgrammId());
        if (value.getProgrammUri() == null) stmt.bindNull(7); else stmt.bindString(7, value.getProgrammUri());
      }
    };
  }

  @Override
  public void insertAll(final List<RecommendChannel> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<RecommendChannel>> getAll() {
    // The query runs on the subscribing thread; an empty table gives an empty list rather than an
    // error.
    return Single.fromCallable(this::queryAll);
  }

  @Override
  public Completable deleteAll() {
    // Runs the DELETE directly on the writable database on the subscribing thread; nothing is
    // deleted until the Completable is subscribed.
    return Completable.fromAction(() -> __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM RecommendChannel"));
  }

  private List<RecommendChannel> queryAll() {
    // SELECT * returns the columns in table order with uid at index 0, so the data fields start at
    // index 1; the positional reads below depend on the column order in CREATE TABLE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecommendChannel ORDER BY uid", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecommendChannel> _result = new ArrayList<RecommendChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecommendChannel _item = new RecommendChannel();
        // isNull checks keep NULL for the numeric fields, which getInt and getLong would turn into
        // 0; the string fields need no check because getString returns null for NULL.
        _item.setInfo(
            _cursor.isNull(1) ? null : _cursor.getInt(1),
            _cursor.isNull(2) ? null : _cursor.getLong(2),
            _cursor.getString(3),
            _cursor.getString(4),
            _cursor.getString(5),
            _cursor.isNull(6) ? null : _cursor.getLong(6),
            _cursor.getString(7));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
