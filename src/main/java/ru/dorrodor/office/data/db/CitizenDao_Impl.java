/*
 * Stores and reads citizen records in three Room tables: the citizen list, the medical citizen
 * list and the detailed records, plus contracts attached to detailed records. Writes go through
 * insertion adapters that upsert a whole list in one transaction, and through shared statements
 * that clear a table or set a detail's coordinates. Reads acquire a RoomSQLiteQuery, map the
 * cursor through one of three row readers, then close the cursor and release the query. One
 * Converters instance is shared by all adapters and readers, and turns dates and phone lists into
 * text and back. The two Flow methods re-run their query whenever Room reports a write to the
 * watched table.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.Contract;
import ru.dorrodor.office.domain.models.Phone;
import ru.dorrodor.office.domain.models.citizen.CitizenDetail;
import ru.dorrodor.office.domain.models.citizen.CitizenItem;
import ru.dorrodor.office.domain.models.citizen.CitizenWithContracts;
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem;

/**
 * Room data access for citizens: the list items in citizens, the medical list in medical_citizens
 * and the details in citizen_detail, with their contracts. Phones are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CitizenDao_Impl implements CitizenDao {
  // The database that every statement, transaction and query here runs against.
  // CoroutinesRoom.createFlow also uses its invalidation tracker to learn when a watched table has
  // changed.
  private final RoomDatabase __db;

  // Upsert adapter for the citizens table. It binds nine values in the same order as the column
  // list in its INSERT.
  private final EntityInsertionAdapter<CitizenItem> __insertionAdapterOfCitizenItem;

  // The one converter for dates (to and from text) and phone lists (to and from text). Because
  // adapters and readers share it, a value written by an adapter is decoded by the matching reader
  // with the same rules.
  private final Converters __converters = new Converters();

  // Upsert adapter for citizen_detail, with sixteen bound columns. It is the only writer of
  // phones, coordinates and disability data in this class.
  private final EntityInsertionAdapter<CitizenDetail> __insertionAdapterOfCitizenDetail;

  // Upsert adapter for medical_citizens. Its column layout is the same as the citizens adapter,
  // but it writes to its own table.
  private final EntityInsertionAdapter<MedicalCitizenItem> __insertionAdapterOfMedicalCitizenItem;

  // Each shared statement is compiled once and reused through acquire and release. Every method
  // that uses one releases it in a finally block, so the next caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfClearCitizens;

  private final SharedSQLiteStatement __preparedStmtOfClearDetailCitizens;

  // The statement has three placeholders: latitude, then longitude, then the id.
  // updateCitizenLocation binds them in that order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCitizenLocation;

  private final SharedSQLiteStatement __preparedStmtOfClearMedicalCitizens;

  public CitizenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL and a bind method.
    // EntityInsertionAdapter.insert(list) runs that bind and executes the statement once for each
    // element.
    this.__insertionAdapterOfCitizenItem = new EntityInsertionAdapter<CitizenItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 9 follow this column order: id at 1, name at 2 and so on, with number
        // at 9. Each bind call below uses the matching index. On a conflict with a unique or
        // primary key constraint, SQLite replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `citizens` (`id`,`name`,`normalizedName`,`lastName`,`firstName`,`middleName`,`birthDate`,`snils`,`number`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, CitizenItem value) {
        // The UUID is stored as a 16-byte blob, not as text. The readers turn it back with
        // convertByteToUUID, so the same UUID always produces the same stored key.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        // name and normalizedName are bound without a null check, so the item's getters must
        // return non-null strings here. Every other text column below checks for null first.
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getNormalizedName());
        // Java null has to become SQL NULL through bindNull, because bindString takes only a real
        // string. The same null check is repeated for each optional column.
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMiddleName());
        }
        // The birth date goes through the shared converter to text. If the converter returns null,
        // NULL is stored, and the reader passes that null back into stringToLocalDateTime.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBirthDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (value.getSnils() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSnils());
        }
        if (value.getNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getNumber());
        }
      }
    };
    // Column by column, this matches the citizens adapter, so medical list rows can be read with a
    // reader of the same shape. The only difference is the target table.
    this.__insertionAdapterOfMedicalCitizenItem = new EntityInsertionAdapter<MedicalCitizenItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `medical_citizens` (`id`,`name`,`normalizedName`,`lastName`,`firstName`,`middleName`,`birthDate`,`snils`,`number`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, MedicalCitizenItem value) {
        // Same 16-byte id encoding as the citizens table. Ids are unique only within each table,
        // so the same UUID can appear in both.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getNormalizedName());
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMiddleName());
        }
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBirthDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (value.getSnils() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSnils());
        }
        if (value.getNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getNumber());
        }
      }
    };
    // Writes the full citizen record. Its id is the key that contracts.citizen_id is later matched
    // against in the contracts lookup.
    this.__insertionAdapterOfCitizenDetail = new EntityInsertionAdapter<CitizenDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE deletes the old row first, and with it (ON DELETE CASCADE) the citizen's
        // contracts.
        return "INSERT OR REPLACE INTO `citizen_detail` (`id`,`name`,`lastName`,`firstName`,`middleName`,`birthDate`,`latitude`,`longitude`,`snils`,`identityCard`,`addressId`,`address`,`phones`,`disability`,`isPermanent`,`disabilityDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, CitizenDetail value) {
        // Index 1 is the id, in the same 16-byte form that the contracts query binds for
        // citizen_id. If the two forms differed, no contract would ever match a detail.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        // Only the name is bound without a null check in this adapter. Every other column is
        // either checked for null or is a primitive.
        statement.bindString(2, value.getName());
        if (value.getLastName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLastName());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMiddleName());
        }
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBirthDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // Latitude and longitude are boxed Doubles. A missing coordinate is stored as NULL rather
        // than 0.0, so "no location" stays distinct from a real zero.
        if (value.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.getLongitude());
        }
        if (value.getSnils() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSnils());
        }
        if (value.getIdentityCard() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getIdentityCard());
        }
        // The optional address id is stored in the same 16-byte blob form as the main id. A null
        // id stores NULL.
        if (value.getAddressId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(value.getAddressId()));
        }
        if (value.getAddress() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAddress());
        }
        // The whole phone list becomes one text value through the converter. If fromPhones returns
        // null, NULL is stored, and on reading, __readCitizenDetails throws when toPhones gives
        // back null for it.
        final String _tmp_1 = __converters.fromPhones(value.getPhones());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        if (value.getDisability() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getDisability());
        }
        // The boolean is stored as INTEGER: true becomes 1 and false becomes 0. The reader treats
        // any nonzero value as true.
        final int _tmp_2 = value.isPermanent() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        // The disability date is converted the same way as the birth date. A null result is stored
        // as NULL.
        final String _tmp_3 = __converters.localDateTimeToTimestamp(value.getDisabilityDate());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
      }
    };
    // Has no WHERE clause, so it removes every row of citizens and leaves the other two tables
    // alone.
    this.__preparedStmtOfClearCitizens = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM citizens";
        return _query;
      }
    };
    // Removes every row of citizen_detail. The citizens and medical_citizens tables are left as
    // they are.
    this.__preparedStmtOfClearDetailCitizens = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM citizen_detail";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCitizenLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is compared as a blob, so the caller's UUID must be bound in the same 16-byte
        // form the adapter used for the stored row.
        final String _query = "UPDATE citizen_detail SET latitude = ?, longitude = ? WHERE id = ?";
        return _query;
      }
    };
    // Removes every row of medical_citizens and nothing else.
    this.__preparedStmtOfClearMedicalCitizens = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM medical_citizens";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchCitizens(List<CitizenItem> schedule) {
    // This is a blocking call. Room rejects it with an exception if it runs inside a coroutine
    // (suspending) transaction, rather than letting it block that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // The transaction is begun before any row is written, so every row of the batch is written
    // inside it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCitizenItem.insert(schedule);
      // This is reached only after the last row has been bound and executed. An empty list inserts
      // nothing and commits an empty transaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is ended whether or not the insert threw.
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchCitizenDetail(List<CitizenDetail> detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each detail row replaces any existing row with a conflicting key. Callers read the detail
      // back with getCitizenDetailById or getCitizenWithContractsById.
      __insertionAdapterOfCitizenDetail.insert(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchMedicalCitizens(List<MedicalCitizenItem> schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes only to medical_citizens. The citizens table is not touched, even for the same ids.
      __insertionAdapterOfMedicalCitizenItem.insert(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCitizens() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside both try blocks. The outer finally returns it to the
    // shared slot even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCitizens.acquire();
    try {
      __db.beginTransaction();
      try {
        // The row count returned by executeUpdateDelete is ignored. Clearing an already empty
        // table succeeds and changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearCitizens.release(_stmt);
    }
  }

  @Override
  public void clearDetailCitizens() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDetailCitizens.acquire();
    try {
      __db.beginTransaction();
      try {
        // Each clear call runs in its own transaction. Calling two clears one after the other does
        // not make them atomic as a pair.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDetailCitizens.release(_stmt);
    }
  }

  @Override
  public void clearMedicalCitizens() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMedicalCitizens.acquire();
    try {
      __db.beginTransaction();
      try {
        // Like the other clears, this has no WHERE clause and wipes the whole medical list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearMedicalCitizens.release(_stmt);
    }
  }

  // Sets the location of one citizen's detail. An unknown id updates nothing.
  @Override
  public void updateCitizenLocation(double latitude, double longitude, UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCitizenLocation.acquire();
    // Binding follows the SQL placeholders. For example, updateCitizenLocation(55.75, 37.62, id)
    // binds 55.75 to 1, 37.62 to 2 and the id bytes to 3.
    _stmt.bindDouble(1, latitude);
    _stmt.bindDouble(2, longitude);
    _stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        // Only latitude and longitude change. The other columns of the matching row keep their
        // values.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCitizenLocation.release(_stmt);
    }
  }

  // Emits the whole table, then again after every write to citizens.
  @Override
  public Flow<List<CitizenItem>> getAllCitizensFlow() {
    final String _sql = "SELECT * FROM citizens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run inside a transaction. The table array is
    // what Room watches, so writes to other tables do not cause a re-emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"citizens"}, new Callable<List<CitizenItem>>() {
      @Override
      @NonNull
      public List<CitizenItem> call() throws Exception {
        // A new cursor is opened on each emission and closed right after mapping. The same bound
        // statement is reused for every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCitizenItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable itself is finalized, because the flow may
      // run the query many times during its life.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CitizenItem> getAllCitizenItem() {
    // Returns a one-time snapshot with no observation. An empty table gives an empty list, not
    // null.
    final String _sql = "SELECT * FROM citizens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readCitizenItems(_cursor);
    } finally {
      _cursor.close();
      // The query is released after the cursor is closed, in finally, so it goes back even if
      // mapping throws.
      _statement.release();
    }
  }

  // Null when no citizen item has this id.
  @Override
  public CitizenItem getCitizenItemById(UUID id) {
    final String _sql = "SELECT * FROM citizens WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder gets the same 16-byte id form the adapter stored.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CitizenItem> _list = __readCitizenItems(_cursor);
      // If more than one row matched, only the first mapped row is returned.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the whole table, then again after every write to citizen_detail.
  @Override
  public Flow<List<CitizenDetail>> getAllCitizenDetailsFlow() {
    final String _sql = "SELECT * FROM citizen_detail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Works like the citizens flow, but watches and reads citizen_detail. Writes to contracts do
    // not cause an emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"citizen_detail"}, new Callable<List<CitizenDetail>>() {
      @Override
      @NonNull
      public List<CitizenDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every emission maps all detail rows. An empty table emits an empty list.
          return __readCitizenDetails(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The detail with its contracts (contracts.citizen_id = citizen_detail.id), or null when the id
  // is absent. The cursor is walked twice: once for the keys, once for mapping.
  @Override
  public CitizenWithContracts getCitizenWithContractsById(UUID id) {
    final String _sql = "SELECT * FROM citizen_detail WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    // The transaction stays open during both cursor passes and the contracts query, so the detail
    // and its contracts are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // The map is keyed by ByteBuffer because ByteBuffer equality compares content, while
        // byte[] compares identity. Two wraps of the same 16 bytes therefore find the same entry.
        final ArrayMap<ByteBuffer, ArrayList<Contract>> _collectionContracts = new ArrayMap<ByteBuffer, ArrayList<Contract>>();
        // The first pass creates one empty list for each distinct id. The containsKey check keeps
        // a repeated id from replacing a list that already exists.
        while (_cursor.moveToNext()) {
          final ByteBuffer _key;
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionContracts.containsKey(_key)) {
            _collectionContracts.put(_key, new ArrayList<Contract>());
          }
        }
        // This moves the cursor back to before the first row, so the moveToNext loop in
        // __readCitizenDetails starts from the first row. Without it, that loop would see no rows
        // and the method would return null.
        _cursor.moveToPosition(-1);
        // The contract lists are filled before the details are mapped. By the time the result is
        // built, every key already holds its final list.
        __fetchRelationshipcontractsAsruDorrodorOfficeDomainModelsContract(_collectionContracts);
        final List<CitizenDetail> _details = __readCitizenDetails(_cursor);
        final CitizenWithContracts _result;
        // The query matches on a single id, so only the first mapped detail is paired with its
        // contracts.
        if (!_details.isEmpty()) {
          final CitizenDetail _tmpCitizen = _details.get(0);
          final ArrayList<Contract> _tmpContractsCollection;
          final ByteBuffer _key_1;
          // The key is rebuilt from the mapped UUID. Turning it back into bytes gives the same 16
          // bytes that were read in the first pass, so the lookup finds that list.
          _key_1 = ByteBuffer.wrap(UUIDUtil.convertUUIDToByte(_tmpCitizen.getId()));
          // The list is present for any id seen in the first pass. It is empty when the citizen
          // has no contracts.
          _tmpContractsCollection = _collectionContracts.get(_key_1);
          _result = new CitizenWithContracts(_tmpCitizen,_tmpContractsCollection);
        } else {
          _result = null;
        }
        // Marked successful only after mapping finished. If any mapping step throws, the
        // transaction ends without being marked successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the cursor is closed and the query released by the inner finally. Both inner
      // reads therefore finish before the transaction ends.
      __db.endTransaction();
    }
  }

  // Null when no detail has this id.
  @Override
  public CitizenDetail getCitizenDetailById(UUID id) {
    final String _sql = "SELECT * FROM citizen_detail WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CitizenDetail> _list = __readCitizenDetails(_cursor);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedicalCitizenItem> getAllMedicalCitizenItems() {
    // Returns a snapshot of every medical row, with no flow counterpart in this class.
    final String _sql = "SELECT * FROM medical_citizens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readMedicalCitizenItems(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Null when no medical item has this id.
  @Override
  public MedicalCitizenItem getMedicalCitizenItemById(UUID id) {
    final String _sql = "SELECT * FROM medical_citizens WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MedicalCitizenItem> _list = __readMedicalCitizenItems(_cursor);
      // Returns the first medical item that matches, or null when the result is empty.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: Converters is created here with new, so nothing has to be supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over citizens.
  private List<CitizenItem> __readCitizenItems(Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, so the order of columns in SELECT *
    // does not matter. A missing column throws IllegalArgumentException before any row is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
    final int _cursorIndexOfSnils = CursorUtil.getColumnIndexOrThrow(_cursor, "snils");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    // The list is pre-sized to the number of rows, so it does not grow while rows are added.
    final List<CitizenItem> _result = new ArrayList<CitizenItem>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final CitizenItem _item;
      final UUID _tmpId;
      // The id, name and normalizedName are read without null checks, matching the adapter, which
      // always binds them.
      _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpNormalizedName;
      _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
      final String _tmpLastName;
      if (_cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      }
      final String _tmpFirstName;
      if (_cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      }
      final String _tmpMiddleName;
      if (_cursor.isNull(_cursorIndexOfMiddleName)) {
        _tmpMiddleName = null;
      } else {
        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
      }
      final LocalDateTime _tmpBirthDate;
      final String _tmp;
      // A NULL birthDate is not turned into a default. The null is handed to
      // stringToLocalDateTime, which decides the result.
      if (_cursor.isNull(_cursorIndexOfBirthDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfBirthDate);
      }
      _tmpBirthDate = __converters.stringToLocalDateTime(_tmp);
      final String _tmpSnils;
      if (_cursor.isNull(_cursorIndexOfSnils)) {
        _tmpSnils = null;
      } else {
        _tmpSnils = _cursor.getString(_cursorIndexOfSnils);
      }
      final String _tmpNumber;
      if (_cursor.isNull(_cursorIndexOfNumber)) {
        _tmpNumber = null;
      } else {
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
      }
      // The constructor arguments follow the column order used by the citizens insert, so a row
      // read back matches the item that was written.
      _item = new CitizenItem(_tmpId,_tmpName,_tmpNormalizedName,_tmpLastName,_tmpFirstName,_tmpMiddleName,_tmpBirthDate,_tmpSnils,_tmpNumber);
      _result.add(_item);
    }
    return _result;
  }

  // Maps every row of a SELECT * over medical_citizens.
  private List<MedicalCitizenItem> __readMedicalCitizenItems(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfNormalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
    final int _cursorIndexOfSnils = CursorUtil.getColumnIndexOrThrow(_cursor, "snils");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final List<MedicalCitizenItem> _result = new ArrayList<MedicalCitizenItem>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final MedicalCitizenItem _item;
      final UUID _tmpId;
      // Decoding is the same as in the citizens reader: the 16-byte blob becomes the UUID again.
      _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpNormalizedName;
      _tmpNormalizedName = _cursor.getString(_cursorIndexOfNormalizedName);
      final String _tmpLastName;
      if (_cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      }
      final String _tmpFirstName;
      if (_cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      }
      final String _tmpMiddleName;
      if (_cursor.isNull(_cursorIndexOfMiddleName)) {
        _tmpMiddleName = null;
      } else {
        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
      }
      final LocalDateTime _tmpBirthDate;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfBirthDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfBirthDate);
      }
      // Dates are decoded with the same converter used for the citizens table.
      _tmpBirthDate = __converters.stringToLocalDateTime(_tmp);
      final String _tmpSnils;
      if (_cursor.isNull(_cursorIndexOfSnils)) {
        _tmpSnils = null;
      } else {
        _tmpSnils = _cursor.getString(_cursorIndexOfSnils);
      }
      final String _tmpNumber;
      if (_cursor.isNull(_cursorIndexOfNumber)) {
        _tmpNumber = null;
      } else {
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
      }
      // A MedicalCitizenItem is built from the same nine values, in the same order, as a
      // CitizenItem.
      _item = new MedicalCitizenItem(_tmpId,_tmpName,_tmpNormalizedName,_tmpLastName,_tmpFirstName,_tmpMiddleName,_tmpBirthDate,_tmpSnils,_tmpNumber);
      _result.add(_item);
    }
    return _result;
  }

  // Maps every row of a SELECT * over citizen_detail. A phones value that decodes to null throws.
  private List<CitizenDetail> __readCitizenDetails(Cursor _cursor) {
    // Looks up all sixteen columns by name before the loop. A cursor from another table would
    // throw here, before any row is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfSnils = CursorUtil.getColumnIndexOrThrow(_cursor, "snils");
    final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
    final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
    final int _cursorIndexOfDisability = CursorUtil.getColumnIndexOrThrow(_cursor, "disability");
    final int _cursorIndexOfIsPermanent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanent");
    final int _cursorIndexOfDisabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disabilityDate");
    final List<CitizenDetail> _result = new ArrayList<CitizenDetail>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final CitizenDetail _item;
      final UUID _tmpId;
      _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpLastName;
      if (_cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      }
      final String _tmpFirstName;
      if (_cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      }
      final String _tmpMiddleName;
      if (_cursor.isNull(_cursorIndexOfMiddleName)) {
        _tmpMiddleName = null;
      } else {
        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
      }
      final LocalDateTime _tmpBirthDate;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfBirthDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfBirthDate);
      }
      _tmpBirthDate = __converters.stringToLocalDateTime(_tmp);
      final Double _tmpLatitude;
      if (_cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        // A real value becomes a boxed Double. A NULL column stays null instead of becoming 0.0.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      }
      final Double _tmpLongitude;
      if (_cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      }
      final String _tmpSnils;
      if (_cursor.isNull(_cursorIndexOfSnils)) {
        _tmpSnils = null;
      } else {
        _tmpSnils = _cursor.getString(_cursorIndexOfSnils);
      }
      final String _tmpIdentityCard;
      if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
        _tmpIdentityCard = null;
      } else {
        _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
      }
      final UUID _tmpAddressId;
      if (_cursor.isNull(_cursorIndexOfAddressId)) {
        _tmpAddressId = null;
      } else {
        // The optional address id is decoded back from its 16-byte blob only when the column is
        // not NULL.
        _tmpAddressId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAddressId));
      }
      final String _tmpAddress;
      if (_cursor.isNull(_cursorIndexOfAddress)) {
        _tmpAddress = null;
      } else {
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
      }
      final List<Phone> _tmpPhones;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfPhones)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfPhones);
      }
      // The converter gets the stored text, or null for a NULL column. The reader has no fallback
      // to an empty list if it returns null.
      final List<Phone> _tmp_2 = __converters.toPhones(_tmp_1);
      if (_tmp_2 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.Phone>', but it was NULL.");
      } else {
        _tmpPhones = _tmp_2;
      }
      final String _tmpDisability;
      if (_cursor.isNull(_cursorIndexOfDisability)) {
        _tmpDisability = null;
      } else {
        _tmpDisability = _cursor.getString(_cursorIndexOfDisability);
      }
      final boolean _tmpIsPermanent;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanent);
      // Any nonzero stored value counts as true. For example, 1 and 2 both read as true, and only
      // 0 reads as false.
      _tmpIsPermanent = _tmp_3 != 0;
      final LocalDateTime _tmpDisabilityDate;
      final String _tmp_4;
      if (_cursor.isNull(_cursorIndexOfDisabilityDate)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getString(_cursorIndexOfDisabilityDate);
      }
      // The disability date is decoded in the same way as the birth date. Its nullability is left
      // to the converter.
      _tmpDisabilityDate = __converters.stringToLocalDateTime(_tmp_4);
      // The sixteen values go into the constructor in the same order as the adapter's column list.
      _item = new CitizenDetail(_tmpId,_tmpName,_tmpLastName,_tmpFirstName,_tmpMiddleName,_tmpBirthDate,_tmpLatitude,_tmpLongitude,_tmpSnils,_tmpIdentityCard,_tmpAddressId,_tmpAddress,_tmpPhones,_tmpDisability,_tmpIsPermanent,_tmpDisabilityDate);
      _result.add(_item);
    }
    return _result;
  }

  // Fills each citizen id's list with its contracts, in cursor order. Citizens without contracts
  // keep an empty list.
  private void __fetchRelationshipcontractsAsruDorrodorOfficeDomainModelsContract(
      final ArrayMap<ByteBuffer, ArrayList<Contract>> _map) {
    // The map's keys are the citizen ids to look up. The lists they point to are filled in place.
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // With no keys, no query runs, which avoids building an empty IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // One SQLite statement allows at most MAX_BIND_PARAMETER_CNT (999) bound values. A larger map
    // is split into chunks, and this method is called once per chunk. For example, 2,500 ids run
    // as 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipcontractsAsruDorrodorOfficeDomainModelsContract(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so their positions are fixed and match the indexes 0 to 6
    // used below.
    _stringBuilder.append("SELECT `id`,`service_id`,`citizen_id`,`name`,`beginDate`,`endDate`,`priceId` FROM `contracts` WHERE `citizen_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder for each key. For example, three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // Each key was made by wrapping a whole blob, so array() gives back exactly those bytes to
      // compare with citizen_id.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the column is missing, the method returns with every list left empty. The cursor is
      // still closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "citizen_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfServiceId = 1;
      final int _cursorIndexOfCitizenId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfBeginDate = 4;
      final int _cursorIndexOfEndDate = 5;
      final int _cursorIndexOfPriceId = 6;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only rows whose citizen_id is a key in the map are added. A row without a matching entry
        // is skipped.
        final ArrayList<Contract> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Contract _item_1;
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
          // beginDate must decode to a non-null value. If it does not, the exception ends the
          // whole lookup, and in getCitizenWithContractsById the transaction ends without being
          // marked successful.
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
          // endDate is required in the same way. One contract with a missing date fails the lookup
          // for every citizen.
          if (_tmpEndDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
          }
          final int _tmpPriceId;
          _tmpPriceId = _cursor.getInt(_cursorIndexOfPriceId);
          _item_1 = new Contract(_tmpId,_tmpServiceId,_tmpCitizenId,_tmpName,_tmpBeginDate,_tmpEndDate,_tmpPriceId);
          // Contracts are appended in the order the cursor returns them. The query has no ORDER
          // BY, so that order is not fixed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The contracts cursor is closed on every path, including the early return and a thrown date
      // error.
      _cursor.close();
    }
  }
}
