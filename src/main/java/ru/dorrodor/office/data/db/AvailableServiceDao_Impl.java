package ru.dorrodor.office.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import ru.dorrodor.office.domain.models.AvailableService;

/**
 * Room data access for the services available to citizens, keyed by service and citizen.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AvailableServiceDao_Impl implements AvailableServiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AvailableService> __insertionAdapterOfAvailableService;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClearForCitizen;

  public AvailableServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvailableService = new EntityInsertionAdapter<AvailableService>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `available_services` (`id`,`citizenId`,`name`,`normalizedName`,`form`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, AvailableService value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getCitizenId()));
        statement.bindString(3, value.getName());
        statement.bindString(4, value.getNormalizedName());
        statement.bindString(5, value.getForm());
        if (value.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM available_services";
        return _query;
      }
    };
    this.__preparedStmtOfClearForCitizen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM available_services WHERE citizenId = ?";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchAvailableServices(List<AvailableService> services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvailableService.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void clearForCitizen(final UUID citizenId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearForCitizen.acquire();
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(citizenId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearForCitizen.release(_stmt);
    }
  }

  @Override
  public List<AvailableService> getAvailableServicesForCitizen(UUID citizenId) {
    final String _sql = "SELECT * FROM available_services WHERE citizenId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(citizenId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedName");
      final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<AvailableService> _result = new ArrayList<AvailableService>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AvailableService _item;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpCitizenId;
        _tmpCitizenId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCitizenId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNormalizedName;
        _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
        final String _tmpForm;
        _tmpForm = _cursor.getString(_cursorIndexOfForm);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new AvailableService(_tmpId,_tmpCitizenId,_tmpName,_tmpNormalizedName,_tmpForm,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
