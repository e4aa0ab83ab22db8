/*
 * Implements the auth DAO with SQL written out against Room's runtime classes. Each insert runs
 * its table's INSERT OR REPLACE adapter inside a transaction. Each read runs SELECT ... LIMIT 1
 * and maps the columns by name onto a new object through its setters. Nullable values pass through
 * the private bind and get helpers, so Java null and SQL NULL map onto each other; a value bound
 * directly must not be null. The three converter instances are shared by the code that writes
 * ApiAnswerBase and the code that reads it.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase;
import com.lorranix.omegatv.auth.data.api.response.CompanyConverter;
import com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo;
import com.lorranix.omegatv.auth.data.api.response.PromoConverter;
import com.lorranix.omegatv.auth.data.api.response.TypeErrorConverter;
import com.lorranix.omegatv.auth.domain.model.AuthInfo;

import java.lang.Class;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of AuthDao. company, typeError and promo are stored as JSON text through
 * their converters; booleans as 0 or 1.
 */
public final class AuthDaoImpl implements AuthDao {
  /**
   * The database every insert and query runs against; each insertion adapter is built over it as
   * well.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertApiAnswer call.
   */
  private final EntityInsertionAdapter<ApiAnswerBase> __insertionAdapterOfApiAnswerBase;

  /**
   * One instance per DAO, used both to turn company into text on insert and to rebuild it on read;
   * the typeError and promo converters are used the same way.
   */
  private final CompanyConverter __companyConverter = new CompanyConverter();

  private final TypeErrorConverter __typeErrorConverter = new TypeErrorConverter();

  private final PromoConverter __promoConverter = new PromoConverter();

  private final EntityInsertionAdapter<DeviceBindInfo> __insertionAdapterOfDeviceBindInfo;

  private final EntityInsertionAdapter<AuthInfo> __insertionAdapterOfAuthInfo;

