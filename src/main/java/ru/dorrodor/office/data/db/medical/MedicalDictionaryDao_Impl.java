/*
 * Keeps four reference lists in tables of their own and offers the same operations on each: a
 * blocking read, a Flow that rereads after writes to that table, a batch upsert in one transaction
 * and a clear. The blocking read and the Flow of a table share one private mapper, so a change to
 * that table's columns is made in one place. Three of the tables use an integer id and a nullable
 * name. The storages table uses a UUID blob id and carries its balances as text produced by the
 * shared Converters instance.
 */
package ru.dorrodor.office.data.db.medical;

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

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.dictionaries.Balance;
import ru.dorrodor.office.domain.models.dictionaries.DrugD;
import ru.dorrodor.office.domain.models.dictionaries.Measure;
import ru.dorrodor.office.domain.models.dictionaries.Storage;
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay;

/**
 * Room data access for the medical dictionaries: time_of_takes, drugs_dic, measures and storages.
 * A storage's balances are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicalDictionaryDao_Impl implements MedicalDictionaryDao {
  // The database that every statement, transaction and Flow here runs on.
  private final RoomDatabase __db;

  // Binds an integer id and a nullable name; a row with the same key is replaced.
  private final EntityInsertionAdapter<TimeOfDay> __insertionAdapterOfTimeOfDay;

  private final EntityInsertionAdapter<DrugD> __insertionAdapterOfDrugD;

  private final EntityInsertionAdapter<Measure> __insertionAdapterOfMeasure;

  private final EntityInsertionAdapter<Storage> __insertionAdapterOfStorage;

  // Turns balance lists into the text stored in storages.balances and back; the storage binder and
  // __readStorages both use it.
  private final Converters __converters = new Converters();

  // One shared DELETE per table; each clear method acquires its statement, runs it once and
  // releases it.
  private final SharedSQLiteStatement __preparedStmtOfClearTimeOfTakes;

  private final SharedSQLiteStatement __preparedStmtOfClearDrugD;

  private final SharedSQLiteStatement __preparedStmtOfClearMeasures;

  private final SharedSQLiteStatement __preparedStmtOfClearStorages;

  public MedicalDictionaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeOfDay = new EntityInsertionAdapter<TimeOfDay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `time_of_takes` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, TimeOfDay value) {
        // A null name is stored as NULL rather than being passed to bindString, which rejects
        // null.
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfDrugD = new EntityInsertionAdapter<DrugD>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `drugs_dic` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, DrugD value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfMeasure = new EntityInsertionAdapter<Measure>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `measures` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Measure value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfStorage = new EntityInsertionAdapter<Storage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `storages` (`id`,`name`,`balances`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Storage value) {
        // Unlike the other three tables, the storage key is a UUID stored as a 16-byte blob.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // The converter's output decides the column: null becomes NULL, other text is stored as it
        // is.
        final String _tmp = __converters.fromBalances(value.getBalances());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearTimeOfTakes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from time_of_takes";
        return _query;
      }
    };
    this.__preparedStmtOfClearDrugD = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from drugs_dic";
        return _query;
      }
    };
    this.__preparedStmtOfClearMeasures = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from measures";
        return _query;
      }
    };
    this.__preparedStmtOfClearStorages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from storages";
        return _query;
      }
    };
  }

  // Reads the whole table once in SQLite's own order; an empty table gives an empty list.
  @Override
  public List<TimeOfDay> getTimeOfTakes() {
    final String _sql = "select * from time_of_takes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readTimeOfTakes(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DrugD> getDrugsD() {
    final String _sql = "select * from drugs_dic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readDrugsD(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Measure> getMeasures() {
    final String _sql = "select * from measures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readMeasures(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One bad balances value makes the whole read throw; the other storages are not returned either.
  @Override
  public List<Storage> getStorages() {
    final String _sql = "select * from storages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readStorages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the whole table, then again after every write to time_of_takes.
  @Override
  public Flow<List<TimeOfDay>> getTimeOfTakesFlow() {
    final String _sql = "select * from time_of_takes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: each rerun is a single-table query with no transaction. Only time_of_takes is
    // watched, so writes to the other tables do not re-emit here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"time_of_takes"}, new Callable<List<TimeOfDay>>() {
      @Override
      @NonNull
      public List<TimeOfDay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readTimeOfTakes(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // Flow keeps rerunning it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the whole table, then again after every write to drugs_dic.
  @Override
  public Flow<List<DrugD>> getDrugsDFlow() {
    final String _sql = "select * from drugs_dic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches drugs_dic alone; each rerun maps rows through the same helper as getDrugsD.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drugs_dic"}, new Callable<List<DrugD>>() {
      @Override
      @NonNull
      public List<DrugD> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readDrugsD(_cursor);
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

  // Emits the whole table, then again after every write to measures.
  @Override
  public Flow<List<Measure>> getMeasuresFlow() {
    final String _sql = "select * from measures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches measures alone; each rerun maps rows through the same helper as getMeasures.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"measures"}, new Callable<List<Measure>>() {
      @Override
      @NonNull
      public List<Measure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readMeasures(_cursor);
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

  // Emits the whole table, then again after every write to storages.
  @Override
  public Flow<List<Storage>> getStoragesFlow() {
    final String _sql = "select * from storages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns after writes to storages; an exception from the mapper reaches the collector instead
    // of a list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"storages"}, new Callable<List<Storage>>() {
      @Override
      @NonNull
      public List<Storage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readStorages(_cursor);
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

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void insertTimeOfTakes(List<TimeOfDay> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeOfDay.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void insertDrugD(List<DrugD> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrugD.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void insertMeasure(List<Measure> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeasure.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void insertStorages(List<Storage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Balances are encoded row by row while binding, so a converter exception also ends the
      // batch.
      __insertionAdapterOfStorage.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties time_of_takes in its own transaction; inside a caller's transaction, a failure rolls
  // that transaction back as well.
  @Override
  public void clearTimeOfTakes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTimeOfTakes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even when the delete throws, so the next clear can reuse the shared statement.
      __preparedStmtOfClearTimeOfTakes.release(_stmt);
    }
  }

  @Override
  public void clearDrugD() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDrugD.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDrugD.release(_stmt);
    }
  }

  @Override
  public void clearMeasures() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMeasures.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearMeasures.release(_stmt);
    }
  }

  // Empties storages in its own transaction, which also drops every stored balance list.
  @Override
  public void clearStorages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStorages.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearStorages.release(_stmt);
    }
  }

  // Converters is created here with new, so no converter has to be supplied to the database
  // builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over time_of_takes.
  private List<TimeOfDay> __readTimeOfTakes(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    // Sized from the row count so the list does not have to grow while filling.
    final List<TimeOfDay> _result = new ArrayList<TimeOfDay>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final TimeOfDay _item;
      final int _tmpId;
      // id is read as int, matching the bindLong used when these rows are inserted.
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      // A NULL name comes back as null rather than as an empty string.
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item = new TimeOfDay(_tmpId,_tmpName);
      _result.add(_item);
    }
    return _result;
  }

  // Maps every row of a SELECT * over drugs_dic.
  private List<DrugD> __readDrugsD(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final List<DrugD> _result = new ArrayList<DrugD>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final DrugD _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item = new DrugD(_tmpId,_tmpName);
      _result.add(_item);
    }
    return _result;
  }

  // Maps every row of a SELECT * over measures.
  private List<Measure> __readMeasures(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final List<Measure> _result = new ArrayList<Measure>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Measure _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item = new Measure(_tmpId,_tmpName);
      _result.add(_item);
    }
    return _result;
  }

  // Maps every row of a SELECT * over storages. A balances value that decodes to null throws.
  private List<Storage> __readStorages(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfBalances = CursorUtil.getColumnIndexOrThrow(_cursor, "balances");
    final List<Storage> _result = new ArrayList<Storage>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Storage _item;
      final UUID _tmpId;
      // Rebuilds the UUID from the 16-byte blob written by the storage binder.
      _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      final List<Balance> _tmpBalances;
      final String _tmp;
      // A NULL balances column still reaches toBalances as null, so the row loads only if the
      // converter returns a list for null.
      if (_cursor.isNull(_cursorIndexOfBalances)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfBalances);
      }
      final List<Balance> _tmp_1 = __converters.toBalances(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.dictionaries.Balance>', but it was NULL.");
      } else {
        _tmpBalances = _tmp_1;
      }
      _item = new Storage(_tmpId,_tmpName,_tmpBalances);
      _result.add(_item);
    }
    return _result;
  }
}
