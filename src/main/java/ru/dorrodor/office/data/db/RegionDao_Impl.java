/*
 * Stores and reads regions and their servers in the local Room database. Writes go through two
 * upsert adapters and two delete-all statements, each run in its own transaction. getRegions
 * builds each region together with its servers in several steps: it collects region ids from a
 * cursor, fetches all servers for those ids with an IN query, then rewinds the same cursor and
 * maps the regions. A region's server id list is turned into JSON text by a shared Converters
 * instance when written and parsed back when read. Reading regions needs a Converters result that
 * is not null.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.region.Region;
import ru.dorrodor.office.domain.models.region.RegionWithServers;
import ru.dorrodor.office.domain.models.region.Server;

/**
 * Room data access for regions (table reginos) and their servers. A region's server ids are
 * stored as JSON text; the servers themselves are joined on servers.regionId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDao_Impl implements RegionDao {
  // The database that every query, transaction and prepared statement in this class runs against.
  private final RoomDatabase __db;

  // Binds a Region to the INSERT OR REPLACE statement, so a region with an existing key replaces
  // the old row.
  private final EntityInsertionAdapter<Region> __insertionAdapterOfRegion;

  // One instance is shared by the region adapter and __readRegions, so the list is written to JSON
  // and read back from JSON the same way.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  // Shared statements are compiled once and reused; acquire must always be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfClearRegion;

  private final SharedSQLiteStatement __preparedStmtOfClearServers;

  // Only builds the adapters and statements. No SQL runs until a method is called.
  public RegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegion = new EntityInsertionAdapter<Region>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reginos` (`id`,`name`,`servers`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Region value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        // A null from the converter is stored as SQL NULL. __readRegions then passes that null
        // back to the converter when it reads the row.
        final String _tmp = __converters.fromListIntJson(value.getServers());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `servers` (`id`,`regionId`,`name`,`url`,`apiUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Server value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getRegionId());
        statement.bindString(3, value.getName());
        statement.bindString(4, value.getUrl());
        statement.bindString(5, value.getApiUrl());
      }
    };
    this.__preparedStmtOfClearRegion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reginos";
        return _query;
      }
    };
    this.__preparedStmtOfClearServers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM servers";
        return _query;
      }
    };
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchRegions(List<Region> regions) {
    // Each write method checks this before beginning a blocking transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegion.insert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as fetchRegions for the servers table. A server whose key already exists replaces the
  // stored one.
  @Override
  public void fetchServers(List<Server> regions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServer.insert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every region row. Servers are cleared separately with clearServers.
  @Override
  public void clearRegion() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRegion.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs even if the delete throws, so the shared statement can be reused by the next
      // call.
      __preparedStmtOfClearRegion.release(_stmt);
    }
  }

  @Override
  public void clearServers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearServers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearServers.release(_stmt);
    }
  }

  // Each region with the servers whose regionId is its id, read in one transaction. A region
  // without servers gets an empty list.
  @Override
  public List<RegionWithServers> getRegions() {
    // Both the key pass and the mapping pass read this one result set inside one transaction, so
    // regions and servers come from the same state.
    final String _sql = "SELECT * FROM reginos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true because the cursor is walked twice: once for keys, once for mapping.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Holds one list per region id. The relation fetch fills these lists in place.
        final LongSparseArray<ArrayList<Server>> _collectionServers = new LongSparseArray<ArrayList<Server>>();
        while (_cursor.moveToNext()) {
          final long _key;
          _key = _cursor.getLong(_cursorIndexOfId);
          // The check skips an id that appears twice. Without it, the second put would replace a
          // list that already holds servers.
          if (!_collectionServers.containsKey(_key)) {
            _collectionServers.put(_key, new ArrayList<Server>());
          }
        }
        // Rewinds to before the first row, because the key loop left the cursor at the end and
        // __readRegions starts with moveToNext.
        _cursor.moveToPosition(-1);
        // Must run before regions are mapped, because the loop below looks up lists that are
        // already filled.
        __fetchRelationshipserversAsruDorrodorOfficeDomainModelsRegionServer(_collectionServers);
        final List<Region> _regions = __readRegions(_cursor);
        final List<RegionWithServers> _result = new ArrayList<RegionWithServers>(_regions.size());
        for (Region _tmpRegion : _regions) {
          final ArrayList<Server> _tmpServersCollection;
          // Every region id was added as a key above, so this lookup returns a list and not null.
          _tmpServersCollection = _collectionServers.get(_tmpRegion.getId());
          _result.add(new RegionWithServers(_tmpRegion,_tmpServersCollection));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the regions without servers and without a transaction. It uses the same row mapping as
  // getRegions.
  @Override
  public List<Region> getRegionItems() {
    final String _sql = "SELECT * FROM reginos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readRegions(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every server row, whatever its region, in the order SQLite returns them.
  @Override
  public List<Server> getServers() {
    final String _sql = "SELECT * FROM servers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apiUrl");
      // getCount is used only to size the list.
      final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Server _item;
        _item = new Server(_cursor.getInt(_cursorIndexOfId),_cursor.getInt(_cursorIndexOfRegionId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfUrl),_cursor.getString(_cursorIndexOfApiUrl));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the Converters instance is created directly in a field and not supplied to Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over reginos. A servers value that decodes to null throws.
  private List<Region> __readRegions(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfServers = CursorUtil.getColumnIndexOrThrow(_cursor, "servers");
    // Column indexes are looked up by name, so any column order in SELECT * works. A missing
    // column throws.
    final List<Region> _result = new ArrayList<Region>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Region _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final List<Integer> _tmpServers;
      final String _tmp;
      // A NULL servers column becomes a null string. The converter's answer to that null decides
      // whether the row throws below.
      if (_cursor.isNull(_cursorIndexOfServers)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfServers);
      }
      final List<Integer> _tmp_1 = __converters.toListIntJson(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
      } else {
        _tmpServers = _tmp_1;
      }
      _item = new Region(_tmpId,_tmpName,_tmpServers);
      _result.add(_item);
    }
    return _result;
  }

  // Fills each region id's list with its servers, in cursor order.
  private void __fetchRelationshipserversAsruDorrodorOfficeDomainModelsRegionServer(
      final LongSparseArray<ArrayList<Server>> _map) {
    // An empty map means there are no regions, so no query is run. This also avoids building IN
    // ().
    if (_map.isEmpty()) {
      return;
    }
    // Too many ids for one statement's bind limit. The library splits the map into smaller maps
    // and calls this method again for each, filling the same lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipserversAsruDorrodorOfficeDomainModelsRegionServer(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`regionId`,`name`,`url`,`apiUrl` FROM `servers` WHERE `regionId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key. For keys 3, 7 and 9 the SQL ends in IN (?,?,?), bound in key
    // order as 3, 7, 9.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs without its own transaction. In getRegions it runs inside the transaction that is
    // already open there.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the regionId column is missing, the method returns early and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "regionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are valid because the SELECT above names the five columns in exactly this
      // order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfRegionId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfApiUrl = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose regionId has no list in the map is skipped and not added anywhere.
        final ArrayList<Server> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Server _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpRegionId;
          _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpApiUrl;
          _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
          _item_1 = new Server(_tmpId,_tmpRegionId,_tmpName,_tmpUrl,_tmpApiUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
