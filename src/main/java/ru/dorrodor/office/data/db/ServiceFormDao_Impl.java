/*
 * Keeps the service form dictionary in service_form. Forms can be upserted as a list, all removed
 * at once, and read either once or as a Flow. Both reads map rows through __readServiceForms. The
 * Flow queries the table again after each change to it. No type converters are involved, because
 * every column is an int or a string.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import ru.dorrodor.office.domain.models.act.ServiceForm;

/**
 * Room data access for the service form dictionary in service_form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceFormDao_Impl implements ServiceFormDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServiceForm> __insertionAdapterOfServiceForm;

  private final SharedSQLiteStatement __preparedStmtOfClearServiceForms;

  public ServiceFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceForm = new EntityInsertionAdapter<ServiceForm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A form whose key already exists replaces the stored one. So refreshing with the same ids
        // overwrites rather than duplicates.
        return "INSERT OR REPLACE INTO `service_form` (`id`,`name`,`normalizedName`,`sortOrder`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, ServiceForm value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getNormalizedName());
        // The sortOrder is stored as given. The reads here select without ORDER BY, so they do not
        // apply it.
        statement.bindLong(4, value.getSortOrder());
      }
    };
    this.__preparedStmtOfClearServiceForms = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM service_form";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchServiceForms(List<ServiceForm> forms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceForm.insert(forms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearServiceForms() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceForms.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearServiceForms.release(_stmt);
    }
  }

  // Emits the whole table, then again after every write to service_form.
  @Override
  public Flow<List<ServiceForm>> getServiceFormsFlow() {
    final String _sql = "SELECT * FROM service_form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"service_form"}, new Callable<List<ServiceForm>>() {
      @Override
      @NonNull
      public List<ServiceForm> call() throws Exception {
        // Runs outside a transaction, as createFlow was told with false.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readServiceForms(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only on garbage collection, because every emission reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<ServiceForm> getServiceForms() {
    final String _sql = "SELECT * FROM service_form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readServiceForms(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this class uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over service_form.
  private List<ServiceForm> __readServiceForms(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedName");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    // getCount is used only as the starting capacity of the list.
    final List<ServiceForm> _result = new ArrayList<ServiceForm>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final ServiceForm _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpNormalizedName;
      _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
      final int _tmpSortOrder;
      _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
      _item = new ServiceForm(_tmpId,_tmpName,_tmpNormalizedName,_tmpSortOrder);
      _result.add(_item);
    }
    return _result;
  }
}
