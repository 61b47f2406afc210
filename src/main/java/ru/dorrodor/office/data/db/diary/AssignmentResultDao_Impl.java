/*
 * Keeps per-plan assignment results and their attribute results in two SQLite tables,
 * assignment_result and attr_result, through one RoomDatabase. Writes use two insert-or-replace
 * adapters and several delete or update statements, and each write runs in its own transaction.
 * Reads either run once on the calling thread or return a Flow that runs the query again whenever
 * a watched table changes. UUID columns are stored as byte blobs through UUIDUtil, while times,
 * dates and attribute types pass through one shared Converters instance in both directions. The
 * three join queries pair each assignment row with the attribute rows that share its planId and
 * assignmentId, and group them into an insertion-ordered map.
 */
package ru.dorrodor.office.data.db.diary;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.AmbiguousColumnResolver;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType;
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult;
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssignmentResultDao_Impl implements AssignmentResultDao {
  // Database behind every statement, query and transaction here; the blocking methods assert that
  // they are not called inside a suspending transaction before they touch it.
  private final RoomDatabase __db;

  // Binds one AttributeResult to the five attr_result placeholders in the order id, planId,
  // assignmentId, typeId, value; fetchAttrResults reuses it for each insert.
  private final EntityInsertionAdapter<AttributeResult> __insertionAdapterOfAttributeResult;

  // Binds one AssignmentResult to the five assignment_result placeholders in the order
  // assignmentId, time, date, planId, note; fetchAssignResults reuses it for each insert.
  private final EntityInsertionAdapter<AssignmentResult> __insertionAdapterOfAssignmentResult;

  // Hands out a reusable compiled DELETE through acquire() and takes it back through release(), so
  // repeated calls don't recompile the SQL; its single plan-id argument is bound again on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfClearResultsForPlan;

  private final SharedSQLiteStatement __preparedStmtOfClearAttr;

  private final SharedSQLiteStatement __preparedStmtOfClearAssign;

  // One instance does all conversions: LocalTime and LocalDate to and from String, and
  // AssignmentAttributeType to and from Integer; binds and reads must use the same mapping or
  // stored rows won't round-trip.
  private final Converters __converters = new Converters();

  // Builds all adapters and shared statements up front from the given database; none of them
  // compiles SQL until first used.
  public AssignmentResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttributeResult = new EntityInsertionAdapter<AttributeResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a constraint conflict SQLite deletes the old row and inserts this one, so a repeated
        // insert overwrites rather than fails; the column order here must match the bind indices 1
        // to 5 below.
        return "INSERT OR REPLACE INTO `attr_result` (`id`,`planId`,`assignmentId`,`typeId`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttributeResult entity) {
        // The three UUIDs are bound as blobs with no null branch, so each entity must carry
        // non-null ids.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getPlanId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssignmentId()));
        // The attribute type is stored as the Integer from the converter; a null from the
        // converter becomes SQL NULL, which the readers below later reject if the type converts
        // back to null.
        final Integer _tmp = __converters.fromAssignmentAttributeType(entity.getTypeId());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // value is optional; a null string is stored as SQL NULL and read back as null.
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getValue());
        }
      }
    };
    this.__insertionAdapterOfAssignmentResult = new EntityInsertionAdapter<AssignmentResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace-on-conflict rule as the attribute insert, applied to assignment_result
        // rows.
        return "INSERT OR REPLACE INTO `assignment_result` (`assignmentId`,`time`,`date`,`planId`,`note`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AssignmentResult entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getAssignmentId()));
        // Time is stored as the converter's String form; a null result binds SQL NULL, which the
        // readers turn back into a null LocalTime through the converter.
        final String _tmp = __converters.fromLocalTime(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Date follows the same String-or-NULL rule as time, at index 3.
        final String _tmp_1 = __converters.fromLocalDate(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // planId is bound at index 4 even though it is the second id of the entity, matching the
        // column list in the query above.
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getPlanId()));
        // note is optional and maps null to SQL NULL.
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
      }
    };
    this.__preparedStmtOfClearResultsForPlan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only assignment_result rows for one plan; attr_result rows for that plan stay
        // and must be removed separately if needed.
        final String _query = "DELETE FROM assignment_result WHERE planId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAttr = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of attr_result with no filter.
        final String _query = "DELETE FROM attr_result";
        return _query;
      }
    };
    this.__preparedStmtOfClearAssign = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of assignment_result with no filter.
        final String _query = "DELETE FROM assignment_result";
        return _query;
      }
    };
  }

  // Inserts or replaces one attribute row. setTransactionSuccessful is reached only when the
  // insert returns, so if it throws, endTransaction in finally rolls the write back and the
  // exception propagates.
  @Override
  public void fetchAttrResults(@NonNull final AttributeResult result) {
    // Throws if this blocking call is made from inside a coroutine-based transaction, where it
    // could block the transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttributeResult.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one assignment row in its own transaction, with the same
  // rollback-on-exception rule as fetchAttrResults.
  @Override
  public void fetchAssignResults(@NonNull final AssignmentResult result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssignmentResult.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the assignment rows of one plan. The statement is acquired before the transaction
  // starts and released in the outer finally, so it goes back for reuse even if the delete or the
  // commit throws.
  @Override
  public void clearResultsForPlan(@NonNull final UUID planId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearResultsForPlan.acquire();
    // The argument is bound before the try, so a failure here leaves the acquired statement
    // unreleased.
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(planId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next call reuse the compiled DELETE instead of creating a
      // new one.
      __preparedStmtOfClearResultsForPlan.release(_stmt);
    }
  }

  // Empties attr_result in one transaction, using the same acquire, execute, release pattern as
  // clearResultsForPlan.
  @Override
  public void clearAttr() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAttr.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAttr.release(_stmt);
    }
  }

  // Empties assignment_result in one transaction; attr_result is left as it is.
  @Override
  public void clearAssign() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAssign.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAssign.release(_stmt);
    }
  }

  // Returns a Flow of all attribute results for one plan. The query is prepared once, and the
  // callable runs it again on each emission, so the list reflects the table after every change to
  // attr_result.
  @Override
  @NonNull
  public Flow<List<AttributeResult>> getResultsForPlanFlow(@NonNull final UUID planId) {
    final String _sql = "SELECT * FROM attr_result WHERE planId = ?";
    // Takes a pooled query object sized for one argument; it is released only by finalize below,
    // because the Flow may run the query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(planId));
    // The table array names what to watch: any write to attr_result invalidates and re-runs the
    // callable. false means each run does not open its own transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"attr_result"}, new Callable<List<AttributeResult>>() {
      @Override
      @NonNull
      public List<AttributeResult> call() throws Exception {
        // Runs the bound query on the database; the cursor is closed after each run, but the query
        // object is kept for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema without one of these five
          // columns fails here rather than silently reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The row count sizes the list up front; an empty result gives an empty list, never
          // null.
          final List<AttributeResult> _result = new ArrayList<AttributeResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AttributeResult _item;
            final UUID _tmpId;
            // Blob columns are turned back into UUIDs; the three id columns are read without a
            // null check.
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpPlanId;
            _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlanId));
            final UUID _tmpAssignmentId;
            _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
            final AssignmentAttributeType _tmpTypeId;
            final Integer _tmp;
            // getInt cannot represent NULL, so isNull is checked first and a NULL column reaches
            // the converter as a null Integer.
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTypeId);
            }
            // Whenever the converter returns null, the whole read aborts with
            // IllegalStateException instead of building an AttributeResult without a type.
            final AssignmentAttributeType _tmp_1 = __converters.toAssignmentAttributeType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
            } else {
              _tmpTypeId = _tmp_1;
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // The constructor takes id, planId, assignmentId, type, value, the same order as the
            // columns read above.
            _item = new AttributeResult(_tmpId,_tmpPlanId,_tmpAssignmentId,_tmpTypeId,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected; this is the only place the Flow's query
      // object goes back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as getResultsForPlanFlow, but runs once on the calling thread and
  // returns a snapshot list.
  @Override
  @NonNull
  public List<AttributeResult> getResultsForPlan(@NonNull final UUID planId) {
    final String _sql = "SELECT * FROM attr_result WHERE planId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(planId));
    // The check comes after binding but before the query runs, so a misplaced call fails before
    // any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<AttributeResult> _result = new ArrayList<AttributeResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttributeResult _item;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPlanId;
        _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlanId));
        final UUID _tmpAssignmentId;
        _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
        final AssignmentAttributeType _tmpTypeId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTypeId);
        }
        final AssignmentAttributeType _tmp_1 = __converters.toAssignmentAttributeType(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
        } else {
          _tmpTypeId = _tmp_1;
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new AttributeResult(_tmpId,_tmpPlanId,_tmpAssignmentId,_tmpTypeId,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow variant, the query object is released right after the single run, in the
      // same finally as the cursor.
      _statement.release();
    }
  }

  // Returns a Flow of attribute results whose planId is in the given list. The IN list is built
  // with one placeholder per id, so the SQL text depends on the list size at the time of the call.
  @Override
  @NonNull
  public Flow<List<AttributeResult>> getResultsForPlansFlow(@NonNull final List<UUID> planIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM attr_result WHERE planId IN (");
    final int _inputSize = planIds.size();
    // Appends one comma-separated placeholder per id; for three ids the SQL ends "planId IN
    // (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which matches no row, so the
    // Flow emits empty lists.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the id count; three ids give a query object sized for three binds.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1; duplicate ids just repeat a placeholder and
    // don't duplicate rows.
    for (UUID _item : planIds) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex ++;
    }
    // The list is fixed at creation: later changes to planIds don't affect the SQL or the binds,
    // but writes to attr_result still re-run the query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"attr_result"}, new Callable<List<AttributeResult>>() {
      @Override
      @NonNull
      public List<AttributeResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<AttributeResult> _result = new ArrayList<AttributeResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AttributeResult _item_1;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpPlanId;
            _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlanId));
            final UUID _tmpAssignmentId;
            _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
            final AssignmentAttributeType _tmpTypeId;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTypeId);
            }
            final AssignmentAttributeType _tmp_1 = __converters.toAssignmentAttributeType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
            } else {
              _tmpTypeId = _tmp_1;
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // Rows are mapped exactly as in the single-plan reader, including the exception on an
            // unconvertible type.
            _item_1 = new AttributeResult(_tmpId,_tmpPlanId,_tmpAssignmentId,_tmpTypeId,_tmpValue);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object once the callable is collected, as in the single-plan Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of getResultsForPlansFlow: same SQL building and mapping, run once, with the
  // query object released after reading.
  @Override
  @NonNull
  public List<AttributeResult> getResultsForPlans(@NonNull final List<UUID> planIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM attr_result WHERE planId IN (");
    final int _inputSize = planIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : planIds) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<AttributeResult> _result = new ArrayList<AttributeResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttributeResult _item_1;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPlanId;
        _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlanId));
        final UUID _tmpAssignmentId;
        _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
        final AssignmentAttributeType _tmpTypeId;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTypeId);
        }
        final AssignmentAttributeType _tmp_1 = __converters.toAssignmentAttributeType(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
        } else {
          _tmpTypeId = _tmp_1;
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item_1 = new AttributeResult(_tmpId,_tmpPlanId,_tmpAssignmentId,_tmpTypeId,_tmpValue);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each assignment result from the given plans together with its attribute results. The
  // join matches on both planId and assignmentId, so attributes are grouped only under the
  // assignment row of the same plan and assignment.
  @Override
  @NonNull
  public Map<AssignmentResult, List<AttributeResult>> getResults(
      @NonNull final List<UUID> planIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // An inner join: assignment rows with no matching attribute row produce no cursor row and so
    // are absent from the map.
    _stringBuilder.append("SELECT * FROM assignment_result JOIN attr_result ON assignment_result.planId = attr_result.planId AND assignment_result.assignmentId = attr_result.assignmentId WHERE assignment_result.planId IN (");
    final int _inputSize = planIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : planIds) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both tables have assignmentId and planId columns, so the cursor holds duplicate names that
      // plain name lookup cannot tell apart.
      final String[] _columnNames = _cursor.getColumnNames();
      final String[][] _columnsConfig = new String[][] { { "assignmentId", "time", "date", "planId", "note" },
          { "assignmentId", "planId", "id", "typeId", "value" } };
      // The resolver returns one index array per entity in config order: mapping[0] holds the
      // indices for the assignment_result columns listed first, and mapping[1] those for the
      // attr_result columns listed second, each in its listed order.
      final int[][] _columnMapping = AmbiguousColumnResolver.resolve(_columnNames, _columnsConfig);
      // LinkedHashMap keeps the keys in the order their first row arrives from the cursor.
      final LinkedHashMap<AssignmentResult, List<AttributeResult>> _result = new LinkedHashMap<AssignmentResult, List<AttributeResult>>();
      while (_cursor.moveToNext()) {
        final AssignmentResult _key;
        final UUID _tmpAssignmentId;
        // mapping[0][0..4] follows the first config row: assignmentId, time, date, planId, note.
        _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[0][0]));
        final LocalTime _tmpTime;
        final String _tmp;
        if (_cursor.isNull(_columnMapping[0][1])) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_columnMapping[0][1]);
        }
        _tmpTime = __converters.toLocalTime(_tmp);
        final LocalDate _tmpDate;
        final String _tmp_1;
        if (_cursor.isNull(_columnMapping[0][2])) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_columnMapping[0][2]);
        }
        _tmpDate = __converters.toLocalDate(_tmp_1);
        final UUID _tmpPlanId;
        _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[0][3]));
        final String _tmpNote;
        if (_cursor.isNull(_columnMapping[0][4])) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_columnMapping[0][4]);
        }
        // A key is built again for every joined row; whether repeated rows land on the same entry
        // depends on AssignmentResult's equals and hashCode.
        _key = new AssignmentResult(_tmpAssignmentId,_tmpTime,_tmpDate,_tmpPlanId,_tmpNote);
        List<AttributeResult> _tmpList;
        // Equal keys share one list, so an assignment with three attribute rows yields one entry
        // with three attributes; the first key object stays in the map.
        if (_result.containsKey(_key)) {
          _tmpList = _result.get(_key);
        } else {
          _tmpList = new ArrayList<AttributeResult>();
          _result.put(_key, _tmpList);
        }
        // When all five attribute columns are null, the row adds no attribute, and the key keeps
        // an empty list.
        if (!(_cursor.isNull(_columnMapping[1][0]) && _cursor.isNull(_columnMapping[1][1]) && _cursor.isNull(_columnMapping[1][2]) && _cursor.isNull(_columnMapping[1][3]) && _cursor.isNull(_columnMapping[1][4]))) {
          final AttributeResult _item_1;
          final UUID _tmpAssignmentId_1;
          // mapping[1] follows the second config row, assignmentId, planId, id, typeId, value,
          // which is not the constructor order; the values are reordered when the AttributeResult
          // is built below.
          _tmpAssignmentId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][0]));
          final UUID _tmpPlanId_1;
          _tmpPlanId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][1]));
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][2]));
          final AssignmentAttributeType _tmpTypeId;
          final Integer _tmp_2;
          if (_cursor.isNull(_columnMapping[1][3])) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_columnMapping[1][3]);
          }
          // A type the converter cannot turn into a value aborts the whole map build with
          // IllegalStateException.
          final AssignmentAttributeType _tmp_3 = __converters.toAssignmentAttributeType(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
          } else {
            _tmpTypeId = _tmp_3;
          }
          final String _tmpValue;
          if (_cursor.isNull(_columnMapping[1][4])) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_columnMapping[1][4]);
          }
          // Arguments are passed as id, planId, assignmentId, type, value, so the resolved
          // mapping[1] indices are used out of their config order here.
          _item_1 = new AttributeResult(_tmpId,_tmpPlanId_1,_tmpAssignmentId_1,_tmpTypeId,_tmpValue);
          _tmpList.add(_item_1);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same join, grouping and mapping as getResults, but over every plan, with no arguments to bind.
  @Override
  @NonNull
  public Map<AssignmentResult, List<AttributeResult>> getResultsAll() {
    final String _sql = "SELECT * FROM assignment_result JOIN attr_result ON assignment_result.planId = attr_result.planId AND assignment_result.assignmentId = attr_result.assignmentId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String[] _columnNames = _cursor.getColumnNames();
      final String[][] _columnsConfig = new String[][] { { "assignmentId", "time", "date", "planId", "note" },
          { "assignmentId", "planId", "id", "typeId", "value" } };
      // Column indices are resolved against this cursor's names on each call, not cached.
      final int[][] _columnMapping = AmbiguousColumnResolver.resolve(_columnNames, _columnsConfig);
      final LinkedHashMap<AssignmentResult, List<AttributeResult>> _result = new LinkedHashMap<AssignmentResult, List<AttributeResult>>();
      while (_cursor.moveToNext()) {
        final AssignmentResult _key;
        final UUID _tmpAssignmentId;
        _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[0][0]));
        final LocalTime _tmpTime;
        final String _tmp;
        if (_cursor.isNull(_columnMapping[0][1])) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_columnMapping[0][1]);
        }
        _tmpTime = __converters.toLocalTime(_tmp);
        final LocalDate _tmpDate;
        final String _tmp_1;
        if (_cursor.isNull(_columnMapping[0][2])) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_columnMapping[0][2]);
        }
        _tmpDate = __converters.toLocalDate(_tmp_1);
        final UUID _tmpPlanId;
        _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[0][3]));
        final String _tmpNote;
        if (_cursor.isNull(_columnMapping[0][4])) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_columnMapping[0][4]);
        }
        // Key construction and grouping follow the same rules as in getResults.
        _key = new AssignmentResult(_tmpAssignmentId,_tmpTime,_tmpDate,_tmpPlanId,_tmpNote);
        List<AttributeResult> _tmpList;
        if (_result.containsKey(_key)) {
          _tmpList = _result.get(_key);
        } else {
          _tmpList = new ArrayList<AttributeResult>();
          _result.put(_key, _tmpList);
        }
        // An attribute is added only when at least one of its five columns is non-null.
        if (!(_cursor.isNull(_columnMapping[1][0]) && _cursor.isNull(_columnMapping[1][1]) && _cursor.isNull(_columnMapping[1][2]) && _cursor.isNull(_columnMapping[1][3]) && _cursor.isNull(_columnMapping[1][4]))) {
          final AttributeResult _item;
          final UUID _tmpAssignmentId_1;
          _tmpAssignmentId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][0]));
          final UUID _tmpPlanId_1;
          _tmpPlanId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][1]));
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][2]));
          final AssignmentAttributeType _tmpTypeId;
          final Integer _tmp_2;
          if (_cursor.isNull(_columnMapping[1][3])) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_columnMapping[1][3]);
          }
          final AssignmentAttributeType _tmp_3 = __converters.toAssignmentAttributeType(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
          } else {
            _tmpTypeId = _tmp_3;
          }
          final String _tmpValue;
          if (_cursor.isNull(_columnMapping[1][4])) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_columnMapping[1][4]);
          }
          _item = new AttributeResult(_tmpId,_tmpPlanId_1,_tmpAssignmentId_1,_tmpTypeId,_tmpValue);
          _tmpList.add(_item);
        }
      }
      // An empty join returns an empty map, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow form of getResultsAll; any write to either table re-runs the join and emits a freshly
  // built map.
  @Override
  @NonNull
  public Flow<Map<AssignmentResult, List<AttributeResult>>> getResultsFlow() {
    final String _sql = "SELECT * FROM assignment_result JOIN attr_result ON assignment_result.planId = attr_result.planId AND assignment_result.assignmentId = attr_result.assignmentId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, since a change to either can add, remove or alter joined rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"assignment_result","attr_result"}, new Callable<Map<AssignmentResult, List<AttributeResult>>>() {
      @Override
      @NonNull
      public Map<AssignmentResult, List<AttributeResult>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String[] _columnNames = _cursor.getColumnNames();
          final String[][] _columnsConfig = new String[][] { { "assignmentId", "time", "date", "planId", "note" },
              { "assignmentId", "planId", "id", "typeId", "value" } };
          // Indices are resolved again on every re-run, because each run opens a new cursor.
          final int[][] _columnMapping = AmbiguousColumnResolver.resolve(_columnNames, _columnsConfig);
          final LinkedHashMap<AssignmentResult, List<AttributeResult>> _result = new LinkedHashMap<AssignmentResult, List<AttributeResult>>();
          while (_cursor.moveToNext()) {
            final AssignmentResult _key;
            final UUID _tmpAssignmentId;
            _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[0][0]));
            final LocalTime _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_columnMapping[0][1])) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_columnMapping[0][1]);
            }
            _tmpTime = __converters.toLocalTime(_tmp);
            final LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_columnMapping[0][2])) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_columnMapping[0][2]);
            }
            _tmpDate = __converters.toLocalDate(_tmp_1);
            final UUID _tmpPlanId;
            _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[0][3]));
            final String _tmpNote;
            if (_cursor.isNull(_columnMapping[0][4])) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_columnMapping[0][4]);
            }
            _key = new AssignmentResult(_tmpAssignmentId,_tmpTime,_tmpDate,_tmpPlanId,_tmpNote);
            List<AttributeResult> _tmpList;
            if (_result.containsKey(_key)) {
              _tmpList = _result.get(_key);
            } else {
              _tmpList = new ArrayList<AttributeResult>();
              _result.put(_key, _tmpList);
            }
            if (!(_cursor.isNull(_columnMapping[1][0]) && _cursor.isNull(_columnMapping[1][1]) && _cursor.isNull(_columnMapping[1][2]) && _cursor.isNull(_columnMapping[1][3]) && _cursor.isNull(_columnMapping[1][4]))) {
              final AttributeResult _item;
              final UUID _tmpAssignmentId_1;
              _tmpAssignmentId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][0]));
              final UUID _tmpPlanId_1;
              _tmpPlanId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][1]));
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_columnMapping[1][2]));
              final AssignmentAttributeType _tmpTypeId;
              final Integer _tmp_2;
              if (_cursor.isNull(_columnMapping[1][3])) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_columnMapping[1][3]);
              }
              final AssignmentAttributeType _tmp_3 = __converters.toAssignmentAttributeType(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
              } else {
                _tmpTypeId = _tmp_3;
              }
              final String _tmpValue;
              if (_cursor.isNull(_columnMapping[1][4])) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_columnMapping[1][4]);
              }
              _item = new AttributeResult(_tmpId,_tmpPlanId_1,_tmpAssignmentId_1,_tmpTypeId,_tmpValue);
              _tmpList.add(_item);
            }
          }
          // Each emission is a new map; maps from earlier emissions are not updated in place.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the unbound query object when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up the assignment result with the given assignmentId and planId, both bound as blobs,
  // and returns null when there is none.
  @Override
  @Nullable
  public AssignmentResult getAssignResults(@NonNull final UUID assignmentId,
      @NonNull final UUID planId) {
    final String _sql = "SELECT * FROM assignment_result WHERE assignmentId = ? AND planId = ?";
    // Two arguments: index 1 is assignmentId and index 2 is planId, matching the order in the
    // WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(assignmentId));
    _statement.bindBlob(2, UUIDUtil.convertUUIDToByte(planId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final AssignmentResult _result;
      // Only the first row is read; if several rows matched, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final UUID _tmpAssignmentId;
        _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
        final LocalTime _tmpTime;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTime);
        }
        _tmpTime = __converters.toLocalTime(_tmp);
        final LocalDate _tmpDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.toLocalDate(_tmp_1);
        final UUID _tmpPlanId;
        _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlanId));
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result = new AssignmentResult(_tmpAssignmentId,_tmpTime,_tmpDate,_tmpPlanId,_tmpNote);
      } else {
        // An empty cursor yields null rather than an exception, hence the Nullable return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets the same time and date on every assignment result whose planId is in the list, in one
  // transaction.
  @Override
  public void setDateTimeAssignRes(@NonNull final LocalTime time, @NonNull final LocalDate date,
      @NonNull final List<UUID> planIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE assignment_result SET time = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", date = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE planId IN (");
    final int _inputSize = planIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders depends on the list size, so
    // a shared reusable statement cannot be used.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null from the time converter binds SQL NULL to the time column.
    final String _tmp = __converters.fromLocalTime(time);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The date always takes index 2, right after time, regardless of the list size.
    _argIndex = 2;
    final String _tmp_1 = __converters.fromLocalDate(date);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // Plan ids start at index 3; for two ids the SQL reads "UPDATE assignment_result SET time = ?,
    // date = ? WHERE planId IN (?,?)" with ids at 3 and 4. An empty list gives "IN ()", so no rows
    // change.
    _argIndex = 3;
    for (UUID _item : planIds) {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex ++;
    }
    // The update commits only if executeUpdateDelete returns; an exception leaves
    // setTransactionSuccessful unreached and the change is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because this class creates its Converters itself, so no converter
  // instance has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
