/*
 * Stores service standards keyed by UUID in services_standard. Both UUID columns are written as
 * blobs and read back through Room's UUIDUtil. The standards for one service are looked up by
 * binding that service's UUID in the same blob form. Writes are a list upsert and a delete of all
 * rows, each in its own transaction; the name column may be NULL in both directions.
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
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import ru.dorrodor.office.domain.models.ServiceStandard;

/**
 * Room data access for service standards in services_standard. That table names its service
 * column serviceId, unlike service_id in contracts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceStandardDao_Impl implements ServiceStandardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServiceStandard> __insertionAdapterOfServiceStandard;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ServiceStandardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceStandard = new EntityInsertionAdapter<ServiceStandard>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A standard whose key already exists replaces the stored row.
        return "INSERT OR REPLACE INTO `services_standard` (`id`,`serviceId`,`name`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, ServiceStandard value) {
        // UUIDs become 16-byte blobs. Matching in getStandardsByServiceId therefore compares bytes
        // and not text.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getServiceId()));
        // A null name is bound as SQL NULL, and the read maps NULL back to null.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM services_standard";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchServiceStandard(List<ServiceStandard> serviceStandards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceStandard.insert(serviceStandards);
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
  public List<ServiceStandard> getStandardsByServiceId(UUID serviceId) {
    final String _sql = "SELECT * FROM services_standard WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is converted the same way as the stored column. A UUID stored by some other
    // encoding would not match.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(serviceId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<ServiceStandard> _result = new ArrayList<ServiceStandard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServiceStandard _item;
        final UUID _tmpId;
        // The blob is read back into a UUID, the reverse of the conversion in bind.
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpServiceId;
        _tmpServiceId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfServiceId));
        final String _tmpName;
        // The NULL check keeps a missing name null instead of reading it as a string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new ServiceStandard(_tmpId,_tmpServiceId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because UUIDs go through UUIDUtil and no converters class is used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
