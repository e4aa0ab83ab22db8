/*
 * Opens the SQLite file behind AuthDatabase through Room. createOpenHelper wraps a RoomOpenHelper
 * delegate at schema version 2 that creates the ApiAnswerBase, DeviceBindInfo and AuthInfo tables,
 * drops them on destructive migration, and checks during validation that each table still has the
 * expected columns. The delegate and RoomOpenHelper share the identity hash written to
 * room_master_table, which must equal the one passed to the helper. Room calls createOpenHelper
 * and createInvalidationTracker while building the database and later hands out one lazily made
 * AuthDao per database object. No automatic migrations or migration specs are declared.
 */
package com.lorranix.omegatv.auth.di;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AuthDao;
import dao.AuthDaoImpl;

public final class AuthDatabase_Impl extends AuthDatabase {
  /**
   * Set at most once per database by getAuthDao; volatile so that a thread seeing a non-null value
   * also sees a fully built AuthDaoImpl.
   */
  private volatile AuthDao _authDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; the two strings after the delegate are the hashes
    // RoomOpenHelper compares with the value stored in room_master_table when opening, so a schema
    // change needs new values both here and in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves tables that are already present untouched; in ApiAnswerBase only id
        // and event are NOT NULL, and onValidateSchema expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApiAnswerBase` (`id` INTEGER NOT NULL, `errorCode` INTEGER, `errorMsg` TEXT, `interval` INTEGER, `uniq` TEXT, `token` TEXT, `company` TEXT, `typeError` TEXT, `isResponseSuccessful` INTEGER, `playlistUrl` TEXT, `epgBaseUrl` TEXT, `playlistToken` TEXT, `customCdn` TEXT, `event` TEXT NOT NULL, `timeshiftCdn` TEXT, `clientIP` TEXT, `promo` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceBindInfo` (`id` INTEGER NOT NULL, `b2c` INTEGER NOT NULL, `idCompany` INTEGER NOT NULL, `idCustomer` INTEGER NOT NULL, `newDevice` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthInfo` (`id` INTEGER NOT NULL, `uniq` TEXT NOT NULL, `hashMode` TEXT NOT NULL, `stbUniq` TEXT NOT NULL, `model` TEXT NOT NULL, `sn` TEXT NOT NULL, `macWifi` TEXT NOT NULL, `companyId` TEXT NOT NULL, `macEth` TEXT NOT NULL, `version` TEXT NOT NULL, `platform` TEXT NOT NULL, `hash` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash in one fixed row; INSERT OR REPLACE keeps it a
        // single row when tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e6af5fb26f00fb4657c43340c994d1a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and its row is
        // replaced when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `ApiAnswerBase`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceBindInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AuthInfo`");
        // Callbacks hear about the destructive migration only after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs the callbacks given to Room once a new database has been set up.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so callbacks
        // already see a ready database whose table changes are tracked.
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
        // Removes Room's FTS sync triggers before any migration runs; none of the three tables
        // here is declared as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built from column name, type, NOT NULL flag,
        // primary-key position (1 for id, 0 otherwise) and no default, then compared with what
        // TableInfo.read finds. The first mismatch returns invalid with both descriptions. For
        // example, an ApiAnswerBase whose event column allowed NULL fails on that table, and the
        // later two tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsApiAnswerBase = new HashMap<String, TableInfo.Column>(17);
        _columnsApiAnswerBase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("uniq", new TableInfo.Column("uniq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("typeError", new TableInfo.Column("typeError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("isResponseSuccessful", new TableInfo.Column("isResponseSuccessful", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("playlistUrl", new TableInfo.Column("playlistUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("epgBaseUrl", new TableInfo.Column("epgBaseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("playlistToken", new TableInfo.Column("playlistToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("customCdn", new TableInfo.Column("customCdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("timeshiftCdn", new TableInfo.Column("timeshiftCdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("clientIP", new TableInfo.Column("clientIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiAnswerBase.put("promo", new TableInfo.Column("promo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiAnswerBase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiAnswerBase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiAnswerBase = new TableInfo("ApiAnswerBase", _columnsApiAnswerBase, _foreignKeysApiAnswerBase, _indicesApiAnswerBase);
        // TableInfo.read reads the live table's columns, foreign keys and indices, so the expected
        // empty sets must match a table that has none for equality to hold.
        final TableInfo _existingApiAnswerBase = TableInfo.read(_db, "ApiAnswerBase");
        if (! _infoApiAnswerBase.equals(_existingApiAnswerBase)) {
          return new RoomOpenHelper.ValidationResult(false, "ApiAnswerBase(com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase).\n"
                  + " Expected:\n" + _infoApiAnswerBase + "\n"
                  + " Found:\n" + _existingApiAnswerBase);
        }
        // Capacity 5 matches DeviceBindInfo's five columns, all NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDeviceBindInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceBindInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBindInfo.put("b2c", new TableInfo.Column("b2c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBindInfo.put("idCompany", new TableInfo.Column("idCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBindInfo.put("idCustomer", new TableInfo.Column("idCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBindInfo.put("newDevice", new TableInfo.Column("newDevice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceBindInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceBindInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceBindInfo = new TableInfo("DeviceBindInfo", _columnsDeviceBindInfo, _foreignKeysDeviceBindInfo, _indicesDeviceBindInfo);
        final TableInfo _existingDeviceBindInfo = TableInfo.read(_db, "DeviceBindInfo");
        if (! _infoDeviceBindInfo.equals(_existingDeviceBindInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceBindInfo(com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo).\n"
                  + " Expected:\n" + _infoDeviceBindInfo + "\n"
                  + " Found:\n" + _existingDeviceBindInfo);
        }
        // All thirteen AuthInfo columns are NOT NULL; id is INTEGER and the rest are TEXT.
        final HashMap<String, TableInfo.Column> _columnsAuthInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsAuthInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("uniq", new TableInfo.Column("uniq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("hashMode", new TableInfo.Column("hashMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("stbUniq", new TableInfo.Column("stbUniq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("macWifi", new TableInfo.Column("macWifi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("macEth", new TableInfo.Column("macEth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthInfo = new TableInfo("AuthInfo", _columnsAuthInfo, _foreignKeysAuthInfo, _indicesAuthInfo);
        final TableInfo _existingAuthInfo = TableInfo.read(_db, "AuthInfo");
        if (! _infoAuthInfo.equals(_existingAuthInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AuthInfo(com.lorranix.omegatv.auth.domain.model.AuthInfo).\n"
                  + " Expected:\n" + _infoAuthInfo + "\n"
                  + " Found:\n" + _existingAuthInfo);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5e6af5fb26f00fb4657c43340c994d1a", "7da0cbcbe5f34d2c10fab3fd5daa3d87");
    // The database name comes from the Room configuration; in SupportSQLiteOpenHelper a null name
    // means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration creates the helper, so it decides which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With no automatic migrations, version upgrades depend on migrations added to the Room
    // builder or on its destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables or views, observers are tracked by the three table names alone,
    // and a write to one of them notifies that table's observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ApiAnswerBase","DeviceBindInfo","AuthInfo");
  }

  @Override
  public AuthDao getAuthDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second check inside
    // the lock stops two threads from each creating an AuthDaoImpl.
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          // The DAO receives this database, so its queries go through the open helper built above.
          _authDao = new AuthDaoImpl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map when it checks the type converters supplied to the builder; the list for
    // AuthDao comes from AuthDaoImpl.getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuthDao.class, AuthDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
