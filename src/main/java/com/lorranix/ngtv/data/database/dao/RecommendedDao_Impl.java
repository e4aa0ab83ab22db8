/*
 * Saves and reads the archive programs on the home screen's preview channel in the
 * RecommendedProgram table. insertAll writes the whole list in one transaction with INSERT OR
 * REPLACE keyed on programId, and getAll reads every row back synchronously, ordered by programId.
 * Both read and write columns by their position in the table.
 */
package com.lorranix.ngtv.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.ngtv.data.models.channel.RecommendedProgram;

import java.util.ArrayList;
import java.util.List;

public final class RecommendedDao_Impl implements RecommendedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecommendedProgram> __insertionAdapterOfRecommendedProgram;

  public RecommendedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedProgram = new EntityInsertionAdapter<RecommendedProgram>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE on the programId key overwrites an existing row: two inserts with programId 7
        // leave one row, carrying the second insert's values.
        return "INSERT OR REPLACE INTO `RecommendedProgram` (`programId`,`homescreenChannelId`,`title`,`posterUri`,`channelLogoUri`,`startAtMs`,`stopAtMs`,`mediatekaProgramStr`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedProgram value) {
        // programId is the NOT NULL key and is bound directly; the other columns accept NULL and
        // are checked.
        stmt.bindLong(1, value.getProgramId());
        if (value.getHomescreenChannelId() == null) stmt.bindNull(2); else stmt.bindLong(2, value.getHomescreenChannelId());
        if (value.getTitle() == null) stmt.bindNull(3); else stmt.bindString(3, value.getTitle());
        if (value.getPosterUri() == null) stmt.bindNull(4); else stmt.bindString(4, value.getPosterUri());
        if (value.getChannelLogoUri() == null) stmt.bindNull(5); else stmt.bindString(5, value.getChannelLogoUri());
        if (value.getStartAtMs() == null) stmt.bindNull(6); else stmt.bindLong(6, value.getStartAtMs());
        if (value.getStopAtMs() == null) stmt.bindNull(7); else stmt.bindLong(7, value.getStopAtMs());
        if (value.getMediatekaProgramStr() == null) stmt.bindNull(8); else stmt.bindString(8, value.getMediatekaProgramStr());
      }
    };
  }

  @Override
  public void insertAll(final List<RecommendedProgram> programs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendedProgram.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecommendedProgram> getAll() {
    // Runs synchronously on the caller's thread, and Room rejects it on the main thread unless
    // main-thread queries were allowed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecommendedProgram ORDER BY programId", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecommendedProgram> _result = new ArrayList<RecommendedProgram>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecommendedProgram _item = new RecommendedProgram();
        // programId is read from index 0 because it is the first column of the table.
        _item.setProgramId(_cursor.getInt(0));
        _item.setHomescreenChannelId(_cursor.isNull(1) ? null : _cursor.getLong(1));
        _item.setTitle(_cursor.getString(2));
        _item.setPosterUri(_cursor.getString(3));
        _item.setChannelLogoUri(_cursor.getString(4));
        // isNull checks keep missing times as null instead of 0.
        _item.setStartAtMs(_cursor.isNull(5) ? null : _cursor.getLong(5));
        _item.setStopAtMs(_cursor.isNull(6) ? null : _cursor.getLong(6));
        _item.setMediatekaProgramStr(_cursor.getString(7));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
