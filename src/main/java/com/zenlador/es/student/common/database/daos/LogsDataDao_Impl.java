/*
 * Maps LogsData objects to and from the log_table SQLite table through a Room database handle. The
 * constructor prepares two statement adapters: an insert-or-replace that flattens the embedded
 * HeadersData into eleven columns, and a delete keyed by uid. insert and delete each run their
 * adapter inside a single transaction, while load reads back at most three rows in uid order and
 * rebuilds each LogsData, including its headers and a create_data value passed through Converters.
 * None of the three methods may be called while a suspending transaction is open.
 */
package com.zenlador.es.student.common.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlador.es.student.common.database.Converters;
import com.zenlador.es.student.common.database.entities.HeadersData;
import com.zenlador.es.student.common.database.entities.LogsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogsDataDao_Impl implements LogsDataDao {
  // Shared database handle; every method opens and ends its transactions and queries on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogsData> __insertionAdapterOfLogsData;

  private final EntityDeletionOrUpdateAdapter<LogsData> __deletionAdapterOfLogsData;

  public LogsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes a row that collides on a unique key overwrite the stored row instead of
    // failing the insert.
    this.__insertionAdapterOfLogsData = new EntityInsertionAdapter<LogsData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `log_table` (`uid`,`body`,`create_data`,`status`,`traceId`,`prod`,`application`,`terminal`,`type`,`version`,`userId`,`url`,`info`,`timestamp`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogsData value) {
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.uid);
        }
        if (value.body == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.body);
        }

        final Long _tmp;
        // create_data is stored as a long produced by Converters; a null result is bound as NULL
        // rather than unboxed, which would throw.
        _tmp = Converters.dateToTimestamp(value.create_data);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // status is a primitive int, so this column is always bound to a number and never NULL.
        stmt.bindLong(4, value.status);
        final HeadersData _tmpHeaders = value.headers;
        // The headers object is embedded as eleven columns, and each string is bound individually
        // so a null field becomes NULL instead of failing in bindString.
        if (_tmpHeaders != null) {
          if (_tmpHeaders.traceId == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpHeaders.traceId);
          }
          if (_tmpHeaders.prod == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpHeaders.prod);
          }
          if (_tmpHeaders.application == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpHeaders.application);
          }
          if (_tmpHeaders.terminal == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpHeaders.terminal);
          }
          if (_tmpHeaders.type == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpHeaders.type);
          }
          if (_tmpHeaders.version == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpHeaders.version);
          }
          if (_tmpHeaders.userId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpHeaders.userId);
          }
          if (_tmpHeaders.url == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpHeaders.url);
          }
          if (_tmpHeaders.info == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpHeaders.info);
          }
          if (_tmpHeaders.timestamp == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpHeaders.timestamp);
          }
          if (_tmpHeaders.token == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpHeaders.token);
          }
        } else {
          // With no headers every header column is still bound, so a statement reused for several
          // entities in one insert call cannot keep an earlier entity's header values.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Only uid is bound, so deletion matches rows by uid alone; an entity with a null uid binds
    // NULL, and since = NULL never matches in SQL it deletes nothing.
    this.__deletionAdapterOfLogsData = new EntityDeletionOrUpdateAdapter<LogsData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `log_table` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogsData value) {
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.uid);
        }
      }
    };
  }

  @Override
  public void insert(final LogsData... logsdatas) {
    // Throws if called while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogsData.insert(logsdatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LogsData... logsdatas) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfLogsData.handleMultiple(logsdatas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogsData> load() {
    final String _sql = "SELECT * from log_table order by uid limit 3";
    // Zero arguments because the SQL has no placeholders; the pooled statement is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so a missing column throws at
      // once rather than on each row.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfCreateData = CursorUtil.getColumnIndexOrThrow(_cursor, "create_data");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfProd = CursorUtil.getColumnIndexOrThrow(_cursor, "prod");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // The list is sized from the cursor's row count, which the limit keeps at three or fewer.
      final List<LogsData> _result = new ArrayList<LogsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogsData _item;
        final HeadersData _tmpHeaders;
        // Headers are rebuilt only if at least one of the eleven header columns is non-null,
        // matching how insert binds a null HeadersData; a HeadersData whose fields were all null
        // therefore reads back as null, not as an empty object.
        if (! (_cursor.isNull(_cursorIndexOfTraceId) && _cursor.isNull(_cursorIndexOfProd) && _cursor.isNull(_cursorIndexOfApplication) && _cursor.isNull(_cursorIndexOfTerminal) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfInfo) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfToken))) {
          _tmpHeaders = new HeadersData();
          if (_cursor.isNull(_cursorIndexOfTraceId)) {
            _tmpHeaders.traceId = null;
          } else {
            _tmpHeaders.traceId = _cursor.getString(_cursorIndexOfTraceId);
          }
          if (_cursor.isNull(_cursorIndexOfProd)) {
            _tmpHeaders.prod = null;
          } else {
            _tmpHeaders.prod = _cursor.getString(_cursorIndexOfProd);
          }
          if (_cursor.isNull(_cursorIndexOfApplication)) {
            _tmpHeaders.application = null;
          } else {
            _tmpHeaders.application = _cursor.getString(_cursorIndexOfApplication);
          }
          if (_cursor.isNull(_cursorIndexOfTerminal)) {
            _tmpHeaders.terminal = null;
          } else {
            _tmpHeaders.terminal = _cursor.getString(_cursorIndexOfTerminal);
          }
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpHeaders.type = null;
          } else {
            _tmpHeaders.type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpHeaders.version = null;
          } else {
            _tmpHeaders.version = _cursor.getString(_cursorIndexOfVersion);
          }
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpHeaders.userId = null;
          } else {
            _tmpHeaders.userId = _cursor.getString(_cursorIndexOfUserId);
          }
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpHeaders.url = null;
          } else {
            _tmpHeaders.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfInfo)) {
            _tmpHeaders.info = null;
          } else {
            _tmpHeaders.info = _cursor.getString(_cursorIndexOfInfo);
          }
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpHeaders.timestamp = null;
          } else {
            _tmpHeaders.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpHeaders.token = null;
          } else {
            _tmpHeaders.token = _cursor.getString(_cursorIndexOfToken);
          }
        } else {
          _tmpHeaders = null;
        }
        _item = new LogsData();
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getLong(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(_cursorIndexOfBody);
        }
        final Long _tmp;
        // A NULL create_data is turned into a null Long before conversion, since getLong would
        // read NULL as 0.
        if (_cursor.isNull(_cursorIndexOfCreateData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateData);
        }
        _item.create_data = Converters.fromTimestamp(_tmp);
        // status is read without a null check, so a NULL value would come back as 0.
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.headers = _tmpHeaders;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter instances have to be supplied for this DAO; Converters
  // is used only through static calls here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
