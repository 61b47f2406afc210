/*
 * Stores saved searches, each a list of UUIDs plus a total, in the search table. Writes are an
 * upsert of a list, a delete by id, and an UPDATE that replaces only the ids column; each runs in
 * its own transaction. Reads are a single lookup and a Flow that queries again when the table
 * changes. Both reads use __readSearches, which parses the JSON ids through the shared Converters
 * instance. Parsing must give a list, or the read throws.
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
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.Search;

/**
 * Room data access for saved person searches. The id list is stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Search> __insertionAdapterOfSearch;

  // Shared by the insert adapter, updateIds and __readSearches, so ids are encoded and decoded the
  // same way everywhere.
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfRemoveById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIds;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch = new EntityInsertionAdapter<Search>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A search whose key already exists replaces the stored row, including its ids and total.
        return "INSERT OR REPLACE INTO `search` (`id`,`ids`,`total`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Search value) {
        statement.bindLong(1, value.getId());
        // A null JSON string is bound as SQL NULL and not as text.
        final String _tmp = __converters.fromListUUIDJson(value.getIds());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, value.getTotal());
      }
    };
    this.__preparedStmtOfRemoveById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM search WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE search SET ids = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetch(List<Search> search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
    // The id is bound before the transaction starts. The statement stays acquired until the
    // finally releases it.
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveById.release(_stmt);
    }
  }

  // The list goes through the converter as one JSON text value.
  @Override
  public void updateIds(int id, List<UUID> ids) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIds.acquire();
    final String _tmp = __converters.fromListUUIDJson(ids);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // Parameter 1 is the JSON and parameter 2 is the id, matching the order of the placeholders in
    // the UPDATE.
    _stmt.bindLong(2, id);
    try {
      __db.beginTransaction();
      try {
        // Only ids changes; total keeps its stored value. An unknown id updates no rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIds.release(_stmt);
    }
  }

  // Null when no search has this id.
  @Override
  public Search getSearch(int id) {
    final String _sql = "SELECT * FROM search WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Search> _list = __readSearches(_cursor);
      // Only the first mapped row is returned, so any other rows with the same id are ignored.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits every search, then again after every write to search.
  @Override
  public Flow<List<Search>> getSearchFlow() {
    final String _sql = "SELECT * FROM search";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each query runs outside a transaction. The table list tells Room
    // which writes trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"search"}, new Callable<List<Search>>() {
      @Override
      @NonNull
      public List<Search> call() throws Exception {
        // The same acquired statement is run again on every emission, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readSearches(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, because each
        // emission reuses it.
        _statement.release();
      }
    });
  }

  // Empty because Converters is created directly in a field and not supplied to Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over search. An ids value that decodes to null throws.
  private List<Search> __readSearches(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
    final List<Search> _result = new ArrayList<Search>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Search _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final List<UUID> _tmpIds;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfIds)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfIds);
      }
      // A NULL ids column reaches the converter as null. Whether that row throws depends on the
      // converter's answer.
      final List<UUID> _tmp_1 = __converters.toListUUIDJson(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
      } else {
        _tmpIds = _tmp_1;
      }
      final int _tmpTotal;
      _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
      _item = new Search(_tmpId,_tmpIds,_tmpTotal);
      _result.add(_item);
    }
    return _result;
  }
}
