/*
 * Stores plan rows in SQLite through Room and reads one plan back together with its linked medical
 * assignments and, for each assignment, its attribute types. Writes use an insert-or-replace
 * adapter and a shared delete statement, each inside a transaction. The lookup by id first
 * collects plan ids from its cursor. It then fills a map of empty lists through the
 * plan_assign_cross junction, and each assignment's attribute lists through assign_attr_cross,
 * before building the result. UUIDs are stored as byte blobs, and dates and decimals as strings,
 * all through one Converters instance shared by reads and writes.
 */
package ru.dorrodor.office.data.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import kotlin.Unit;

import org.threeten.bp.LocalDateTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType;
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType;
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment;
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignmentWithAttributeTypes;
import ru.dorrodor.office.domain.models.schedule.plan.Plan;
import ru.dorrodor.office.domain.models.schedule.plan.PlanWithAssign;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDao_Impl implements PlanDao {
  // Database every statement runs on; transactions are opened and ended through it, so each write
  // below commits or rolls back as one unit.
  private final RoomDatabase __db;

  // Prepared once per DAO; the REPLACE conflict rule means a plan whose id already exists
  // overwrites the stored row instead of raising a constraint error.
  private final EntityInsertionAdapter<Plan> __insertionAdapterOfPlan;

  // Reusable DELETE statement; clearPlans must pair each acquire with a release so the statement
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearPlans;

  // Single converter instance used for both binding and reading, so the text written for dates and
  // decimals is the text parsed back.
  private final Converters __converters = new Converters();

  public PlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlan = new EntityInsertionAdapter<Plan>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen placeholders whose order must match the bind indexes 1 to 13 in bind below;
        // adding a column means changing both together.
        return "INSERT OR REPLACE INTO `plans` (`id`,`title`,`scheduleId`,`serviceId`,`contractId`,`date`,`completed`,`fixDate`,`volume`,`volumeEditable`,`unit`,`count`,`actualCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Plan value) {
        // The id, scheduleId, serviceId and contractId UUIDs are bound as blobs with no null
        // branch, unlike the converted columns further down.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindString(2, value.getTitle());
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getScheduleId()));
        stmt.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getServiceId()));
        stmt.bindBlob(5, UUIDUtil.convertUUIDToByte(value.getContractId()));
        // Converted values can be null, so each nullable column has a branch that binds SQL NULL
        // instead of a string.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Booleans are stored as 1 or 0; reads treat any non-zero integer as true.
        final int _tmp_1 = value.getCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2 = __converters.localDateTimeToTimestamp(value.getFixDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __converters.bigDecimalToString(value.getVolume());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final int _tmp_4 = value.getVolumeEditable() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        stmt.bindString(11, value.getUnit());
        final String _tmp_5 = __converters.bigDecimalToString(value.getCount());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final String _tmp_6 = __converters.bigDecimalToString(value.getActualCount());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfClearPlans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plans";
        return _query;
      }
    };
  }

  // Writes the whole list inside one transaction: if any insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back every row. An empty list commits nothing.
  @Override
  public void fetchPlans(final List<Plan> plansList) {
    // Room check that fails when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlan.insert(plansList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPlans() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPlans.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPlans.release(_stmt);
    }
  }

  // Returns null when no plan has the given id; otherwise the plan plus its assignment list, which
  // is empty rather than null when nothing is linked.
  @Override
  public PlanWithAssign getPlanWithDiary(final UUID id) {
    final String _sql = "SELECT * FROM plans WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice, first to collect ids for the relation query and then to build
    // the result, which is why it is rewound below.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfFixDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixDate");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfVolumeEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeEditable");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfActualCount = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCount");
      // Keys are ByteBuffers, not byte arrays, because ByteBuffer equality compares content while
      // arrays compare identity; two reads of the same id blob therefore find the same list.
      final ArrayMap<ByteBuffer, ArrayList<MedicalAssignmentWithAttributeTypes>> _collectionDiary = new ArrayMap<ByteBuffer, ArrayList<MedicalAssignmentWithAttributeTypes>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Duplicate ids share one list; with a lookup by primary key there is at most one row.
        if (!_collectionDiary.containsKey(_key)) {
          _collectionDiary.put(_key, new ArrayList<MedicalAssignmentWithAttributeTypes>());
        }
      }
      // Rewinds the cursor after the key pass so it can be read again from the start.
      _cursor.moveToPosition(-1);
      // Fills each list in the map in place with linked assignments before the plan object is
      // built, so the list attached below is already complete.
      __fetchRelationshipMedicalAssignments(_collectionDiary);
      final PlanWithAssign _result;
      // Only the first row is used; if there is none the result stays null.
      if(_cursor.moveToFirst()) {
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final LocalDateTime _tmpDate;
        _tmpDate = __converters.stringToLocalDateTime(_tmp);
        // date is required: a NULL column or a null converter result throws instead of building a
        // Plan with a missing date.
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
        // fixDate, volume and actualCount are optional and pass through as null without a check.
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
        // count is required like date, so a NULL count aborts the read with an exception.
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
        final Plan _tmpDiary_1 = new Plan(_tmpId,_tmpTitle,_tmpScheduleId,_tmpServiceId,_tmpContractId,_tmpDate,_tmpCompleted,_tmpFixDate,_tmpVolume,_tmpVolumeEditable,_tmpUnit,_tmpCount,_tmpActualCount);
        // Wraps the id blob again; content equality finds the same list that was filled by the
        // relation fetch.
        final ArrayList<MedicalAssignmentWithAttributeTypes> _tmpDiaryCollection = _collectionDiary.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _result = new PlanWithAssign(_tmpDiary_1,_tmpDiaryCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no converter classes to be supplied from outside; this DAO creates its own Converters
  // instance in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Keys are medical assignment ids; each row of the join is appended to the list of the
  // assignment it belongs to, and the map is filled in place.
  private void __fetchRelationshipAttributeTypes(
      final ArrayMap<ByteBuffer, ArrayList<AttributeType>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters per statement, so larger maps are split into smaller chunks,
    // each fetched by calling this method again; the early return skips the single-query path.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipAttributeTypes(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins the junction to attribute_types and adds the junction's assignmentId as the last
    // column, which routes each row to its owning list.
    _stringBuilder.append("SELECT `attribute_types`.`id` AS `id`,`attribute_types`.`name` AS `name`,`attribute_types`.`typeId` AS `typeId`,`attribute_types`.`typeName` AS `typeName`,`attribute_types`.`isRequired` AS `isRequired`,_junction.`assignmentId` FROM `assign_attr_cross` AS _junction INNER JOIN `attribute_types` ON (_junction.`attrId` = `attribute_types`.`id`) WHERE _junction.`assignmentId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, e.g. three keys give "?,?,?", matching the three blobs bound
    // in the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // Binds the buffer's backing array, which is the whole blob wrapped earlier, so the bound
      // bytes equal the stored id.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex ++;
    }
    // Single forward pass here, since no nested relation needs a first key pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.assignmentId;
      final int _itemKeyIndex = 5;
      // Column positions are fixed by the SELECT order written above, so indexes are constants
      // rather than looked up by name; reordering that column list means updating these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfTypeid = 2;
      final int _cursorIndexOfTypeName = 3;
      final int _cursorIndexOfIsRequired = 4;
      while(_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<AttributeType> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key has no list in the map are skipped.
        if (_tmpRelation != null) {
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final AssignmentAttributeType _tmpType_1;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfTypeid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfTypeid);
          }
          // typeId is stored as an integer and turned into a type by the converter; a null result
          // throws rather than producing an attribute without a type.
          _tmpType_1 = __converters.toAssignmentAttributeType(_tmp);
          if (_tmpType_1 == null) {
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
          _tmpIsRequired = _tmp_1 != 0;
          final AttributeType _item_1 = new AttributeType(_tmpId,_tmpName,_tmpType_1,_tmpTypeName,_tmpIsRequired);
          // An attribute linked to several assignments is added once to each of their lists, as a
          // separate object each time.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Keys are plan ids; each row of the junction join is added to its plan's list, and the
  // attribute types of each assignment are loaded into it before it is added.
  private void __fetchRelationshipMedicalAssignments(
      final ArrayMap<ByteBuffer, ArrayList<MedicalAssignmentWithAttributeTypes>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipMedicalAssignments(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the assignment columns plus the junction's planId at position 7, which routes each
    // row to its plan.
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
      _argIndex ++;
    }
    // Cursor is walked twice here: first to gather assignment ids for the nested attribute query,
    // then to build the results.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final ArrayMap<ByteBuffer, ArrayList<AttributeType>> _collectionList = new ArrayMap<ByteBuffer, ArrayList<AttributeType>>();
      while (_cursor.moveToNext()) {
        // Column 0 is medical_assignments.id, the row's own id rather than its assignmentId
        // column; that id is what assign_attr_cross matches against.
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionList.containsKey(_key)) {
          _collectionList.put(_key, new ArrayList<AttributeType>());
        }
      }
      _cursor.moveToPosition(-1);
      // Loads attribute types for every collected assignment before any assignment object is
      // built, so each list is complete when attached.
      __fetchRelationshipAttributeTypes(_collectionList);
      // _junction.planId;
      final int _itemKeyIndex = 7;
      // Positions 0 to 6 follow the SELECT order above and must change with it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAssignmentid = 1;
      final int _cursorIndexOfAssignmentName = 2;
      final int _cursorIndexOfAssignmentdate = 3;
      final int _cursorIndexOfCanceledDate = 4;
      final int _cursorIndexOfRecommendation = 5;
      final int _cursorIndexOfNote = 6;
      while(_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<MedicalAssignmentWithAttributeTypes> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpAssignmentId;
          _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentid));
          final String _tmpAssignmentName;
          if (_cursor.isNull(_cursorIndexOfAssignmentName)) {
            _tmpAssignmentName = null;
          } else {
            _tmpAssignmentName = _cursor.getString(_cursorIndexOfAssignmentName);
          }
          final LocalDateTime _tmpAssignmentDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfAssignmentdate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfAssignmentdate);
          }
          // assignmentDate is required; a NULL or a null converter result throws, while
          // canceledDate, recommendation and note may stay null.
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
          final MedicalAssignment _tmpDiary_1 = new MedicalAssignment(_tmpId,_tmpAssignmentId,_tmpAssignmentName,_tmpAssignmentDate,_tmpCanceledDate,_tmpRecommendation,_tmpNote);
          // Looks the attribute list up by column 0 again, the same key used when the list was
          // created in the first pass.
          final ArrayList<AttributeType> _tmpAttrTypeCollection = _collectionList.get(ByteBuffer.wrap(_cursor.getBlob(0)));
          final MedicalAssignmentWithAttributeTypes _item_1 = new MedicalAssignmentWithAttributeTypes(_tmpDiary_1,_tmpAttrTypeCollection);
          // An assignment linked to several plans produces a separate wrapper in each plan's list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
