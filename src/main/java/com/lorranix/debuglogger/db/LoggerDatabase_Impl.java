/*
 * Builds the SQLite open helper for the debug logger's LogEvent and TimeStamp tables, and hands
 * out one LoggerDao over them. Room calls createOpenHelper with its configuration. The delegate
 * then creates the tables on a new file, drops them for a destructive migration, and compares the
 * file's columns with the expected ones. On open it also registers the connection with the
 * invalidation tracker, so observers of either table hear of writes. clearAllTables empties both
 * tables in one transaction and then reclaims file space, and getLoggerDao builds its DAO lazily,
 * once per database object.
 */
package com.lorranix.debuglogger.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation for the LogEvent and TimeStamp tables of the debug logger (schema 1).
 */
public final class LoggerDatabase_Impl extends LoggerDatabase {
  /**
   * Volatile so that the unlocked first read in getLoggerDao sees a fully built DAO that another
   * thread published.
   */
  private volatile LoggerDao _loggerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; RoomOpenHelper compares the identity hash stored
    // in the file with the hashes passed after this delegate to decide whether the file matches
    // this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps eventId growing even after rows are deleted, so ids are never
        // reused; message is the only column that accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogEvent` (`flag` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT, `timeStampMs` INTEGER NOT NULL, `eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // id is a plain primary key without AUTOINCREMENT, so the writer chooses it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeStamp` (`time` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This row of room_master_table holds the identity hash that later opens read back to
        // detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24d6a0d8bc29066aaec9f032fba6e8fa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LogEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeStamp`");
        // mCallbacks may be null, so each loop over it is guarded; callbacks hear of the
        // destructive migration only after both drops.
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
        // mDatabase must be set before internalInitInvalidationTracker, which prepares change
        // tracking on this connection; callbacks run last so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration; this schema declares no FTS tables,
        // so there are none of its own to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns an invalid result whose message shows both,
      // and Room refuses the open with it.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLogEvent = new HashMap<String, TableInfo.Column>(5);
        // The integer is the column's position in the primary key: 0 means not part of it, so
        // among these columns only eventId carries 1.
        _columnsLogEvent.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("timeStampMs", new TableInfo.Column("timeStampMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLogEvent = new TableInfo("LogEvent", _columnsLogEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLogEvent = TableInfo.read(_db, "LogEvent");
        if (! _infoLogEvent.equals(_existingLogEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "LogEvent(com.lorranix.debuglogger.data.LogEvent).\n"
                  + " Expected:\n" + _infoLogEvent + "\n"
                  + " Found:\n" + _existingLogEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsTimeStamp = new HashMap<String, TableInfo.Column>(2);
        _columnsTimeStamp.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeStamp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTimeStamp = new TableInfo("TimeStamp", _columnsTimeStamp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTimeStamp = TableInfo.read(_db, "TimeStamp");
        if (! _infoTimeStamp.equals(_existingTimeStamp)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeStamp(com.lorranix.debuglogger.data.TimeStamp).\n"
                  + " Expected:\n" + _infoTimeStamp + "\n"
                  + " Found:\n" + _existingTimeStamp);
        }
        // Both tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "24d6a0d8bc29066aaec9f032fba6e8fa", "9c1e4a3f5b0d2e7a6c8b1f4d3e2a5c7b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and the tracker watches only the
    // two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogEvent","TimeStamp");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LogEvent`");
      _db.execSQL("DELETE FROM `TimeStamp`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached, otherwise rolls back.
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file so VACUUM can shrink it.
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes its implementation needs; Room checks at
    // build time that each was supplied.
    _typeConvertersMap.put(LoggerDao.class, LoggerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations: this and getAutoMigrations both return empty collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public LoggerDao getLoggerDao() {
    // Double-checked locking: the unlocked read serves later calls, and the second check inside
    // the lock stops two threads from each creating a DAO.
    if (_loggerDao != null) {
      return _loggerDao;
    } else {
      synchronized(this) {
        if(_loggerDao == null) {
          _loggerDao = new LoggerDao_Impl(this);
        }
        return _loggerDao;
      }
    }
  }
}