  /**
   * Builds one insertion adapter per table; no SQL runs here.
   */
  public AuthDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiAnswerBase = new EntityInsertionAdapter<ApiAnswerBase>(__db) {
      @Override
      public String createQuery() {
        // bind below fills the placeholders in this column order. OR REPLACE deletes any row that
        // clashes on a key before inserting, so saving again overwrites instead of failing.
        return "INSERT OR REPLACE INTO `ApiAnswerBase` (`id`,`errorCode`,`errorMsg`,`interval`,`uniq`,`token`,`company`,`typeError`,`isResponseSuccessful`,`playlistUrl`,`epgBaseUrl`,`playlistToken`,`customCdn`,`event`,`timeshiftCdn`,`clientIP`,`promo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiAnswerBase value) {
        // Positions are 1-based and follow the column list: 1 is id, 7 is company, 14 is event and
        // 17 is promo. id is bound as a plain long and is never NULL.
        stmt.bindLong(1, value.getId());
        // errorCode is nullable: a value such as 5 is bound as 5L, and a null becomes SQL NULL
        // through the helper.
        bindLong(stmt, 2, value.getErrorCode() == null ? null : value.getErrorCode().longValue());
        bindString(stmt, 3, value.getErrorMsg());
        bindLong(stmt, 4, value.getInterval());
        bindString(stmt, 5, value.getUniq());
        bindString(stmt, 6, value.getToken());
        // The converter is called only for a non-null company; a null leaves the column NULL.
        // typeError and promo follow the same pattern.
        bindString(stmt, 7, value.getCompany() == null ? null : __companyConverter.fromCompany(value.getCompany()));
        bindString(stmt, 8, value.getTypeError() == null ? null : __typeErrorConverter.fromTypeError(value.getTypeError()));
        // Three states are kept: true is stored as 1, false as 0 and null as NULL.
        final Boolean _successful = value.isResponseSuccessful();
        bindLong(stmt, 9, _successful == null ? null : (_successful ? 1L : 0L));
        bindString(stmt, 10, value.getPlaylistUrl());
        bindString(stmt, 11, value.getEpgBaseUrl());
        bindString(stmt, 12, value.getPlaylistToken());
        bindString(stmt, 13, value.getCustomCdn());
        // event skips the null-handling helper, so the object must carry a non-null event when it
        // is inserted.
        stmt.bindString(14, value.getEvent());
        bindString(stmt, 15, value.getTimeshiftCdn());
        bindString(stmt, 16, value.getClientIP());
        bindString(stmt, 17, value.getPromo() == null ? null : __promoConverter.fromPromo(value.getPromo()));
      }
    };
    this.__insertionAdapterOfDeviceBindInfo = new EntityInsertionAdapter<DeviceBindInfo>(__db) {
      @Override
      public String createQuery() {
        // The same replace-on-conflict rule, with bind filling these five columns in order.
        return "INSERT OR REPLACE INTO `DeviceBindInfo` (`id`,`b2c`,`idCompany`,`idCustomer`,`newDevice`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBindInfo value) {
        stmt.bindLong(1, value.getId());
        // The two flags are stored as 1 for true and 0 for false.
        stmt.bindLong(2, value.getB2c() ? 1 : 0);
        stmt.bindLong(3, value.getIdCompany());
        stmt.bindLong(4, value.getIdCustomer());
        stmt.bindLong(5, value.getNewDevice() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfAuthInfo = new EntityInsertionAdapter<AuthInfo>(__db) {
      @Override
      public String createQuery() {
        // All thirteen columns, bound in this order.
        return "INSERT OR REPLACE INTO `AuthInfo` (`id`,`uniq`,`hashMode`,`stbUniq`,`model`,`sn`,`macWifi`,`companyId`,`macEth`,`version`,`platform`,`hash`,`info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthInfo value) {
        stmt.bindLong(1, value.getId());
        // Each of the twelve string fields goes straight to stmt.bindString with no null handling,
        // so all of them must be set before insert.
        stmt.bindString(2, value.getUniq());
        stmt.bindString(3, value.getHashMode());
        stmt.bindString(4, value.getStbUniq());
        stmt.bindString(5, value.getModel());
        stmt.bindString(6, value.getSn());
        stmt.bindString(7, value.getMacWifi());
        stmt.bindString(8, value.getCompanyId());
        stmt.bindString(9, value.getMacEth());
        stmt.bindString(10, value.getVersion());
        stmt.bindString(11, value.getPlatform());
        stmt.bindString(12, value.getHash());
        stmt.bindString(13, value.getInfo());
      }
    };
  }

  @Override
  public void insertApiAnswer(final ApiAnswerBase answer) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiAnswerBase.insert(answer);
      // Reached only if the insert does not throw. endTransaction in finally then commits, or
      // rolls back when the transaction was not marked successful.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDeviceBindInfo(final DeviceBindInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceBindInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAuthInfo(final AuthInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ApiAnswerBase getApiAnswer() {
    final String _sql = "SELECT * FROM ApiAnswerBase LIMIT 1";
    // Takes a statement with zero bind arguments from Room's pool. It must go back through
    // release, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passes false for copying the cursor and no cancellation signal, so the live cursor is read
    // directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table yields null rather than an object with default fields.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final ApiAnswerBase _result = new ApiAnswerBase();
      // Columns are looked up by name, so their order in the table does not matter, but a missing
      // column throws.
      _result.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      // errorCode and interval come through helpers, so a NULL column becomes a null Integer or
      // Long rather than 0.
      _result.setErrorCode(getInt(_cursor, "errorCode"));
      _result.setErrorMsg(getString(_cursor, "errorMsg"));
      _result.setInterval(getLong(_cursor, "interval"));
      _result.setUniq(getString(_cursor, "uniq"));
      _result.setToken(getString(_cursor, "token"));
      final String _company = getString(_cursor, "company");
      // company is converted only when the column holds text. typeError and promo below are passed
      // to their converters as read, null included.
      _result.setCompany(_company == null ? null : __companyConverter.toCompany(_company));
      _result.setTypeError(__typeErrorConverter.toTypeError(getString(_cursor, "typeError")));
      final Integer _successful = getInt(_cursor, "isResponseSuccessful");
      // Reverses the write: NULL gives null, 0 gives false, and any other number, such as 1, gives
      // true.
      _result.setResponseSuccessful(_successful == null ? null : _successful != 0);
      _result.setPlaylistUrl(getString(_cursor, "playlistUrl"));
      _result.setEpgBaseUrl(getString(_cursor, "epgBaseUrl"));
      _result.setPlaylistToken(getString(_cursor, "playlistToken"));
      _result.setCustomCdn(getString(_cursor, "customCdn"));
      _result.setEvent(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "event")));
      _result.setTimeshiftCdn(getString(_cursor, "timeshiftCdn"));
      _result.setClientIP(getString(_cursor, "clientIP"));
      _result.setPromo(__promoConverter.toPromo(getString(_cursor, "promo")));
      return _result;
    } finally {
      // The cursor is closed even when a column lookup throws, and the pooled statement is
      // released after it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBindInfo getDeviceBindInfo() {
    final String _sql = "SELECT * FROM DeviceBindInfo LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same empty-table rule as getApiAnswer.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final DeviceBindInfo _result = new DeviceBindInfo();
      _result.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      // Any nonzero value reads as true, the inverse of the 1 or 0 written by bind.
      _result.setB2c(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "b2c")) != 0);
      _result.setIdCompany(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "idCompany")));
      _result.setIdCustomer(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomer")));
      _result.setNewDevice(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "newDevice")) != 0);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AuthInfo getAuthInfo() {
    final String _sql = "SELECT * FROM AuthInfo LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final AuthInfo _result = new AuthInfo();
      // Only id is read as a number; the other twelve columns come back as strings, matching the
      // bindString calls used on insert.
      _result.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      _result.setUniq(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniq")));
      _result.setHashMode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hashMode")));
      _result.setStbUniq(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stbUniq")));
      _result.setModel(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "model")));
      _result.setSn(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sn")));
      _result.setMacWifi(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "macWifi")));
      _result.setCompanyId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "companyId")));
      _result.setMacEth(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "macEth")));
      _result.setVersion(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "version")));
      _result.setPlatform(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "platform")));
      _result.setHash(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hash")));
      _result.setInfo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "info")));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter has to be supplied from outside, because the three used here are created as
   * fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps Java null to SQL NULL; the statement's own bindString is used only for a non-null value.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * The same for numbers: a null Long becomes NULL, and otherwise the value is unboxed and bound.
   */
  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  /**
   * Returns null for a NULL column; a name missing from the result throws from
   * getColumnIndexOrThrow.
   */
  private static String getString(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Checks isNull first, because getLong returns a primitive and cannot represent NULL.
   */
  private static Long getLong(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  /**
   * The same for Integer, used for errorCode and isResponseSuccessful.
   */
  private static Integer getInt(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }
}
