/*
 * Persists Fix rows, their FixItem rows and their FileFix rows together with their sync status,
 * and reads them back either flat or assembled into object trees. Writes go through three
 * insertion adapters, one per table, each call in its own transaction; each clear method empties
 * one table with a reusable DELETE. The tree reads first scan parent rows for their keys, then
 * fill children through IN (...) queries in the __fetchRelationship helpers, keyed by
 * ByteBuffer-wrapped UUID blobs, and only then map the parents, which is why those cursors are
 * rewound. Shared mappers and the SyncStatus name conversions keep each row format in one place.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;
import android.net.Uri;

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

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.file.FileFix;
import ru.dorrodor.office.domain.models.fix.Fix;
import ru.dorrodor.office.domain.models.fix.FixItem;
import ru.dorrodor.office.domain.models.fix.FixItemWithFiles;
import ru.dorrodor.office.domain.models.fix.FixWithItems;
import ru.dorrodor.office.domain.models.fix.FixWithSchedule;
import ru.dorrodor.office.domain.models.fix.SyncStatus;
import ru.dorrodor.office.domain.models.schedule.Schedule;

/**
 * Room data access for the visit fixes kept for sync: fix (keyed by its schedule id), its items in
 * fix_item (fixParentId = fix.scheduleId) and their files in file_fix (fixItemParentId =
 * fix_item.planId). Deleting a fix deletes its items and their files (ON DELETE CASCADE). Dates
 * and times are stored as converter text, decimals as text, the sync status by its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FixDao_Impl implements FixDao {
  // The database every statement here runs against; all three adapters and the three DELETE
  // statements are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Fix> __insertionAdapterOfFix;

  // Turns dates, times, decimals and Uris into the text stored in fix, fix_item and file_fix, and
  // back again. The DAO creates it itself instead of getting it from the database.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<FixItem> __insertionAdapterOfFixItem;

  private final EntityInsertionAdapter<FileFix> __insertionAdapterOfFileFix;

  private final SharedSQLiteStatement __preparedStmtOfClearFix;

  private final SharedSQLiteStatement __preparedStmtOfClearFileFix;

  private final SharedSQLiteStatement __preparedStmtOfClearFixItem;

  public FixDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the nine fix columns in the order of the INSERT's ? marks. Nullable fields bind NULL
    // when absent.
    this.__insertionAdapterOfFix = new EntityInsertionAdapter<Fix>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE deletes the old row first, and with it (ON DELETE CASCADE) its items and files.
        return "INSERT OR REPLACE INTO `fix` (`scheduleId`,`date`,`beginDate`,`endDate`,`latitude`,`longitude`,`comment`,`commentDate`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Fix value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getScheduleId()));
        // date goes through fromLocalDate, while beginDate and endDate go through fromLocalTime:
        // they hold LocalTime values and are read back as LocalTime.
        final String _tmp = __converters.fromLocalDate(value.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromLocalTime(value.getBeginDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __converters.fromLocalTime(value.getEndDate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // latitude and longitude are boxed Doubles and bind NULL when absent.
        if (value.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getLongitude());
        }
        if (value.getComment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getComment());
        }
        // commentDate is the only optional temporal column. __readFixes accepts NULL here but not
        // in date, beginDate or endDate.
        final String _tmp_3 = __converters.localDateTimeToTimestamp(value.getCommentDate());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // Stored by constant name, so a SyncStatus constant that is renamed or dropped makes its
        // old rows fail to read in __SyncStatus_stringToEnum.
        statement.bindString(9, __SyncStatus_enumToString(value.getSyncStatus()));
      }
    };
    // Binds one fix item. planId, fixParentId and serviceId are always bound as blobs; contractId
    // may be NULL.
    this.__insertionAdapterOfFixItem = new EntityInsertionAdapter<FixItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an item that clashes with a stored row on a unique or primary key
        // replaces it instead of failing the batch.
        return "INSERT OR REPLACE INTO `fix_item` (`planId`,`fixParentId`,`serviceId`,`contractId`,`volume`,`totalVolume`,`count`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FixItem value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getPlanId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getFixParentId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getServiceId()));
        if (value.getContractId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getContractId()));
        }
        // volume, totalVolume and count are stored as converter text. count must convert back to
        // non-null, or __readFixItem throws on read.
        final String _tmp = __converters.bigDecimalToString(value.getVolume());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.bigDecimalToString(value.getTotalVolume());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __converters.bigDecimalToString(value.getCount());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
      }
    };
    // Binds one file. The two Uris are stored as converter text, and description and size may be
    // NULL.
    this.__insertionAdapterOfFileFix = new EntityInsertionAdapter<FileFix>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `file_fix` (`id`,`fixItemParentId`,`name`,`description`,`size`,`uriPreview`,`uriData`,`isSync`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FileFix value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getFixItemParentId()));
        statement.bindString(3, value.getName());
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        if (value.getSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getSize());
        }
        final String _tmp = __converters.toStringFromUri(value.getUriPreview());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __converters.toStringFromUri(value.getUriData());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // SQLite has no boolean type, so isSync is stored as 1 or 0.
        final int _tmp_2 = value.isSync() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    };
    // Each clear method has its own shared DELETE, compiled on first use.
    this.__preparedStmtOfClearFix = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fix";
        return _query;
      }
    };
    this.__preparedStmtOfClearFileFix = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM file_fix";
        return _query;
      }
    };
    this.__preparedStmtOfClearFixItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fix_item";
        return _query;
      }
    };
  }

  @Override
  public void fetchFix(Fix fix) {
    // A one-row write in its own transaction, committed before fetchFixItems for the same fix can
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFix.insert(fix);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch. Each
  // item's fix must already be stored (foreign key).
  @Override
  public void fetchFixItems(List<FixItem> fixItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Iterable) binds and runs the compiled statement once per item; an empty list
      // commits without writing.
      __insertionAdapterOfFixItem.insert(fixItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same for files; each file's item must already be stored (foreign key).
  @Override
  public void fetchFixFiles(List<FileFix> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileFix.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearFix() {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared DELETE; the outer finally returns it even when the transaction
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFix.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearFix.release(_stmt);
    }
  }

  @Override
  public void clearFileFix() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFileFix.acquire();
    try {
      __db.beginTransaction();
      try {
        // The returned row count is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearFileFix.release(_stmt);
    }
  }

  @Override
  public void clearFixItem() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFixItem.acquire();
    try {
      __db.beginTransaction();
      try {
        // Each clear commits on its own, so emptying several tables takes separate calls and
        // separate transactions.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearFixItem.release(_stmt);
    }
  }

  // At most 10 stored fix items, of any fix.
  @Override
  public List<FixItem> getPlanItems() {
    // There is no ORDER BY, so SQLite decides which ten rows come back.
    final String _sql = "SELECT * FROM fix_item WHERE planId IS NOT NULL LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false is enough because the cursor is walked forward once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfFixParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "fixParentId");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfTotalVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVolume");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Column indexes are found by name once and passed to __readFixItem for every row.
      final List<FixItem> _result = new ArrayList<FixItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFixItem(_cursor, _cursorIndexOfPlanId, _cursorIndexOfFixParentId, _cursorIndexOfServiceId, _cursorIndexOfContractId, _cursorIndexOfVolume, _cursorIndexOfTotalVolume, _cursorIndexOfCount));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The fix with its items, each with its files. Null when no fix has this schedule id.
  @Override
  public FixWithItems getFixWithItemsById(UUID id) {
    final String _sql = "SELECT * FROM fix WHERE scheduleId = ?";
    // One argument: the schedule id, bound as the same 16-byte blob the adapter writes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    // true lets DBUtil copy the rows into memory when they don't fit one cursor window. This
    // cursor is rewound and read again after the relation queries run on the same connection.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      // Maps each fix key to the list its items will be added to.
      final ArrayMap<ByteBuffer, ArrayList<FixItemWithFiles>> _collectionItems = new ArrayMap<ByteBuffer, ArrayList<FixItemWithFiles>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        // Keys are wrapped in ByteBuffer because byte[] compares by identity, while ByteBuffer
        // equals and hashCode compare contents. Two reads of the same blob therefore find the same
        // entry.
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfScheduleId));
        // Only the first time a key is seen does it get a list, so a repeated id shares one list.
        if (!_collectionItems.containsKey(_key)) {
          _collectionItems.put(_key, new ArrayList<FixItemWithFiles>());
        }
      }
      // Rewinds to before the first row so that __readFixes, which walks with moveToNext, sees
      // every row again. Without this step the result would be empty.
      _cursor.moveToPosition(-1);
      // Fills the lists in place before the fixes are mapped.
      __fetchRelationshipfixItemAsruDorrodorOfficeDomainModelsFixFixItemWithFiles(_collectionItems);
      final List<Fix> _fixes = __readFixes(_cursor);
      final FixWithItems _result;
      // Only the first fix is used; an empty result gives null.
      if (!_fixes.isEmpty()) {
        final Fix _tmpFix = _fixes.get(0);
        final ArrayList<FixItemWithFiles> _tmpItemsCollection;
        // Re-encodes the mapped id to find its list. The key scan added a list for every row, so
        // this is not null for a fix read from this cursor.
        _tmpItemsCollection = _collectionItems.get(ByteBuffer.wrap(UUIDUtil.convertUUIDToByte(_tmpFix.getScheduleId())));
        _result = new FixWithItems(_tmpFix,_tmpItemsCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits every fix with its schedule (schedules.id = fix.scheduleId), then again after every
  // write to fix or schedules. A fix whose schedule is missing fails the read.
  @Override
  public Flow<List<FixWithSchedule>> getFixesFlow() {
    final String _sql = "SELECT * FROM fix";
    // Held for the Flow's life and returned to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs reruns on the query executor without an outer transaction. A change to either
    // table in the array triggers a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"schedules",
        "fix"}, new Callable<List<FixWithSchedule>>() {
      @Override
      @NonNull
      public List<FixWithSchedule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
          final ArrayMap<ByteBuffer, Schedule> _collectionSchedule = new ArrayMap<ByteBuffer, Schedule>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfScheduleId));
            // A null value marks the id as wanted, and the schedule fetch later replaces it.
            // Repeated ids collapse into one key.
            _collectionSchedule.put(_key, null);
          }
          _cursor.moveToPosition(-1);
          // Loads all wanted schedules in one IN query, or in chunks when there are very many ids.
          __fetchRelationshipschedulesAsruDorrodorOfficeDomainModelsScheduleSchedule(_collectionSchedule);
          final List<Fix> _fixes = __readFixes(_cursor);
          final List<FixWithSchedule> _result = new ArrayList<FixWithSchedule>(_fixes.size());
          for (Fix _tmpFix : _fixes) {
            final Schedule _tmpSchedule;
            _tmpSchedule = _collectionSchedule.get(ByteBuffer.wrap(UUIDUtil.convertUUIDToByte(_tmpFix.getScheduleId())));
            if (_tmpSchedule == null) {
              throw new IllegalStateException("Relationship item 'schedule' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'scheduleId' and entityColumn named 'id'.");
            }
            _result.add(new FixWithSchedule(_tmpFix,_tmpSchedule));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the callable is garbage-collected, so the query object stays out of the
        // pool until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<Fix> getFixes() {
    // A flat list with no children. __readFixes throws if any row breaks its non-null rules.
    final String _sql = "SELECT * FROM fix";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFixes(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes are needed from the database; the DAO builds its own Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each listed constant to its own name. The default branch is reached only by a SyncStatus
  // constant not listed here, and a null status throws NullPointerException from the switch.
  private String __SyncStatus_enumToString(final SyncStatus _value) {
    switch (_value) {
      case NOT_SYNC: return "NOT_SYNC";
      case SUCCESS: return "SUCCESS";
      case FAILURE: return "FAILURE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse mapping. A stored name matching none of the three cases throws
  // IllegalArgumentException, which fails the whole read.
  private SyncStatus __SyncStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "NOT_SYNC": return SyncStatus.NOT_SYNC;
      case "SUCCESS": return SyncStatus.SUCCESS;
      case "FAILURE": return SyncStatus.FAILURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Maps every row of a SELECT * over fix.
  private List<Fix> __readFixes(Cursor _cursor) {
    // Indexes are found by name, so this works on any cursor carrying the fix columns in any
    // order.
    final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
    final int _cursorIndexOfCommentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commentDate");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
    // Reads from the cursor's current position onward, so callers must pass a fresh or rewound
    // cursor.
    final List<Fix> _result = new ArrayList<Fix>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Fix _item;
      final UUID _tmpScheduleId;
      _tmpScheduleId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfScheduleId));
      final LocalDate _tmpDate;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfDate);
      }
      // date, beginDate and endDate must each convert to non-null, or the read stops with
      // IllegalStateException.
      _tmpDate = __converters.toLocalDate(_tmp);
      if (_tmpDate == null) {
        throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
      }
      final LocalTime _tmpBeginDate;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfBeginDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfBeginDate);
      }
      _tmpBeginDate = __converters.toLocalTime(_tmp_1);
      if (_tmpBeginDate == null) {
        throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
      }
      final LocalTime _tmpEndDate;
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfEndDate)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
      }
      _tmpEndDate = __converters.toLocalTime(_tmp_2);
      if (_tmpEndDate == null) {
        throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
      }
      final Double _tmpLatitude;
      if (_cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      }
      final Double _tmpLongitude;
      if (_cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      }
      final String _tmpComment;
      if (_cursor.isNull(_cursorIndexOfComment)) {
        _tmpComment = null;
      } else {
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
      }
      final LocalDateTime _tmpCommentDate;
      final String _tmp_3;
      if (_cursor.isNull(_cursorIndexOfCommentDate)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getString(_cursorIndexOfCommentDate);
      }
      // commentDate is allowed to stay null.
      _tmpCommentDate = __converters.stringToLocalDateTime(_tmp_3);
      final SyncStatus _tmpSyncStatus;
      // A NULL syncStatus reaches the switch as null, and a switch on null throws
      // NullPointerException.
      _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
      _item = new Fix(_tmpScheduleId,_tmpDate,_tmpBeginDate,_tmpEndDate,_tmpLatitude,_tmpLongitude,_tmpComment,_tmpCommentDate,_tmpSyncStatus);
      _result.add(_item);
    }
    return _result;
  }

  // Maps the current fix_item row at the given column indexes.
  private FixItem __readFixItem(Cursor _cursor, int _cursorIndexOfPlanId,
      int _cursorIndexOfFixParentId, int _cursorIndexOfServiceId, int _cursorIndexOfContractId,
      int _cursorIndexOfVolume, int _cursorIndexOfTotalVolume, int _cursorIndexOfCount) {
    // Maps the row the cursor is on without moving it. The caller owns iteration and index lookup,
    // so getPlanItems (indexes found by name) and the relation fetch (fixed positions) can share
    // it.
    final UUID _tmpPlanId;
    _tmpPlanId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlanId));
    final UUID _tmpFixParentId;
    _tmpFixParentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFixParentId));
    final UUID _tmpServiceId;
    _tmpServiceId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfServiceId));
    final UUID _tmpContractId;
    // contractId is the only optional UUID.
    if (_cursor.isNull(_cursorIndexOfContractId)) {
      _tmpContractId = null;
    } else {
      _tmpContractId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfContractId));
    }
    final BigDecimal _tmpVolume;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfVolume)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfVolume);
    }
    // volume and totalVolume may be null; count may not.
    _tmpVolume = __converters.stringToBigDecimal(_tmp);
    final BigDecimal _tmpTotalVolume;
    final String _tmp_1;
    if (_cursor.isNull(_cursorIndexOfTotalVolume)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(_cursorIndexOfTotalVolume);
    }
    _tmpTotalVolume = __converters.stringToBigDecimal(_tmp_1);
    final BigDecimal _tmpCount;
    final String _tmp_2;
    if (_cursor.isNull(_cursorIndexOfCount)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getString(_cursorIndexOfCount);
    }
    _tmpCount = __converters.stringToBigDecimal(_tmp_2);
    if (_tmpCount == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
    }
    return new FixItem(_tmpPlanId,_tmpFixParentId,_tmpServiceId,_tmpContractId,_tmpVolume,_tmpTotalVolume,_tmpCount);
  }

  // Fills each fix's list with its items, each carrying its files. Fixes without items keep an
  // empty list.
  private void __fetchRelationshipfixItemAsruDorrodorOfficeDomainModelsFixFixItemWithFiles(
      final ArrayMap<ByteBuffer, ArrayList<FixItemWithFiles>> _map) {
    // Returns at once when there are no parent keys, so an empty IN () is never built.
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite accepts at most MAX_BIND_PARAMETER_CNT (999) bound arguments, so a larger map is
    // split. With 2,500 keys, this method runs again on chunks of 999, 999 and 502, each filling
    // the same shared lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfixItemAsruDorrodorOfficeDomainModelsFixFixItemWithFiles(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `planId`,`fixParentId`,`serviceId`,`contractId`,`volume`,`totalVolume`,`count` FROM `fix_item` WHERE `fixParentId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, separated by commas: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments precede the keys, so the count is just the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array() returns the whole wrapped blob, because each key wraps a freshly read byte array
      // from offset zero.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    // true because this cursor is walked twice: once for the file keys, once for mapping.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is found by name. If it is absent (-1), the method returns and every list
      // stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fixParentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT built above; change one and
      // the other must change too.
      final int _cursorIndexOfPlanId = 0;
      final int _cursorIndexOfFixParentId = 1;
      final int _cursorIndexOfServiceId = 2;
      final int _cursorIndexOfContractId = 3;
      final int _cursorIndexOfVolume = 4;
      final int _cursorIndexOfTotalVolume = 5;
      final int _cursorIndexOfCount = 6;
      final ArrayMap<ByteBuffer, ArrayList<FileFix>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<FileFix>>();
      while (_cursor.moveToNext()) {
        // The first pass collects each item's planId as the key for its file list.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlanId));
        if (!_collectionFiles.containsKey(_tmpKey)) {
          _collectionFiles.put(_tmpKey, new ArrayList<FileFix>());
        }
      }
      // Rewound so the second pass below maps every item.
      _cursor.moveToPosition(-1);
      // Files are fetched before items are built, so each FixItemWithFiles receives its already
      // filled list.
      __fetchRelationshipfileFixAsruDorrodorOfficeDomainModelsFileFileFix(_collectionFiles);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<FixItemWithFiles> _tmpRelation = _map.get(_tmpKey_1);
        // Rows whose parent key isn't in this map are skipped.
        if (_tmpRelation != null) {
          final FixItem _tmpItem = __readFixItem(_cursor, _cursorIndexOfPlanId, _cursorIndexOfFixParentId, _cursorIndexOfServiceId, _cursorIndexOfContractId, _cursorIndexOfVolume, _cursorIndexOfTotalVolume, _cursorIndexOfCount);
          final ArrayList<FileFix> _tmpFilesCollection;
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlanId));
          // Every planId got a list in the first pass, so this lookup finds one for each row of
          // this cursor.
          _tmpFilesCollection = _collectionFiles.get(_key_1);
          _tmpRelation.add(new FixItemWithFiles(_tmpItem,_tmpFilesCollection));
        }
      }
    } finally {
      // Closed even when a nested fetch or mapping throws.
      _cursor.close();
    }
  }

  // Fills each item's list with its files, in cursor order.
  private void __fetchRelationshipfileFixAsruDorrodorOfficeDomainModelsFileFileFix(
      final ArrayMap<ByteBuffer, ArrayList<FileFix>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // Nothing to fetch for an empty key set.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunked the same way as the item fetch. The lists are shared objects, so filling them in
    // each chunk carries the results back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfileFixAsruDorrodorOfficeDomainModelsFileFileFix(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`fixItemParentId`,`name`,`description`,`size`,`uriPreview`,`uriData`,`isSync` FROM `file_fix` WHERE `fixItemParentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    // false is enough because this cursor is walked forward once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fixItemParentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfFixItemParentId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfUriPreview = 5;
      final int _cursorIndexOfUriData = 6;
      final int _cursorIndexOfIsSync = 7;
      while (_cursor.moveToNext()) {
        // The key is the fixItemParentId blob, matching the planId keys the caller put in.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<FileFix> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final FileFix _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpFixItemParentId;
          _tmpFixItemParentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFixItemParentId));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final Integer _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          }
          final Uri _tmpUriPreview;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfUriPreview)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfUriPreview);
          }
          _tmpUriPreview = __converters.fromStringToUri(_tmp);
          final Uri _tmpUriData;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUriData)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUriData);
          }
          _tmpUriData = __converters.fromStringToUri(_tmp_1);
          final boolean _tmpIsSync;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
          // Any nonzero value reads as true.
          _tmpIsSync = _tmp_2 != 0;
          _item_1 = new FileFix(_tmpId,_tmpFixItemParentId,_tmpName,_tmpDescription,_tmpSize,_tmpUriPreview,_tmpUriData,_tmpIsSync);
          // Files are appended in the order SQLite returns them, with no sorting.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the value for each schedule id with its schedule row; ids without one stay null.
  private void __fetchRelationshipschedulesAsruDorrodorOfficeDomainModelsScheduleSchedule(
      final ArrayMap<ByteBuffer, Schedule> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // Nothing to look up for an empty key set.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because the values are single schedules. RelationUtil copies each chunk's results
      // back into this map instead of relying on filling in place.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipschedulesAsruDorrodorOfficeDomainModelsScheduleSchedule(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list; the fixed indexes below follow its order.
    _stringBuilder.append("SELECT `id`,`citizenId`,`title`,`workAction`,`beginDate`,`endDate`,`beginDateStart`,`summaryTime`,`actualBeginDate`,`actualEndDate`,`actualSummaryTime`,`rating`,`ratingNote`,`cId`,`cNote`,`cReadDate` FROM `schedules` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // -1 when the id column is absent, in which case the method returns and every value stays
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCitizenId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfWorkAction = 3;
      final int _cursorIndexOfBeginDate = 4;
      final int _cursorIndexOfEndDate = 5;
      final int _cursorIndexOfBeginDateStart = 6;
      final int _cursorIndexOfSummaryTime = 7;
      final int _cursorIndexOfActualBeginDate = 8;
      final int _cursorIndexOfActualEndDate = 9;
      final int _cursorIndexOfActualSummaryTime = 10;
      final int _cursorIndexOfRating = 11;
      final int _cursorIndexOfRatingNote = 12;
      final int _cursorIndexOfCId = 13;
      final int _cursorIndexOfCNote = 14;
      final int _cursorIndexOfCReadDate = 15;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only ids the caller asked for are stored.
        if (_map.containsKey(_key)) {
          final Schedule _tmpSchedule;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpCitizenId;
          if (_cursor.isNull(_cursorIndexOfCitizenId)) {
            _tmpCitizenId = null;
          } else {
            _tmpCitizenId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCitizenId));
          }
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final int _tmpWorkAction;
          _tmpWorkAction = _cursor.getInt(_cursorIndexOfWorkAction);
          final LocalDateTime _tmpBeginDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfBeginDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfBeginDate);
          }
          _tmpBeginDate = __converters.stringToLocalDateTime(_tmp);
          // beginDate is required; endDate and the other dates may be null.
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
          final long _tmpBeginDateStart;
          // beginDateStart and workAction are read as primitives, with no null check.
          _tmpBeginDateStart = _cursor.getLong(_cursorIndexOfBeginDateStart);
          final Integer _tmpSummaryTime;
          if (_cursor.isNull(_cursorIndexOfSummaryTime)) {
            _tmpSummaryTime = null;
          } else {
            _tmpSummaryTime = _cursor.getInt(_cursorIndexOfSummaryTime);
          }
          final LocalDateTime _tmpActualBeginDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfActualBeginDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfActualBeginDate);
          }
          _tmpActualBeginDate = __converters.stringToLocalDateTime(_tmp_2);
          final LocalDateTime _tmpActualEndDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfActualEndDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfActualEndDate);
          }
          _tmpActualEndDate = __converters.stringToLocalDateTime(_tmp_3);
          final Integer _tmpActualSummaryTime;
          if (_cursor.isNull(_cursorIndexOfActualSummaryTime)) {
            _tmpActualSummaryTime = null;
          } else {
            _tmpActualSummaryTime = _cursor.getInt(_cursorIndexOfActualSummaryTime);
          }
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          final String _tmpRatingNote;
          if (_cursor.isNull(_cursorIndexOfRatingNote)) {
            _tmpRatingNote = null;
          } else {
            _tmpRatingNote = _cursor.getString(_cursorIndexOfRatingNote);
          }
          final UUID _tmpCId;
          if (_cursor.isNull(_cursorIndexOfCId)) {
            _tmpCId = null;
          } else {
            _tmpCId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCId));
          }
          final String _tmpCNote;
          if (_cursor.isNull(_cursorIndexOfCNote)) {
            _tmpCNote = null;
          } else {
            _tmpCNote = _cursor.getString(_cursorIndexOfCNote);
          }
          final LocalDateTime _tmpCReadDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCReadDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCReadDate);
          }
          _tmpCReadDate = __converters.stringToLocalDateTime(_tmp_4);
          _tmpSchedule = new Schedule(_tmpId,_tmpCitizenId,_tmpTitle,_tmpWorkAction,_tmpBeginDate,_tmpEndDate,_tmpBeginDateStart,_tmpSummaryTime,_tmpActualBeginDate,_tmpActualEndDate,_tmpActualSummaryTime,_tmpRating,_tmpRatingNote,_tmpCId,_tmpCNote,_tmpCReadDate);
          // Replaces this id's null placeholder with the mapped schedule.
          _map.put(_key, _tmpSchedule);
        }
      }
    } finally {
      // Closed even when mapping throws.
      _cursor.close();
    }
  }
}
