/*
 * Runs the debug logger's SQL on a Room database: inserting and deleting log events, recording
 * sending times, and reading rows back into LogEvent objects. Each write runs in its own
 * transaction, which commits only if it reaches setTransactionSuccessful. The two delete
 * statements are shared prepared statements, acquired for each call and released afterwards. Every
 * event read goes through one row mapper, so all reads convert flags and types the same way.
 */
package com.lorranix.debuglogger.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.debuglogger.data.LogEvent;
import com.lorranix.debuglogger.data.TimeStamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of LoggerDao: flags are stored by level and types by name through
 * EventConverter.
 */
public final class LoggerDao_Impl implements LoggerDao {
  private final RoomDatabase __db;

  /**
   * One converter instance is shared by the writes and the row mapper, so both directions use the
   * same mapping.
   */
  private final EventConverter __eventConverter = new EventConverter();

  private final EntityInsertionAdapter<LogEvent> __insertionAdapterOfLogEvent;

  private final EntityInsertionAdapter<TimeStamp> __insertionAdapterOfTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfRemoveEventsByTimeInterval;

  private final SharedSQLiteStatement __preparedStmtOfRemoveOldEvents;

  public LoggerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEvent = new EntityInsertionAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clashing row fail the insert. nullif binds an eventId of 0 as NULL, so
        // a new event that still has id 0 does not claim that id.
        return "INSERT OR ABORT INTO `LogEvent` (`flag`,`type`,`message`,`timeStampMs`,`eventId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        stmt.bindLong(1, __eventConverter.flagToId(value.getFlag()));
        stmt.bindString(2, __eventConverter.typeToName(value.getType()));
        // A null message is bound as SQL NULL, which the row mapper turns back into null.
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        stmt.bindLong(4, value.getTimeStampMs());
        stmt.bindLong(5, value.getEventId());
      }
    };
    this.__insertionAdapterOfTimeStamp = new EntityInsertionAdapter<TimeStamp>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a TimeStamp row whose id already exists instead of failing.
        return "INSERT OR REPLACE INTO `TimeStamp` (`time`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeStamp value) {
        stmt.bindLong(1, value.getTime());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfRemoveEventsByTimeInterval = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LogEvent WHERE timeStampMs BETWEEN ? AND ?";
      }
    };
    this.__preparedStmtOfRemoveOldEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the count oldest events, ordered by time and then by eventId to break ties.
        // max(?, 0) matters because a negative LIMIT means no limit in SQLite and would delete
        // every row. For example, count 3 removes the three earliest rows.
        return "DELETE FROM LogEvent WHERE eventId IN (SELECT eventId FROM LogEvent ORDER BY timeStampMs, eventId LIMIT max(?, 0))";
      }
    };
  }

  @Override
  public void insert(final LogEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    try {
      __insertionAdapterOfLogEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimeStamp(final TimeStamp timeStamp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeStamp.insert(timeStamp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeEventsByTimeInterval(final long startTime, final long endTime) {
    __db.assertNotSuspendingTransaction();
    // BETWEEN includes both ends, e.g. 100 and 200 also delete events stamped exactly 100 or 200.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveEventsByTimeInterval.acquire();
    _stmt.bindLong(1, startTime);
    _stmt.bindLong(2, endTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so the next
      // call can acquire it.
      __preparedStmtOfRemoveEventsByTimeInterval.release(_stmt);
    }
  }

  @Override
  public void removeOldEvents(final long count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOldEvents.acquire();
    _stmt.bindLong(1, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveOldEvents.release(_stmt);
    }
  }

  @Override
  public long getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LogEvent", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty cursor is read as 0.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLastSending() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(time) FROM TimeStamp", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // MAX over an empty TimeStamp table yields a NULL row, which is returned as null rather than
      // 0, so callers can tell that no sending was recorded.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogEvent> getEventsByTimeInterval(final long startTime, final long endTime) {
    // Unlike getAll, this orders by time only, so events with equal timestamps come back in no
    // fixed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEvent WHERE timeStampMs BETWEEN ? AND ? ORDER BY timeStampMs", 2);
    _statement.bindLong(1, startTime);
    _statement.bindLong(2, endTime);
    return __queryEvents(_statement);
  }

  @Override
  public List<LogEvent> getAll() {
    return __queryEvents(RoomSQLiteQuery.acquire("SELECT * FROM LogEvent ORDER BY timeStampMs, eventId", 0));
  }

  @Override
  public List<LogEvent> getLatest(final int count) {
    // Newest first, e.g. count 2 gives the latest event and then the one before it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEvent ORDER BY timeStampMs DESC, eventId DESC LIMIT ?", 1);
    _statement.bindLong(1, count);
    return __queryEvents(_statement);
  }

  private List<LogEvent> __queryEvents(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, and a missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimeStampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampMs");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final List<LogEvent> _result = new ArrayList<LogEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEvent _item = new LogEvent(
            __eventConverter.flagFromId(_cursor.getInt(_cursorIndexOfFlag)),
            __eventConverter.typeFromName(_cursor.getString(_cursorIndexOfType)),
            _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),
            _cursor.getLong(_cursorIndexOfTimeStampMs));
        // eventId is not a constructor argument, so it is set after the object is built from the
        // other four columns.
        _item.setEventId(_cursor.getLong(_cursorIndexOfEventId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because EventConverter is created inside this class rather than supplied to
   * it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
