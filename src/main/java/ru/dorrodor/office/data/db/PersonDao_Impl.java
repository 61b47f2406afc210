/*
 * Stores, reads and deletes rows of the `person` table in a Room database, mapping each row to a
 * `Person` and back. Writes go through one insertion adapter that binds ten columns in a fixed
 * order, plus one shared DELETE statement. Every read, whether one-shot or a Flow, passes its
 * cursor to a single private row mapper, so column handling lives in one place. Ids travel as
 * blobs made by `UUIDUtil`, and the birth date goes to and from text through one `Converters`
 * instance shared by the writer and the reader.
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
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.Person;

/**
 * Room data access for the persons acts are written for.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonDao_Impl implements PersonDao {
  // The database that every statement and query runs against, and the owner of the transactions
  // opened below.
  private final RoomDatabase __db;

  // Reused for every upsert. Its placeholders are numbered 1 to 10 in the column order of the
  // INSERT text, so `bind` must keep that same order.
  private final EntityInsertionAdapter<Person> __insertionAdapterOfPerson;

  // One instance serves both directions of the birth-date conversion, so text written by `bind` is
  // read back by the matching `stringToLocalDateTime` in the mapper.
  private final Converters __converters = new Converters();

  // Lets the delete be compiled once and lent out through `acquire`/`release` instead of being
  // prepared on every call.
  private final SharedSQLiteStatement __preparedStmtOfClearPersons;

  public PersonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row whose key already exists overwrite the stored row instead of
        // aborting the insert, so repeated calls to `fetchPersons` act as upserts.
        return "INSERT OR REPLACE INTO `person` (`id`,`name`,`lastName`,`firstName`,`middleName`,`birthDate`,`email`,`materialStatus`,`identityCard`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Person value) {
        // Only `id` and `name` are bound without a null check, so callers must supply both. Every
        // other column binds SQL NULL when its value is null.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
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
        // The date is converted first and the null test is made on the converted string, so
        // anything the converter maps to null is stored as NULL.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBirthDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (value.getEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEmail());
        }
        if (value.getMaterialStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMaterialStatus());
        }
        if (value.getIdentityCard() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getIdentityCard());
        }
        if (value.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfClearPersons = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every person row is removed.
        final String _query = "DELETE FROM person";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchPersons(List<Person> persons) {
    // Checks first that the call is not made inside a suspending transaction, because this method
    // blocks on the caller's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPerson.insert(persons);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is never left open even when an insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void clearPersons() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outer finally returns it even if the delete
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPersons.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPersons.release(_stmt);
    }
  }

  // Emits every person, then again after every write to person.
  @Override
  public Flow<List<Person>> getPersons() {
    final String _sql = "SELECT * FROM person";
    // The query has no arguments. The same object is reused by every run of the callable below, so
    // it is released only when that callable is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `false` runs each query outside a transaction. The table list names `person` as the
    // table whose writes trigger a fresh query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"person"}, new Callable<List<Person>>() {
      @Override
      @NonNull
      public List<Person> call() throws Exception {
        // Each emission opens its own cursor and closes it before the list is returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readPersons(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the query once the callable is no longer reachable, since no single run owns it.
        _statement.release();
      }
    });
  }

  // Null when no person has this id.
  @Override
  public Person getPersonById(UUID id) {
    final String _sql = "SELECT * FROM person WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is encoded the same way as in the insert adapter, so the blob comparison in WHERE
    // matches stored ids.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Person> _list = __readPersons(_cursor);
      // The shared mapper always builds a list, and only its first element is returned.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One placeholder per id. Ids with no stored person are left out.
  @Override
  public List<Person> getRangePersons(List<UUID> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM person WHERE id in (");
    final int _inputSize = ids.size();
    // For example, three ids give "SELECT * FROM person WHERE id in (?,?,?)" with `_argCount` 3,
    // and the loop below fills positions 1 to 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readPersons(_cursor);
    } finally {
      _cursor.close();
      // Both the cursor and the acquired query are freed even if mapping throws.
      _statement.release();
    }
  }

  // Returns an empty list: this accessor names no converter classes to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over person.
  private List<Person> __readPersons(Cursor _cursor) {
    // Indices are looked up by name once before the loop, so the mapper does not depend on the
    // column order of SELECT *. It throws if any of the ten columns is absent.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfMaterialStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "materialStatus");
    final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    // The row count presizes the list, and a cursor with no rows yields an empty list.
    final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Person _item;
      final UUID _tmpId;
      // `id` and `name` are read without `isNull` checks, while each later column is checked so
      // that SQL NULL becomes Java null.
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
      // The converter receives null for a NULL column, mirroring `bind`, which stores NULL when
      // the converter returned null.
      _tmpBirthDate = __converters.stringToLocalDateTime(_tmp);
      final String _tmpEmail;
      if (_cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      }
      final String _tmpMaterialStatus;
      if (_cursor.isNull(_cursorIndexOfMaterialStatus)) {
        _tmpMaterialStatus = null;
      } else {
        _tmpMaterialStatus = _cursor.getString(_cursorIndexOfMaterialStatus);
      }
      final String _tmpIdentityCard;
      if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
        _tmpIdentityCard = null;
      } else {
        _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
      }
      final String _tmpAddress;
      if (_cursor.isNull(_cursorIndexOfAddress)) {
        _tmpAddress = null;
      } else {
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
      }
      // The constructor arguments follow the INSERT's column order. Adding or reordering a
      // `Person` field means changing this call, `bind` and the INSERT text together.
      _item = new Person(_tmpId,_tmpName,_tmpLastName,_tmpFirstName,_tmpMiddleName,_tmpBirthDate,_tmpEmail,_tmpMaterialStatus,_tmpIdentityCard,_tmpAddress);
      _result.add(_item);
    }
    return _result;
  }
}
