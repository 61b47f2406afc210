/*
 * Stores and reads contract rows through Room. fetchContracts writes a batch with the adapter's
 * INSERT OR REPLACE, clearContract empties the table with one reusable DELETE, and getContract
 * looks up a single row by citizen and service. UUID columns go in and out as byte blobs through
 * UUIDUtil, and the two date columns as text through a Converters instance the DAO owns. Each
 * method first checks the calling context and then runs blocking on the calling thread.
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

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.threeten.bp.LocalDateTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.Contract;

/**
 * Room data access for contracts. A contract row needs its citizen in citizen_detail (foreign key
 * on citizen_id), and goes when that citizen's row is deleted or replaced.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDao_Impl implements ContractDao {
  // The database every statement and transaction here runs against; the adapter and the shared
  // DELETE below are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contract> __insertionAdapterOfContract;

  // Converts beginDate and endDate between LocalDateTime and the text stored in the table. The DAO
  // creates it itself rather than getting it from the database, which is why getRequiredConverters
  // asks for nothing.
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClearContract;

  public ContractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiles the INSERT once and binds each Contract's seven fields in column order, so the ?
    // positions in createQuery and the indexes in bind must stay in step.
    this.__insertionAdapterOfContract = new EntityInsertionAdapter<Contract>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that clashes with a stored one on a unique or primary key
        // deletes the stored row first. Writing the same contracts again therefore refreshes them
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `contracts` (`id`,`service_id`,`citizen_id`,`name`,`beginDate`,`endDate`,`priceId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Contract value) {
        // UUIDs are written as 16-byte blobs. getContract must bind its ids with the same
        // conversion, or its = comparisons match nothing.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getServiceId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getCitizenId()));
        statement.bindString(4, value.getName());
        // A null converter result is stored as NULL. getContract rejects a row whose beginDate or
        // endDate reads back as null, so both dates need to convert to non-null text here.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBeginDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // priceId is a plain int; it is bound as a long and read back with getInt.
        statement.bindLong(7, value.getPriceId());
      }
    };
    // One DELETE, compiled on first use and reused by later clearContract calls while no other
    // call holds it.
    this.__preparedStmtOfClearContract = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM contracts";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchContracts(List<Contract> plans) {
    // Fails fast when called from a coroutine context that inherited a suspending transaction but
    // is not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Iterable) runs the compiled statement once per element. An empty list writes
      // nothing and still commits.
      __insertionAdapterOfContract.insert(plans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearContract() {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement. The outer finally hands it back even when
    // the transaction throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearContract.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; the returned count is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearContract.release(_stmt);
    }
  }

  // The first contract of this citizen for this service, or null.
  @Override
  public Contract getContract(UUID id, UUID serviceId) {
    final String _sql = "SELECT * FROM contracts WHERE citizen_id = ? AND service_id = ?";
    // Takes a pooled query object sized for two arguments; the finally at the end returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first parameter, id, is compared with citizen_id, not with the contract's own id column.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    _argIndex = 2;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(serviceId));
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read once, forward only, so it never needs copying into memory.
    // null means the query can't be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name before any row is read. A missing column throws instead of
      // producing a half-filled contract.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizen_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfPriceId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceId");
      final Contract _result;
      // Only the first row is mapped. With no ORDER BY, SQLite decides which of several matching
      // contracts comes first. No matching row gives null.
      if (_cursor.moveToFirst()) {
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpServiceId;
        _tmpServiceId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfServiceId));
        final UUID _tmpCitizenId;
        _tmpCitizenId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCitizenId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final LocalDateTime _tmpBeginDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBeginDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBeginDate);
        }
        _tmpBeginDate = __converters.stringToLocalDateTime(_tmp);
        // beginDate is required: a NULL column, or text the converter turns into null, ends the
        // read with IllegalStateException.
        if (_tmpBeginDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
        }
        final LocalDateTime _tmpEndDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.stringToLocalDateTime(_tmp_1);
        // endDate follows the same rule.
        if (_tmpEndDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
        }
        final int _tmpPriceId;
        _tmpPriceId = _cursor.getInt(_cursorIndexOfPriceId);
        _result = new Contract(_tmpId,_tmpServiceId,_tmpCitizenId,_tmpName,_tmpBeginDate,_tmpEndDate,_tmpPriceId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists converter classes the database must supply; none are needed because the DAO builds its
  // own Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
