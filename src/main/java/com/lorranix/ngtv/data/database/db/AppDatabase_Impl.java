/*
 * Builds the SQLite open helper for the channels, RecommendChannel and RecommendedProgram tables,
 * and hands out one DAO of each kind over them. Room calls createOpenHelper; its delegate creates
 * the three tables on a new file and drops them for a destructive migration. On open it registers
 * the connection with the invalidation tracker, which watches all three tables. clearAllTables
 * empties every table in one transaction and then reclaims file space. Each DAO getter builds its
 * implementation lazily, once per database object, under this object's lock.
 */
package com.lorranix.ngtv.data.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorranix.ngtv.data.database.dao.ChannelDao;
import com.lorranix.ngtv.data.database.dao.ChannelDao_Impl;
import com.lorranix.ngtv.data.database.dao.RecommendChannelDao;
import com.lorranix.ngtv.data.database.dao.RecommendChannelDao_Impl;
import com.lorranix.ngtv.data.database.dao.RecommendedDao;
import com.lorranix.ngtv.data.database.dao.RecommendedDao_Impl;

import java.util.HashMap;

/**
 * Room implementation for the channels, RecommendChannel and RecommendedProgram tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in each getter sees a fully built DAO.
   */
  private volatile ChannelDao _channelDao;

  private volatile RecommendChannelDao _recommendChannelDao;

  private volatile RecommendedDao _recommendedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; both hash arguments after the delegate are the
    // same identity hash that createAllTables stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // names and category are stored as JSON text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `name` TEXT, `names` TEXT, `url` TEXT, `logo` TEXT, `keycode` TEXT, `category` TEXT, `aspect` TEXT, `type` TEXT, `timeshift` INTEGER NOT NULL, `adultOnly` INTEGER NOT NULL, `hd` INTEGER, `storageTimeSec` INTEGER NOT NULL, `paidChannel` INTEGER NOT NULL)");
        // uid is AUTOINCREMENT, so RecommendChannelDao_Impl can read rows back in the order of
        // insertion by sorting on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendChannel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER, `homescreenChannelId` INTEGER, `title` TEXT, `description` TEXT, `posterArtUri` TEXT, `programmId` INTEGER, `programmUri` TEXT)");
        // programId is the key without AUTOINCREMENT, so RecommendedDao_Impl's INSERT OR REPLACE
        // overwrites a stored program with the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendedProgram` (`programId` INTEGER PRIMARY KEY NOT NULL, `homescreenChannelId` INTEGER, `title` TEXT, `posterUri` TEXT, `channelLogoUri` TEXT, `startAtMs` INTEGER, `stopAtMs` INTEGER, `mediatekaProgramStr` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d1f3c0f5b7a4e2c9a6b1d0e3f2a7c51')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a version change that has no migration, which AppDatabase.create permits;
        // callbacks hear of it only after all three drops.
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `RecommendChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `RecommendedProgram`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker prepares change tracking on
        // this connection; callbacks then see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d1f3c0f5b7a4e2c9a6b1d0e3f2a7c51", "8d1f3c0f5b7a4e2c9a6b1d0e3f2a7c51");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // The tracker is told about all three tables, so observers of any of them can be notified of
    // writes made through Room.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels", "RecommendChannel", "RecommendedProgram");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the deletes and
    // VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure leaves every table unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `RecommendChannel`");
      _db.execSQL("DELETE FROM `RecommendedProgram`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file so VACUUM can shrink it;
      // VACUUM is skipped while a caller's outer transaction is still open, since it cannot run
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: the unlocked read serves later calls, and the second check inside
    // the lock stops two threads from each creating a ChannelDao_Impl.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public RecommendChannelDao recommendChannelDao() {
    // Same double-checked pattern; all three getters lock on this object, so building one DAO
    // briefly blocks the others' first call.
    if (_recommendChannelDao != null) {
      return _recommendChannelDao;
    } else {
      synchronized(this) {
        if(_recommendChannelDao == null) {
          _recommendChannelDao = new RecommendChannelDao_Impl(this);
        }
        return _recommendChannelDao;
      }
    }
  }

  @Override
  public RecommendedDao recommendedDao() {
    // Same double-checked pattern for the RecommendedProgram DAO.
    if (_recommendedDao != null) {
      return _recommendedDao;
    } else {
      synchronized(this) {
        if(_recommendedDao == null) {
          _recommendedDao = new RecommendedDao_Impl(this);
        }
        return _recommendedDao;
      }
    }
  }
}
