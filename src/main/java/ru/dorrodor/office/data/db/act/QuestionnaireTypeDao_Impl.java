/*
 * Stores questionnaire types as id and name rows and reads them back either once or as a Flow. The
 * constructor builds one insert adapter and one shared DELETE, and each write runs in a
 * transaction of its own. The blocking read and the Flow share one row mapper, and the Flow reruns
 * it whenever Room reports a write to qre_type.
 */
package ru.dorrodor.office.data.db.act;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import ru.dorrodor.office.domain.models.act.QuestionnaireType;

/**
 * Room data access for questionnaire types in qre_type. The table has no activity column, so the
 * reads come back in table order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionnaireTypeDao_Impl implements QuestionnaireTypeDao {
  private final RoomDatabase __db;

  // Binds id as a 16-byte UUID blob and name as text; a row with the same key is replaced.
  private final EntityInsertionAdapter<QuestionnaireType> __insertionAdapterOfQuestionnaireType;

  // Shared DELETE for the whole table, lent out by acquire and returned by release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public QuestionnaireTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionnaireType = new EntityInsertionAdapter<QuestionnaireType>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `qre_type` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, QuestionnaireType value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindString(2, value.getName());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from qre_type";
        return _query;
      }
    };
  }

  // Empties qre_type in its own transaction; inside a caller's transaction, a failure rolls the
  // outer one back too.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchQreTypes(List<QuestionnaireType> types) {
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionnaireType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits every type, then again after every write to qre_type.
  @Override
  public Flow<List<QuestionnaireType>> getQreTypesFlow() {
    final String _sql = "select * from qre_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: a rerun is a single query over one table and needs no transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"qre_type"}, new Callable<List<QuestionnaireType>>() {
      @Override
      @NonNull
      public List<QuestionnaireType> call() throws Exception {
        // The statement stays bound for later reruns, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readQreTypes(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is garbage-collected, since the Flow may call
      // it again until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query as the Flow, read once on the calling thread; an empty table returns an empty list.
  @Override
  public List<QuestionnaireType> getQreTypes() {
    final String _sql = "select * from qre_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readQreTypes(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter class has to be provided to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over qre_type.
  private List<QuestionnaireType> __readQreTypes(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    // Sized from the row count so filling the list never has to grow it.
    final List<QuestionnaireType> _result = new ArrayList<QuestionnaireType>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final QuestionnaireType _item;
      final UUID _tmpId;
      // Rebuilds the UUID from the blob written by the insert adapter.
      _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item = new QuestionnaireType(_tmpId,_tmpName);
      _result.add(_item);
    }
    return _result;
  }
}
