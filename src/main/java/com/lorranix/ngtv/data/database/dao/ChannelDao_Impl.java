/*
 * Stores and reads the playlist's channels in the Room table channels. The constructor builds an
 * insert adapter that binds each ChannelItem in the column order of its INSERT, writing names and
 * category as JSON through the shared Gson, and a reusable DELETE statement. insertAll and
 * deleteAll each run in their own transaction. getAllChannels defers queryAll until subscription,
 * and queryAll maps every row back and parses the JSON columns. Rows come back in uid order, and
 * the database assigns uid on insert, so reads keep the order of insertion.
 */
package com.lorranix.ngtv.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorranix.ngtv.data.models.categories.PlaylistCategory;
import com.lorranix.ngtv.data.models.channel.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Room implementation of ChannelDao over the channels table.
 */
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelItem> __insertionAdapterOfChannelItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One Gson serves both directions, so names and category round-trip through the same JSON form.
   */
  private final Gson __gson = new Gson();

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelItem = new EntityInsertionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // uid is left out so AUTOINCREMENT assigns it; id is not a key, so inserting the same list
        // twice stores every channel twice.
        return "INSERT INTO `channels` (`id`,`name`,`names`,`url`,`logo`,`keycode`,`category`,`aspect`,`type`,`timeshift`,`adultOnly`,`hd`,`storageTimeSec`,`paidChannel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        // Nullable Integer columns go through the null-aware helper; the NOT NULL columns further
        // down bind their values directly.
        bindLong(stmt, 1, value.getId());
        bindString(stmt, 2, value.getName());
        // A null map is stored as SQL NULL rather than as JSON text, and queryAll then leaves
        // names unset.
        bindString(stmt, 3, value.getNames() == null ? null : __gson.toJson(value.getNames()));
        bindString(stmt, 4, value.getUrl());
        bindString(stmt, 5, value.getLogo());
        bindString(stmt, 6, value.getKeycode());
        bindString(stmt, 7, value.getCategory() == null ? null : __gson.toJson(value.getCategory()));
        bindString(stmt, 8, value.getAspect());
        bindString(stmt, 9, value.getType());
        stmt.bindLong(10, value.getTimeshift());
        stmt.bindLong(11, value.getAdultOnly());
        bindLong(stmt, 12, value.getHd());
        stmt.bindLong(13, value.getStorageTimeSec());
        // The boolean is stored as 1 or 0; queryAll reads any non-zero value as true.
        stmt.bindLong(14, value.isPaidChannel() ? 1 : 0);
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and lends it out; each acquire in deleteAll
    // must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  /**
   * Binds SQL NULL for a null value, so callers need no null check per column.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindLong(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  @Override
  public void insertAll(final List<ChannelItem> channels) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if any insert throws, none of the list is kept.
      __insertionAdapterOfChannelItem.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared statement in finally, so a failed delete does not keep it checked
      // out.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<ChannelItem>> getAllChannels() {
    // fromCallable runs the query at each subscription on the subscribing thread, emits one list
    // and completes; an empty table gives an empty list, and a query error goes to onError.
    return Observable.fromCallable(this::queryAll);
  }

  private List<ChannelItem> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels ORDER BY uid", 0);
    // false asks for no in-memory copy of the cursor, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count sizes the list exactly.
      final List<ChannelItem> _result = new ArrayList<ChannelItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelItem _item = new ChannelItem();
        _item.setUid(_cursor.getInt(_cursor.getColumnIndexOrThrow("uid")));
        _item.setId(getInteger(_cursor, "id"));
        _item.setName(getString(_cursor, "name"));
        final String _names = getString(_cursor, "names");
        if (_names != null) {
          // The anonymous TypeToken keeps the generic type, so Gson builds a HashMap of String to
          // String instead of an untyped map.
          _item.setNames(__gson.fromJson(_names, new TypeToken<HashMap<String, String>>() {}.getType()));
        }
        _item.setUrl(getString(_cursor, "url"));
        _item.setLogo(getString(_cursor, "logo"));
        _item.setKeycode(getString(_cursor, "keycode"));
        final String _category = getString(_cursor, "category");
        _item.setCategory(_category == null ? null : __gson.fromJson(_category, PlaylistCategory.class));
        _item.setAspect(getString(_cursor, "aspect"));
        _item.setType(getString(_cursor, "type"));
        // NOT NULL columns are read straight from the cursor; nullable ones go through getString
        // or getInteger so that NULL stays null instead of becoming 0.
        _item.setTimeshift(_cursor.getInt(_cursor.getColumnIndexOrThrow("timeshift")));
        _item.setAdultOnly(_cursor.getInt(_cursor.getColumnIndexOrThrow("adultOnly")));
        _item.setHd(getInteger(_cursor, "hd"));
        _item.setStorageTimeSec(_cursor.getLong(_cursor.getColumnIndexOrThrow("storageTimeSec")));
        _item.setPaidChannel(_cursor.getInt(_cursor.getColumnIndexOrThrow("paidChannel")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getColumnIndexOrThrow throws IllegalArgumentException when the result has no such column.
   */
  private static String getString(Cursor cursor, String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static Integer getInteger(Cursor cursor, String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }
}
