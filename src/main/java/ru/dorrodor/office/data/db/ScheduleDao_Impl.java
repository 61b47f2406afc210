/*
 * Stores and reads schedules, schedule items and their linked rows in SQLite through Room. Writes
 * either bind entity fields to INSERT OR REPLACE statements or run pooled update and delete
 * statements, each in its own transaction. Reads run a parent query, gather the parent ids into a
 * ByteBuffer-keyed map, fill that map from a second IN query, then walk the parent cursor again
 * and pair each row with its children. The diary read nests this three levels deep: plans, then
 * medical assignments via plan_assign_cross, then attribute types via assign_attr_cross. A shared
 * Converters instance maps dates, times and decimals to and from column strings.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;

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
import ru.dorrodor.office.domain.models.fix.Fix;
import ru.dorrodor.office.domain.models.fix.SyncStatus;
import ru.dorrodor.office.domain.models.schedule.Schedule;
import ru.dorrodor.office.domain.models.schedule.ScheduleItem;
import ru.dorrodor.office.domain.models.schedule.ScheduleItemWithFix;
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlans;
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlansAndDiary;
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType;
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType;
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment;
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignmentWithAttributeTypes;
import ru.dorrodor.office.domain.models.schedule.plan.Plan;
import ru.dorrodor.office.domain.models.schedule.plan.PlanWithAssign;

/**
 * Each method here that touches the database, except getAllSchedulesFlow, runs its SQL
 * synchronously on the calling thread and returns only after its transaction has ended.
 * getAllSchedulesFlow instead returns at once and runs its query each time the flow is collected
 * or its tables change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDao_Impl implements ScheduleDao {
  // Database that owns the connection, the transaction state and the statement pools; every
  // adapter and shared statement below is bound to it, so this object only works against the
  // database it was built with.
  private final RoomDatabase __db;

  // Writes a whole Schedule row, all sixteen columns, for fetchSchedule and fetchSchedules; each
  // use of it happens inside the calling method's transaction, so a list is committed or rolled
  // back as one unit.
  private final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;

  // Writes all thirteen ScheduleItem columns for fetchScheduleItems; the row matches the schedules
  // row up to actualSummaryTime, then ends with commentId and the isCommentRead flag instead of
  // the rating and c-prefixed columns.
  private final EntityInsertionAdapter<ScheduleItem> __insertionAdapterOfScheduleItem;

  // One converter instance shared by every bind and read in the class. Every LocalDateTime goes in
  // through localDateTimeToTimestamp and comes out through stringToLocalDateTime, so the two must
  // agree on the text form or stored dates will not read back as the same values.
  private final Converters __converters = new Converters();

  // Each SharedSQLiteStatement keeps a compiled statement that later calls reuse; acquire hands it
  // out and release returns it, so every method that acquires one releases it in a finally block,
  // even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSchedule;

  // Backs removeIntervalSchedules; its two bound values are compared against beginDateStart, both
  // ends inclusive.
  private final SharedSQLiteStatement __preparedStmtOfRemoveIntervalSchedules;

  private final SharedSQLiteStatement __preparedStmtOfRemoveScheduleById;

  // Backs updateReadDate, which rewrites only cReadDate on one schedules row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadDate;

  // Backs updateReadStatus, which writes isCommentRead on a schedule_items row, not on schedules.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfClearScheduleItems;

  private final SharedSQLiteStatement __preparedStmtOfClearSchedules;

  // Only supplies SQL text and binding code; no query runs here. Each adapter and shared statement
  // asks for its SQL through createQuery when it first needs a compiled statement, so a typo in
  // that SQL surfaces on first use rather than at construction.
  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key replaces it instead of
        // failing, so storing a schedule again overwrites all sixteen columns, including ones the
        // new object leaves null. The placeholder order must stay in step with the bind indices
        // below.
        return "INSERT OR REPLACE INTO `schedules` (`id`,`citizenId`,`title`,`workAction`,`beginDate`,`endDate`,`beginDateStart`,`summaryTime`,`actualBeginDate`,`actualEndDate`,`actualSummaryTime`,`rating`,`ratingNote`,`cId`,`cNote`,`cReadDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule value) {
        // id is bound with no null check, so a Schedule must always carry one. UUIDUtil turns the
        // UUID into a byte array stored as a BLOB, and every read and delete below matches ids in
        // that same byte form.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        // Nullable values are bound as NULL rather than skipped: the adapter reuses one compiled
        // statement for every entity of a list, so a slot left unbound could still hold the
        // previous entity's value.
        if (value.getCitizenId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getCitizenId()));
        }
        // title is bound without a null check, so the entity must supply one. workAction is read
        // back with getInt, so stored values must fit in an int.
        stmt.bindString(3, value.getTitle());
        stmt.bindLong(4, value.getWorkAction());
        // Dates pass through the converter first; a null date and a null converter result both
        // become NULL. All readers below throw IllegalStateException when beginDate reads back as
        // null, so a schedule must be stored with a beginDate to be readable.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBeginDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // beginDateStart is a plain long and is never NULL. removeIntervalSchedules,
        // getScheduleItems and getIntervalSchedules all filter on it, so it alone decides which
        // range a row falls into.
        stmt.bindLong(7, value.getBeginDateStart());
        // summaryTime is an Integer: NULL stays distinct from zero and reads back as null, while a
        // value is widened to long for binding and read back with getInt.
        if (value.getSummaryTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSummaryTime());
        }
        final String _tmp_2 = __converters.localDateTimeToTimestamp(value.getActualBeginDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.localDateTimeToTimestamp(value.getActualEndDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getActualSummaryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getActualSummaryTime());
        }
        if (value.getRating() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRating());
        }
        if (value.getRatingNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRatingNote());
        }
        // cId is a nullable UUID stored as a BLOB in the same byte form as id and citizenId; NULL
        // reads back as null.
        if (value.getCId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, UUIDUtil.convertUUIDToByte(value.getCId()));
        }
        if (value.getCNote() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCNote());
        }
        // cReadDate is written here with the rest of the row and can later be changed on its own
        // by updateReadDate, which uses the same converter.
        final String _tmp_4 = __converters.localDateTimeToTimestamp(value.getCReadDate());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
      }
    };
    // Same pattern for schedule_items with thirteen placeholders: a row with a clashing key is
    // replaced, and one compiled statement is reused for every item of a list.
    this.__insertionAdapterOfScheduleItem = new EntityInsertionAdapter<ScheduleItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `schedule_items` (`id`,`citizenId`,`title`,`workAction`,`beginDate`,`endDate`,`beginDateStart`,`summaryTime`,`actualBeginDate`,`actualEndDate`,`actualSummaryTime`,`commentId`,`isCommentRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        // Same binding rules as the schedules adapter for the first eleven columns: id and title
        // must be present, and nullable UUIDs and dates become NULL.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        if (value.getCitizenId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getCitizenId()));
        }
        stmt.bindString(3, value.getTitle());
        stmt.bindLong(4, value.getWorkAction());
        final String _tmp = __converters.localDateTimeToTimestamp(value.getBeginDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getBeginDateStart());
        if (value.getSummaryTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSummaryTime());
        }
        final String _tmp_2 = __converters.localDateTimeToTimestamp(value.getActualBeginDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.localDateTimeToTimestamp(value.getActualEndDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getActualSummaryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getActualSummaryTime());
        }
        // commentId is optional; a null id is stored as NULL and read back as null by both item
        // readers.
        if (value.getCommentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, UUIDUtil.convertUUIDToByte(value.getCommentId()));
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readers treat any non-zero
        // value as true, so a stored 2 would also read as true.
        final int _tmp_4 = value.isCommentRead() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
      }
    };
    this.__preparedStmtOfRemoveSchedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the rows whose id blob equals the bound bytes; an id that matches nothing
        // deletes nothing and raises no error.
        final String _query = "DELETE FROM schedules WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveIntervalSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive: with start 100 and end 200, rows with beginDateStart 100, 150
        // and 200 are deleted and a row at 201 is kept.
        final String _query = "DELETE FROM schedules WHERE beginDateStart >= ? AND beginDateStart <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveScheduleById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same condition as the removeSchedule statement; the two methods run through separate
        // pooled statements.
        final String _query = "DELETE FROM schedules WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new date text and parameter 2 the schedule id; the bind order in
        // updateReadDate follows this.
        final String _query = "UPDATE schedules SET cReadDate=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is 1 or 0 for the flag and parameter 2 the item id.
        final String _query = "UPDATE schedule_items SET isCommentRead=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearScheduleItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in schedule_items is removed.
        final String _query = "DELETE FROM schedule_items";
        return _query;
      }
    };
    this.__preparedStmtOfClearSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in schedules is removed.
        final String _query = "DELETE FROM schedules";
        return _query;
      }
    };
  }

  // Stores a list of schedules in one transaction: either all rows are written or, if any insert
  // throws, none are. An empty list opens and commits a transaction that writes nothing.
  @Override
  public void fetchSchedules(List<Schedule> schedule) {
    // Fails fast when called from a thread that does not hold an active suspending Room
    // transaction it was started from, instead of opening a second, blocking transaction beside
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedule.insert(schedule);
      // Marking success just before endTransaction is what commits the batch; if insert throws,
      // this line is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as fetchSchedules, but for schedule_items rows.
  @Override
  public void fetchScheduleItems(List<ScheduleItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of fetchSchedules; the row replaces any existing one with a clashing key.
  @Override
  public void fetchSchedule(Schedule schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedule.insert(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one schedule by id inside a transaction; an unknown id leaves the table unchanged.
  @Override
  public void removeSchedule(UUID id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from the pool before binding and returned in the outer
    // finally, after the transaction has ended, so a failing delete still frees it for the next
    // caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSchedule.acquire();
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveSchedule.release(_stmt);
    }
  }

  @Override
  public void removeIntervalSchedules(Long start, Long end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveIntervalSchedules.acquire();
    // A null bound is bound as NULL; a comparison with NULL is never true in SQL, so a null start
    // or end deletes no rows rather than leaving that side open.
    if (start == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, start);
    }
    if (end == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, end);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveIntervalSchedules.release(_stmt);
    }
  }

  // Same effect as removeSchedule, run through its own pooled statement.
  @Override
  public void removeScheduleById(UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveScheduleById.acquire();
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveScheduleById.release(_stmt);
    }
  }

  // Sets cReadDate on one schedule and leaves its other columns as they are, unlike fetchSchedule,
  // which rewrites the whole row.
  @Override
  public void updateReadDate(UUID id, LocalDateTime date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadDate.acquire();
    final String _tmp = __converters.localDateTimeToTimestamp(date);
    // A null date, or one the converter maps to null, clears cReadDate to NULL.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    _stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateReadDate.release(_stmt);
    }
  }

  // Sets isCommentRead on one schedule item; an id with no row changes nothing.
  @Override
  public void updateReadStatus(UUID id, boolean isCommentRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus.acquire();
    final int _tmp = isCommentRead ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateReadStatus.release(_stmt);
    }
  }

  // Empties schedule_items with one statement inside a transaction.
  @Override
  public void clearScheduleItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearScheduleItems.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearScheduleItems.release(_stmt);
    }
  }

  // Empties schedules with one statement inside a transaction.
  @Override
  public void clearSchedules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSchedules.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSchedules.release(_stmt);
    }
  }

  // Returns schedule items whose beginDateStart lies in the inclusive range, each paired with its
  // Fix or null. The items cursor is read twice: once to collect ids, then, after the fix rows for
  // those ids are loaded, once more to build the results.
  @Override
  public List<ScheduleItemWithFix> getScheduleItems(Long start, Long end) {
    final String _sql = "SELECT * FROM schedule_items WHERE beginDateStart >= ? AND beginDateStart <= ?";
    // Pooled query object sized for two arguments; it is released in the inner finally together
    // with the cursor, after the last row has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in removeIntervalSchedules, a null bound becomes NULL and the query then returns an empty
    // list.
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, start);
    }
    _argIndex = 2;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, end);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the items query and the follow-up fix query see the same
    // database state. Nothing is written, so ending without success after an exception changes no
    // data.
    __db.beginTransaction();
    try {
      // Passing true lets Room copy the cursor into memory when it does not fit one cursor window,
      // since this cursor is walked twice with another query run in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // SELECT * leaves column order to the table, so each index is looked up by name, and a
        // missing column throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfWorkAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workAction");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfBeginDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateStart");
        final int _cursorIndexOfSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryTime");
        final int _cursorIndexOfActualBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDate");
        final int _cursorIndexOfActualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDate");
        final int _cursorIndexOfActualSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSummaryTime");
        final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
        final int _cursorIndexOfIsCommentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRead");
        // Raw byte arrays compare by identity, so ids are wrapped in ByteBuffer, whose equals and
        // hashCode compare contents; two wraps of equal id bytes then hit the same map entry.
        final ArrayMap<ByteBuffer, Fix> _collectionFix = new ArrayMap<ByteBuffer, Fix>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _key;
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // Each item id is added with a null placeholder value; a repeated id collapses into one
          // entry, so the later IN list holds each id once.
          _collectionFix.put(_key, null);
        }
        // Rewinds to before the first row so the second loop starts again from the first item.
        _cursor.moveToPosition(-1);
        // Replaces the null placeholders with matching Fix objects; ids with no fix row keep null.
        __fetchRelationshipfixAsruDorrodorOfficeDomainModelsFixFix(_collectionFix);
        // Sized to the row count because exactly one result is added per cursor row.
        final List<ScheduleItemWithFix> _result = new ArrayList<ScheduleItemWithFix>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScheduleItemWithFix _item;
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
          // beginDate is required: a NULL column, or text the converter maps to null, throws
          // IllegalStateException, which aborts the whole call and ends the transaction without
          // marking it successful.
          _tmpBeginDate = __converters.stringToLocalDateTime(_tmp);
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
          // endDate is optional and may stay null, as may the two actual dates below.
          _tmpEndDate = __converters.stringToLocalDateTime(_tmp_1);
          final long _tmpBeginDateStart;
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
          final UUID _tmpCommentId;
          if (_cursor.isNull(_cursorIndexOfCommentId)) {
            _tmpCommentId = null;
          } else {
            _tmpCommentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCommentId));
          }
          final boolean _tmpIsCommentRead;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsCommentRead);
          // Any non-zero stored value reads as true.
          _tmpIsCommentRead = _tmp_4 != 0;
          final ScheduleItem _tmpScheduleItem;
          _tmpScheduleItem = new ScheduleItem(_tmpId,_tmpCitizenId,_tmpTitle,_tmpWorkAction,_tmpBeginDate,_tmpEndDate,_tmpBeginDateStart,_tmpSummaryTime,_tmpActualBeginDate,_tmpActualEndDate,_tmpActualSummaryTime,_tmpCommentId,_tmpIsCommentRead);
          final Fix _tmpFixItem;
          final ByteBuffer _key_1;
          // The id blob is wrapped again for the lookup; a fresh ByteBuffer over equal bytes finds
          // the entry made in the first pass.
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // Null when the fix query found no row for this item's id.
          _tmpFixItem = _collectionFix.get(_key_1);
          _item = new ScheduleItemWithFix(_tmpScheduleItem,_tmpFixItem);
          _result.add(_item);
        }
        // Reached only when every row converted without throwing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query object are freed on success and on failure; the transaction then ends
        // in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that runs the all-items query when collected and again whenever fix or
  // schedule_items changes, emitting each fresh list. Each run does the same two-pass pairing with
  // fix rows as getScheduleItems, but without a range filter.
  @Override
  public Flow<List<ScheduleItemWithFix>> getAllSchedulesFlow() {
    final String _sql = "SELECT * FROM schedule_items";
    // Acquired once for the life of the flow rather than per run, because the callable below runs
    // again on every table change; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names both tables the callable reads, so a write to fix as well as to
    // schedule_items triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"fix",
        "schedule_items"}, new Callable<List<ScheduleItemWithFix>>() {
      @Override
      public List<ScheduleItemWithFix> call() throws Exception {
        // Each emission opens its own transaction so the items and their fix rows come from one
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfWorkAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workAction");
            final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfBeginDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateStart");
            final int _cursorIndexOfSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryTime");
            final int _cursorIndexOfActualBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDate");
            final int _cursorIndexOfActualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDate");
            final int _cursorIndexOfActualSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSummaryTime");
            final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
            final int _cursorIndexOfIsCommentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRead");
            final ArrayMap<ByteBuffer, Fix> _collectionFix = new ArrayMap<ByteBuffer, Fix>();
            // Same id-collection pass as in getScheduleItems, keyed by schedule_items.id.
            while (_cursor.moveToNext()) {
              final ByteBuffer _key;
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _collectionFix.put(_key, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfixAsruDorrodorOfficeDomainModelsFixFix(_collectionFix);
            final List<ScheduleItemWithFix> _result = new ArrayList<ScheduleItemWithFix>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ScheduleItemWithFix _item;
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
              // A NULL or unconvertible beginDate throws, and the exception reaches the flow's
              // collector instead of a list.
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
              final UUID _tmpCommentId;
              if (_cursor.isNull(_cursorIndexOfCommentId)) {
                _tmpCommentId = null;
              } else {
                _tmpCommentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCommentId));
              }
              final boolean _tmpIsCommentRead;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsCommentRead);
              _tmpIsCommentRead = _tmp_4 != 0;
              final ScheduleItem _tmpScheduleItem;
              _tmpScheduleItem = new ScheduleItem(_tmpId,_tmpCitizenId,_tmpTitle,_tmpWorkAction,_tmpBeginDate,_tmpEndDate,_tmpBeginDateStart,_tmpSummaryTime,_tmpActualBeginDate,_tmpActualEndDate,_tmpActualSummaryTime,_tmpCommentId,_tmpIsCommentRead);
              final Fix _tmpFixItem;
              final ByteBuffer _key_1;
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpFixItem = _collectionFix.get(_key_1);
              _item = new ScheduleItemWithFix(_tmpScheduleItem,_tmpFixItem);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the query object must stay alive for later
            // emissions.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Hands the pooled query back once the callable is garbage collected, since no single run
      // can know it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every schedule with its list of plans; a schedule with no plans gets an empty list
  // rather than null.
  @Override
  public List<ScheduleWithPlans> getAllSchedules() {
    final String _sql = "SELECT * FROM schedules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfWorkAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workAction");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfBeginDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateStart");
        final int _cursorIndexOfSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryTime");
        final int _cursorIndexOfActualBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDate");
        final int _cursorIndexOfActualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDate");
        final int _cursorIndexOfActualSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSummaryTime");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfRatingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNote");
        final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
        final int _cursorIndexOfCNote = CursorUtil.getColumnIndexOrThrow(_cursor, "cNote");
        final int _cursorIndexOfCReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cReadDate");
        // Each schedule id gets its own list up front, so the plan fetch only appends and the
        // second pass never finds a missing entry.
        final ArrayMap<ByteBuffer, ArrayList<Plan>> _collectionPlans = new ArrayMap<ByteBuffer, ArrayList<Plan>>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _key;
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // containsKey keeps one list per id even if the cursor repeats an id, so plans are not
          // split across two lists.
          if (!_collectionPlans.containsKey(_key)) {
            _collectionPlans.put(_key, new ArrayList<Plan>());
          }
        }
        _cursor.moveToPosition(-1);
        // Appends each plan row to the list of the schedule its scheduleId points to.
        __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlan(_collectionPlans);
        final List<ScheduleWithPlans> _result = new ArrayList<ScheduleWithPlans>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScheduleWithPlans _item;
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
          // All sixteen values go in the same order as the columns of the schedules insert.
          _tmpSchedule = new Schedule(_tmpId,_tmpCitizenId,_tmpTitle,_tmpWorkAction,_tmpBeginDate,_tmpEndDate,_tmpBeginDateStart,_tmpSummaryTime,_tmpActualBeginDate,_tmpActualEndDate,_tmpActualSummaryTime,_tmpRating,_tmpRatingNote,_tmpCId,_tmpCNote,_tmpCReadDate);
          final ArrayList<Plan> _tmpPlansCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // The same list object the plan fetch filled; never null here because every id was given
          // a list in the first pass.
          _tmpPlansCollection = _collectionPlans.get(_key_1);
          _item = new ScheduleWithPlans(_tmpSchedule,_tmpPlansCollection);
          _result.add(_item);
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

  // Returns schedules with beginDateStart from start inclusive to end exclusive, each with its
  // plans. With start 0 and end 10, rows at 0 and 9 are returned and a row at 10 is not; a null
  // bound matches nothing and gives an empty list.
  @Override
  public List<ScheduleWithPlans> getIntervalSchedules(Long start, Long end) {
    final String _sql = "SELECT * FROM schedules WHERE beginDateStart >= ? AND beginDateStart < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, start);
    }
    _argIndex = 2;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, end);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfWorkAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workAction");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfBeginDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateStart");
        final int _cursorIndexOfSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryTime");
        final int _cursorIndexOfActualBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDate");
        final int _cursorIndexOfActualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDate");
        final int _cursorIndexOfActualSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSummaryTime");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfRatingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNote");
        final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
        final int _cursorIndexOfCNote = CursorUtil.getColumnIndexOrThrow(_cursor, "cNote");
        final int _cursorIndexOfCReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cReadDate");
        final ArrayMap<ByteBuffer, ArrayList<Plan>> _collectionPlans = new ArrayMap<ByteBuffer, ArrayList<Plan>>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _key;
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionPlans.containsKey(_key)) {
            _collectionPlans.put(_key, new ArrayList<Plan>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlan(_collectionPlans);
        final List<ScheduleWithPlans> _result = new ArrayList<ScheduleWithPlans>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScheduleWithPlans _item;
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
          final ArrayList<Plan> _tmpPlansCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPlansCollection = _collectionPlans.get(_key_1);
          _item = new ScheduleWithPlans(_tmpSchedule,_tmpPlansCollection);
          _result.add(_item);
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

  // Looks up one schedule by id with its plans, or returns null when no row has that id. With no
  // match the id map stays empty, so the plan fetch returns without sending a query.
  @Override
  public ScheduleWithPlans getScheduleWithPlansById(UUID id) {
    final String _sql = "SELECT * FROM schedules WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound in the same byte form used when rows are stored, so the lookup compares
    // blobs byte for byte.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfWorkAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workAction");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfBeginDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateStart");
        final int _cursorIndexOfSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryTime");
        final int _cursorIndexOfActualBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDate");
        final int _cursorIndexOfActualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDate");
        final int _cursorIndexOfActualSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSummaryTime");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfRatingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNote");
        final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
        final int _cursorIndexOfCNote = CursorUtil.getColumnIndexOrThrow(_cursor, "cNote");
        final int _cursorIndexOfCReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cReadDate");
        final ArrayMap<ByteBuffer, ArrayList<Plan>> _collectionPlans = new ArrayMap<ByteBuffer, ArrayList<Plan>>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _key;
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionPlans.containsKey(_key)) {
            _collectionPlans.put(_key, new ArrayList<Plan>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlan(_collectionPlans);
        final ScheduleWithPlans _result;
        // Only the first row becomes a result; any further rows are ignored.
        if(_cursor.moveToFirst()) {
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
          final ArrayList<Plan> _tmpPlansCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPlansCollection = _collectionPlans.get(_key_1);
          _result = new ScheduleWithPlans(_tmpSchedule,_tmpPlansCollection);
        } else {
          // No schedule has that id.
          _result = null;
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

  // Same lookup as getScheduleWithPlansById, but each plan carries its medical assignments and
  // each assignment its attribute types, all loaded by nested relation fetches before this row is
  // built. Returns null when no schedule has the id.
  @Override
  public ScheduleWithPlansAndDiary getScheduleWithPlansAndDiaryById(UUID id) {
    final String _sql = "SELECT * FROM schedules WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfWorkAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workAction");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfBeginDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDateStart");
        final int _cursorIndexOfSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryTime");
        final int _cursorIndexOfActualBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualBeginDate");
        final int _cursorIndexOfActualEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndDate");
        final int _cursorIndexOfActualSummaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSummaryTime");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfRatingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingNote");
        final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
        final int _cursorIndexOfCNote = CursorUtil.getColumnIndexOrThrow(_cursor, "cNote");
        final int _cursorIndexOfCReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cReadDate");
        // Values are PlanWithAssign lists, filled by the nested fetch below, so the assignment and
        // attribute data are complete before the schedule object is made.
        final ArrayMap<ByteBuffer, ArrayList<PlanWithAssign>> _collectionPlans = new ArrayMap<ByteBuffer, ArrayList<PlanWithAssign>>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _key;
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionPlans.containsKey(_key)) {
            _collectionPlans.put(_key, new ArrayList<PlanWithAssign>());
          }
        }
        _cursor.moveToPosition(-1);
        // Sends up to three queries for one schedule: plans, then assignments for those plan ids,
        // then attribute types for those assignment ids, each level keyed by ids from the level
        // above and skipped when that level is empty.
        __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlanWithAssign(_collectionPlans);
        final ScheduleWithPlansAndDiary _result;
        if(_cursor.moveToFirst()) {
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
          final ArrayList<PlanWithAssign> _tmpPlansCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPlansCollection = _collectionPlans.get(_key_1);
          // The result holds the schedule plus its filled PlanWithAssign list, which is empty when
          // the schedule has no plans.
          _result = new ScheduleWithPlansAndDiary(_tmpSchedule,_tmpPlansCollection);
        } else {
          _result = null;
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

  // Returns an empty list: Converters is created directly in this class, so the database has no
  // converter instances to supply for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps stored syncStatus text to the enum by exact, case-sensitive name; any other text throws
  // IllegalArgumentException, and a NULL column reaches the switch as null, which Java rejects
  // with NullPointerException.
  private SyncStatus __SyncStatus_stringToEnum(String _value) {
    switch(_value) {
      case "NOT_SYNC": return SyncStatus.NOT_SYNC;
      case "SUCCESS": return SyncStatus.SUCCESS;
      case "FAILURE": return SyncStatus.FAILURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Loads Fix rows whose scheduleId is one of the map keys and stores each under its key; keys
  // with no fix row keep their current value. Called by getScheduleItems and getAllSchedulesFlow
  // between their two cursor passes, inside their transaction.
  private void __fetchRelationshipfixAsruDorrodorOfficeDomainModelsFixFix(
      final ArrayMap<ByteBuffer, Fix> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // No ids means no query, so an empty item list never reaches the database here.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // One IN list cannot bind more than RoomDatabase.MAX_BIND_PARAMETER_CNT values, so a larger
    // map is split into batches and this method runs once per batch; with a limit of 999, 1500 ids
    // run as 999 then 501. false tells the helper each key holds one Fix, not a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipfixAsruDorrodorOfficeDomainModelsFixFix(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly, so their positions are fixed and the indices below are
    // constants instead of name lookups.
    _stringBuilder.append("SELECT `scheduleId`,`date`,`beginDate`,`endDate`,`latitude`,`longitude`,`comment`,`commentDate`,`syncStatus` FROM `fix` WHERE `scheduleId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, comma-separated, so the argument count and the number of bound
    // values match.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array returns the whole backing array because each buffer wraps a full id array, so the
      // bound bytes are exactly the stored id.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    // false because this cursor is read only once, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      // If the result has no scheduleId column, nothing can be matched and the map is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfScheduleId = 0;
      final int _cursorIndexOfDate = 1;
      final int _cursorIndexOfBeginDate = 2;
      final int _cursorIndexOfEndDate = 3;
      final int _cursorIndexOfLatitude = 4;
      final int _cursorIndexOfLongitude = 5;
      final int _cursorIndexOfComment = 6;
      final int _cursorIndexOfCommentDate = 7;
      final int _cursorIndexOfSyncStatus = 8;
      while(_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Skips rows whose scheduleId is not one of the requested ids.
        if (_map.containsKey(_key)) {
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
          // date, beginDate and endDate are required; a NULL or unconvertible value throws
          // IllegalStateException and fails the calling read.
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
          // commentDate is optional, like latitude, longitude and comment above.
          _tmpCommentDate = __converters.stringToLocalDateTime(_tmp_3);
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
          _item = new Fix(_tmpScheduleId,_tmpDate,_tmpBeginDate,_tmpEndDate,_tmpLatitude,_tmpLongitude,_tmpComment,_tmpCommentDate,_tmpSyncStatus);
          // Replaces the placeholder; if several fix rows share a scheduleId, each put overwrites
          // the previous one, so only the last row read is kept.
          _map.put(_key, _item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends Plan rows to the list kept for each schedule id in the map, matching on
  // plans.scheduleId; used by getAllSchedules, getIntervalSchedules and getScheduleWithPlansById.
  private void __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlan(
      final ArrayMap<ByteBuffer, ArrayList<Plan>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true because values are lists that each batch fills in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlan(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit columns, so the indices below are constants in select-list order.
    _stringBuilder.append("SELECT `id`,`title`,`scheduleId`,`serviceId`,`contractId`,`date`,`completed`,`fixDate`,`volume`,`volumeEditable`,`unit`,`count`,`actualCount` FROM `plans` WHERE `scheduleId` IN (");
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
    // Single pass over the cursor, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      // Without a scheduleId column no plans are attached and every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfScheduleId = 2;
      final int _cursorIndexOfServiceId = 3;
      final int _cursorIndexOfContractId = 4;
      final int _cursorIndexOfDate = 5;
      final int _cursorIndexOfCompleted = 6;
      final int _cursorIndexOfFixDate = 7;
      final int _cursorIndexOfVolume = 8;
      final int _cursorIndexOfVolumeEditable = 9;
      final int _cursorIndexOfUnit = 10;
      final int _cursorIndexOfCount = 11;
      final int _cursorIndexOfActualCount = 12;
      while(_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Null when the scheduleId is not a requested id; such rows are skipped.
        final ArrayList<Plan> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final Plan _item_1;
          final UUID _tmpId;
          // id, scheduleId, serviceId and contractId are read with no NULL check, so these columns
          // must hold id blobs.
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final UUID _tmpScheduleId;
          _tmpScheduleId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfScheduleId));
          final UUID _tmpServiceId;
          _tmpServiceId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfServiceId));
          final UUID _tmpContractId;
          _tmpContractId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfContractId));
          final LocalDateTime _tmpDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          // date is required and throws IllegalStateException when NULL or unconvertible; fixDate
          // below is optional.
          _tmpDate = __converters.stringToLocalDateTime(_tmp);
          if (_tmpDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
          }
          final boolean _tmpCompleted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
          _tmpCompleted = _tmp_1 != 0;
          final LocalDateTime _tmpFixDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFixDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFixDate);
          }
          _tmpFixDate = __converters.stringToLocalDateTime(_tmp_2);
          final BigDecimal _tmpVolume;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
          }
          // volume is stored as text and turned into a BigDecimal by the converter; NULL stays
          // null.
          _tmpVolume = __converters.stringToBigDecimal(_tmp_3);
          final boolean _tmpVolumeEditable;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfVolumeEditable);
          _tmpVolumeEditable = _tmp_4 != 0;
          final String _tmpUnit;
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          final BigDecimal _tmpCount;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCount);
          }
          // count is required and actualCount optional; a NULL or unconvertible count throws and
          // fails the whole read.
          _tmpCount = __converters.stringToBigDecimal(_tmp_5);
          if (_tmpCount == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
          }
          final BigDecimal _tmpActualCount;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfActualCount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfActualCount);
          }
          _tmpActualCount = __converters.stringToBigDecimal(_tmp_6);
          _item_1 = new Plan(_tmpId,_tmpTitle,_tmpScheduleId,_tmpServiceId,_tmpContractId,_tmpDate,_tmpCompleted,_tmpFixDate,_tmpVolume,_tmpVolumeEditable,_tmpUnit,_tmpCount,_tmpActualCount);
          // Plans are appended in cursor order; the query has no ORDER BY, so that order is
          // whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads attribute types for medical assignment ids through the assign_attr_cross junction and
  // appends each to its assignment's list; called only from the medical assignment fetch.
  private void __fetchRelationshipattributeTypesAsruDorrodorOfficeDomainModelsScheduleDiaryAttributeType(
      final ArrayMap<ByteBuffer, ArrayList<AttributeType>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipattributeTypesAsruDorrodorOfficeDomainModelsScheduleDiaryAttributeType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The join yields one row per junction link, so an attribute type linked to two assignments
    // appears in both lists as separate objects.
    _stringBuilder.append("SELECT `attribute_types`.`id` AS `id`,`attribute_types`.`name` AS `name`,`attribute_types`.`typeId` AS `typeId`,`attribute_types`.`typeName` AS `typeName`,`attribute_types`.`isRequired` AS `isRequired`,_junction.`assignmentId` FROM `assign_attr_cross` AS _junction INNER JOIN `attribute_types` ON (_junction.`attrId` = `attribute_types`.`id`) WHERE _junction.`assignmentId` IN (");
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
      // _junction.assignmentId
      final int _itemKeyIndex = 5;
      // Positions 0 to 4 follow the attribute_types columns in select-list order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfTypeId = 2;
      final int _cursorIndexOfTypeName = 3;
      final int _cursorIndexOfIsRequired = 4;
      while(_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Skips rows whose junction assignmentId was not requested.
        final ArrayList<AttributeType> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final AttributeType _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final AssignmentAttributeType _tmpTypeId;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfTypeId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfTypeId);
          }
          // typeId is read as an Integer and converted to AssignmentAttributeType; a NULL column,
          // or a value the converter maps to null, throws IllegalStateException.
          _tmpTypeId = __converters.toAssignmentAttributeType(_tmp);
          if (_tmpTypeId == null) {
            throw new IllegalStateException("Expected NON-NULL 'ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType', but it was NULL.");
          }
          final String _tmpTypeName;
          if (_cursor.isNull(_cursorIndexOfTypeName)) {
            _tmpTypeName = null;
          } else {
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
          }
          final boolean _tmpIsRequired;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
          // isRequired is stored as an integer; any non-zero value reads as true.
          _tmpIsRequired = _tmp_1 != 0;
          _item_1 = new AttributeType(_tmpId,_tmpName,_tmpTypeId,_tmpTypeName,_tmpIsRequired);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads medical assignments for plan ids through plan_assign_cross, attaches each assignment's
  // attribute types, and appends the result to the list for its plan id. Like the schedule readers
  // it walks its cursor twice, first to collect assignment ids, then to build objects.
  private void __fetchRelationshipmedicalAssignmentsAsruDorrodorOfficeDomainModelsScheduleDiaryMedicalAssignmentWithAttributeTypes(
      final ArrayMap<ByteBuffer, ArrayList<MedicalAssignmentWithAttributeTypes>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipmedicalAssignmentsAsruDorrodorOfficeDomainModelsScheduleDiaryMedicalAssignmentWithAttributeTypes(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // planId is the eighth selected column, position 7, and medical_assignments.id is position 0;
    // the indices below depend on this order.
    _stringBuilder.append("SELECT `medical_assignments`.`id` AS `id`,`medical_assignments`.`assignmentId` AS `assignmentId`,`medical_assignments`.`assignmentName` AS `assignmentName`,`medical_assignments`.`assignmentDate` AS `assignmentDate`,`medical_assignments`.`canceledDate` AS `canceledDate`,`medical_assignments`.`recommendation` AS `recommendation`,`medical_assignments`.`note` AS `note`,_junction.`planId` FROM `plan_assign_cross` AS _junction INNER JOIN `medical_assignments` ON (_junction.`assignmentId` = `medical_assignments`.`id`) WHERE _junction.`planId` IN (");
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
    // true because the cursor is rewound and read again after the nested attribute type query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Keyed by medical_assignments.id at column 0, each with an empty list for the nested fetch
      // to fill.
      final ArrayMap<ByteBuffer, ArrayList<AttributeType>> _collectionAttributeTypes = new ArrayMap<ByteBuffer, ArrayList<AttributeType>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionAttributeTypes.containsKey(_key)) {
          _collectionAttributeTypes.put(_key, new ArrayList<AttributeType>());
        }
      }
      _cursor.moveToPosition(-1);
      // Must run before the second pass so the lists are filled when they are attached below.
      __fetchRelationshipattributeTypesAsruDorrodorOfficeDomainModelsScheduleDiaryAttributeType(_collectionAttributeTypes);
      final int _itemKeyIndex = 7;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAssignmentId = 1;
      final int _cursorIndexOfAssignmentName = 2;
      final int _cursorIndexOfAssignmentDate = 3;
      final int _cursorIndexOfCanceledDate = 4;
      final int _cursorIndexOfRecommendation = 5;
      final int _cursorIndexOfNote = 6;
      while(_cursor.moveToNext()) {
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Null for planIds that were not requested; those rows are skipped.
        final ArrayList<MedicalAssignmentWithAttributeTypes> _tmpRelation_1 = _map.get(_key_1);
        if (_tmpRelation_1 != null) {
          final MedicalAssignmentWithAttributeTypes _item_1;
          final MedicalAssignment _tmpTempMedicalAssignment;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpAssignmentId;
          _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
          final String _tmpAssignmentName;
          if (_cursor.isNull(_cursorIndexOfAssignmentName)) {
            _tmpAssignmentName = null;
          } else {
            _tmpAssignmentName = _cursor.getString(_cursorIndexOfAssignmentName);
          }
          final LocalDateTime _tmpAssignmentDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfAssignmentDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfAssignmentDate);
          }
          // assignmentDate is required; canceledDate, recommendation and note may be null.
          _tmpAssignmentDate = __converters.stringToLocalDateTime(_tmp);
          if (_tmpAssignmentDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
          }
          final LocalDateTime _tmpCanceledDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCanceledDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCanceledDate);
          }
          _tmpCanceledDate = __converters.stringToLocalDateTime(_tmp_1);
          final String _tmpRecommendation;
          if (_cursor.isNull(_cursorIndexOfRecommendation)) {
            _tmpRecommendation = null;
          } else {
            _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
          }
          final String _tmpNote;
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
          }
          _tmpTempMedicalAssignment = new MedicalAssignment(_tmpId,_tmpAssignmentId,_tmpAssignmentName,_tmpAssignmentDate,_tmpCanceledDate,_tmpRecommendation,_tmpNote);
          final ArrayList<AttributeType> _tmpAttributeTypesCollection;
          final ByteBuffer _key_2;
          // The assignment's own id at column 0 selects its attribute type list, which is never
          // null because every id got a list in the first pass.
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpAttributeTypesCollection = _collectionAttributeTypes.get(_key_2);
          _item_1 = new MedicalAssignmentWithAttributeTypes(_tmpTempMedicalAssignment,_tmpAttributeTypesCollection);
          // An assignment linked to several plans is built once per linked plan, so each plan gets
          // its own object.
          _tmpRelation_1.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads plans for the schedule ids in the map, each wrapped with its medical assignments, and
  // appends them to the list for their schedule; used by getScheduleWithPlansAndDiaryById. The
  // plans cursor is read twice around the nested assignment fetch.
  private void __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlanWithAssign(
      final ArrayMap<ByteBuffer, ArrayList<PlanWithAssign>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipplansAsruDorrodorOfficeDomainModelsSchedulePlanPlanWithAssign(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`scheduleId`,`serviceId`,`contractId`,`date`,`completed`,`fixDate`,`volume`,`volumeEditable`,`unit`,`count`,`actualCount` FROM `plans` WHERE `scheduleId` IN (");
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
    // true because this cursor is walked twice with the nested queries in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      // Without a scheduleId column the method returns before the assignment fetch, leaving every
      // list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, ArrayList<MedicalAssignmentWithAttributeTypes>> _collectionMedicalAssignments = new ArrayMap<ByteBuffer, ArrayList<MedicalAssignmentWithAttributeTypes>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        // Column 0 is plans.id; each plan id gets a list for its medical assignments.
        _key = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionMedicalAssignments.containsKey(_key)) {
          _collectionMedicalAssignments.put(_key, new ArrayList<MedicalAssignmentWithAttributeTypes>());
        }
      }
      _cursor.moveToPosition(-1);
      // Runs before the second pass so every plan's assignment list is complete when
      // PlanWithAssign is built.
      __fetchRelationshipmedicalAssignmentsAsruDorrodorOfficeDomainModelsScheduleDiaryMedicalAssignmentWithAttributeTypes(_collectionMedicalAssignments);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfScheduleId = 2;
      final int _cursorIndexOfServiceId = 3;
      final int _cursorIndexOfContractId = 4;
      final int _cursorIndexOfDate = 5;
      final int _cursorIndexOfCompleted = 6;
      final int _cursorIndexOfFixDate = 7;
      final int _cursorIndexOfVolume = 8;
      final int _cursorIndexOfVolumeEditable = 9;
      final int _cursorIndexOfUnit = 10;
      final int _cursorIndexOfCount = 11;
      final int _cursorIndexOfActualCount = 12;
      while(_cursor.moveToNext()) {
        final ByteBuffer _key_1;
        // Routes each plan by its scheduleId; rows for ids not requested are skipped.
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<PlanWithAssign> _tmpRelation = _map.get(_key_1);
        if (_tmpRelation != null) {
          final PlanWithAssign _item_1;
          final Plan _tmpTempPlan;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final UUID _tmpScheduleId;
          _tmpScheduleId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfScheduleId));
          final UUID _tmpServiceId;
          _tmpServiceId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfServiceId));
          final UUID _tmpContractId;
          _tmpContractId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfContractId));
          final LocalDateTime _tmpDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          _tmpDate = __converters.stringToLocalDateTime(_tmp);
          if (_tmpDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
          }
          final boolean _tmpCompleted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
          _tmpCompleted = _tmp_1 != 0;
          final LocalDateTime _tmpFixDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFixDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFixDate);
          }
          _tmpFixDate = __converters.stringToLocalDateTime(_tmp_2);
          final BigDecimal _tmpVolume;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
          }
          _tmpVolume = __converters.stringToBigDecimal(_tmp_3);
          final boolean _tmpVolumeEditable;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfVolumeEditable);
          _tmpVolumeEditable = _tmp_4 != 0;
          final String _tmpUnit;
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          final BigDecimal _tmpCount;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCount);
          }
          _tmpCount = __converters.stringToBigDecimal(_tmp_5);
          if (_tmpCount == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
          }
          final BigDecimal _tmpActualCount;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfActualCount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfActualCount);
          }
          _tmpActualCount = __converters.stringToBigDecimal(_tmp_6);
          // Plan fields decode with the same rules as the plain plan fetch: date and count
          // required, other nullable columns kept null.
          _tmpTempPlan = new Plan(_tmpId,_tmpTitle,_tmpScheduleId,_tmpServiceId,_tmpContractId,_tmpDate,_tmpCompleted,_tmpFixDate,_tmpVolume,_tmpVolumeEditable,_tmpUnit,_tmpCount,_tmpActualCount);
          final ArrayList<MedicalAssignmentWithAttributeTypes> _tmpMedicalAssignmentsCollection;
          final ByteBuffer _key_2;
          // The plan id at column 0 selects the assignment list filled above.
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpMedicalAssignmentsCollection = _collectionMedicalAssignments.get(_key_2);
          _item_1 = new PlanWithAssign(_tmpTempPlan,_tmpMedicalAssignmentsCollection);
          // Appended in cursor order; the query has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
