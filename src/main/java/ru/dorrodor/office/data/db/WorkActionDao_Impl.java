/*
 * Keeps the work action list in SQLite and hands it back as WorkAction objects. The constructor
 * builds one reusable insert adapter and one reusable delete statement, and each write wraps its
 * statement in a transaction of its own. Reads take a pooled query, map each cursor row field by
 * field and return the query to the pool. Inserts replace rows whose key already exists, so
 * loading the same list twice leaves one row per key. Every method blocks the calling thread.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.dorrodor.office.domain.models.WorkAction;

/**
 * Room data access for the work action dictionary in work_actions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkActionDao_Impl implements WorkActionDao {
  private final RoomDatabase __db;

  // Binds a WorkAction to the INSERT below; built once per DAO and reused for each row of a batch.
  private final EntityInsertionAdapter<WorkAction> __insertionAdapterOfWorkAction;

  // One compiled DELETE shared across calls; acquire lends it out and release must hand it back.
  private final SharedSQLiteStatement __preparedStmtOfClearWorkActions;

  public WorkActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkAction = new EntityInsertionAdapter<WorkAction>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `work_actions` (`id`,`name`,`normalizedName`,`sortOrder`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, WorkAction value) {
        // Parameters are 1-based and follow the column list of createQuery, so changing one side
        // alone writes values into the wrong columns. bindString rejects null, so name and
        // normalizedName must be set.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getNormalizedName());
        statement.bindLong(4, value.getSortOrder());
      }
    };
    this.__preparedStmtOfClearWorkActions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM work_actions";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchWorkActions(List<WorkAction> workAction) {
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkAction.insert(workAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows in one transaction. If it fails inside a caller's own transaction,
  // endTransaction runs without success and that outer transaction rolls back as well.
  @Override
  public void clearWorkActions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearWorkActions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so a failed delete still frees the shared statement for the
      // next call.
      __preparedStmtOfClearWorkActions.release(_stmt);
    }
  }

  // There is no ORDER BY, so rows come back in SQLite's own order, not by sortOrder; an empty
  // table gives an empty list.
  @Override
  public List<WorkAction> getAllWorkActions() {
    final String _sql = "SELECT * FROM work_actions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // rather than mapping the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedName");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // Sized from the row count so the list does not have to grow while filling.
      final List<WorkAction> _result = new ArrayList<WorkAction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkAction _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item = new WorkAction(_tmpId,_tmpName,_tmpNormalizedName,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool once the cursor is closed; it must not be used
      // after this.
      _statement.release();
    }
  }

  // Null when no work action has this id.
  @Override
  public WorkAction getWorkActionById(int id) {
    final String _sql = "SELECT * FROM work_actions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedName");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final WorkAction _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result = new WorkAction(_tmpId,_tmpName,_tmpNormalizedName,_tmpSortOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists type converters the database must be given from outside; this class uses none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
