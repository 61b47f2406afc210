/*
 * Keeps a list of tracked positions in the locations table. fetchLocations upserts a batch, clear
 * removes all rows, and three reads return every row. getCoordinates and getCoordinatesOnce share
 * one blocking read inside a transaction. getCoordinateFlow reruns the same SELECT each time the
 * locations table changes. Both paths map rows through __readCoordinates, so a column change there
 * reaches every read.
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

import ru.dorrodor.office.domain.Coordinate;

/**
 * Room data access for the tracked locations, keyed by their epoch-millisecond timestamp. The reads
 * are declared @Transaction, so each runs inside its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoordinateDao_Impl implements CoordinateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Coordinate> __insertionAdapterOfCoordinate;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CoordinateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds timestamp, latitude and longitude, in that order, to the three ? marks of the INSERT.
    this.__insertionAdapterOfCoordinate = new EntityInsertionAdapter<Coordinate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with a stored one on a unique or primary key
        // replaces it instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `locations` (`timestamp`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Coordinate value) {
        // The timestamp is a primitive long and the coordinates are primitive doubles, so none of
        // the three ever binds NULL.
        statement.bindLong(1, value.getTimestamp());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
      }
    };
    // The reusable DELETE for clear, acquired and released on each call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchLocations(List<Coordinate> coordinates) {
    // Fails fast when called from a coroutine context that inherited a suspending transaction but
    // is not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list simply commits an empty transaction.
      __insertionAdapterOfCoordinate.insert(coordinates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Borrowed shared statement; the outer finally returns it even if the DELETE or the commit
    // throws.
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
  public List<Coordinate> getCoordinates() {
    // Blocks until every row has been read and mapped.
    return __queryCoordinates();
  }

  @Override
  public List<Coordinate> getCoordinatesOnce() {
    // Same query, transaction and result as getCoordinates.
    return __queryCoordinates();
  }

  // Emits every location, then again after every write to locations. Each rerun reads in a
  // transaction, as the method is declared @Transaction.
  @Override
  public Flow<List<Coordinate>> getCoordinateFlow() {
    final String _sql = "SELECT * FROM locations";
    // Acquired once for the life of the Flow and reused by every rerun. It goes back to the pool
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true runs each rerun on Room's transaction executor. The table array names the only table
    // whose changes make the Flow query again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"locations"}, new Callable<List<Coordinate>>() {
      @Override
      @NonNull
      public List<Coordinate> call() throws Exception {
        __db.beginTransaction();
        try {
          // false is enough because the rows are mapped in a single forward pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<Coordinate> _result = __readCoordinates(_cursor);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs only when the callable is garbage-collected, so until then the query object stays out
      // of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The blocking read shared by getCoordinates and getCoordinatesOnce.
  private List<Coordinate> __queryCoordinates() {
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast in a context that inherited a suspending transaction from another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Coordinate> _result = __readCoordinates(_cursor);
        // Marked successful only after mapping succeeds; a throw in __readCoordinates ends this
        // read-only transaction as rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query object are freed inside the transaction, before endTransaction runs in
        // the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Maps every row of a SELECT * over locations.
  private List<Coordinate> __readCoordinates(Cursor _cursor) {
    // Indexes are found by name, so the column order of SELECT * doesn't matter; a missing column
    // throws.
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    // Sized to the row count up front. An empty table gives an empty list, never null.
    final List<Coordinate> _result = new ArrayList<Coordinate>(_cursor.getCount());
    // Starts from the cursor's current position, which for a fresh cursor is before the first row.
    while (_cursor.moveToNext()) {
      final Coordinate _item;
      final long _tmpTimestamp;
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      final double _tmpLatitude;
      _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      final double _tmpLongitude;
      _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      _item = new Coordinate(_tmpTimestamp,_tmpLatitude,_tmpLongitude);
      _result.add(_item);
    }
    return _result;
  }
}
