/*
 * Writes lists of medical assignments, attribute types and the two link tables that join
 * assignments to plans and to attributes into a Room SQLite database. Each public method opens a
 * transaction on the shared database handle and passes the whole list to one insertion adapter
 * built in the constructor. It commits only if every row binds and inserts without throwing. Each
 * adapter pairs a fixed INSERT OR REPLACE statement with a bind step that turns UUIDs into blobs,
 * passes dates and attribute types through the shared converters, and binds Java nulls as SQL
 * NULL.
 */
package ru.dorrodor.office.data.db.diary;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef;
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType;
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment;
import ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDao_Impl implements DiaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MedicalAssignment> __insertionAdapterOfMedicalAssignment;

  private final EntityInsertionAdapter<PlanAssignmentCrossRef> __insertionAdapterOfPlanAssignmentCrossRef;

  private final EntityInsertionAdapter<AssignmentAttributeCrossRef> __insertionAdapterOfAssignmentAttributeCrossRef;

  private final EntityInsertionAdapter<AttributeType> __insertionAdapterOfAttributeType;

  // One instance is shared by the assignment and attribute adapters; it turns dates into strings
  // and attribute types into Integer values, and either result may be null.
  private final Converters __converters = new Converters();

  public DiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedicalAssignment = new EntityInsertionAdapter<MedicalAssignment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing primary key or unique value deletes
        // the old row and writes the new one, so sending the same assignment again overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `medical_assignments` (`id`,`assignmentId`,`assignmentName`,`assignmentDate`,`canceledDate`,`recommendation`,`note`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, MedicalAssignment value) {
        // UUID columns are stored as byte blobs, so any query that looks these rows up must bind
        // the same byte form, not a UUID string.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getAssignmentId()));
        if (value.getAssignmentName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAssignmentName());
        }
        // Dates are stored as text from the converter; a null result is bound as NULL, so an
        // assignment with no cancel date leaves canceledDate NULL.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getAssignmentDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToTimestamp(value.getCanceledDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (value.getRecommendation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRecommendation());
        }
        if (value.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getNote());
        }
      }
    };
    this.__insertionAdapterOfPlanAssignmentCrossRef = new EntityInsertionAdapter<PlanAssignmentCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `plan_assign_cross` (`assignmentId`,`planId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          PlanAssignmentCrossRef value) {
        // Both link columns are UUID blobs in the same form as the assignment ids above, so joins
        // compare raw bytes.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getAssignmentId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getPlanId()));
      }
    };
    this.__insertionAdapterOfAssignmentAttributeCrossRef = new EntityInsertionAdapter<AssignmentAttributeCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `assign_attr_cross` (`assignmentId`,`attrId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          AssignmentAttributeCrossRef value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getAssignmentId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getAttrId()));
      }
    };
    this.__insertionAdapterOfAttributeType = new EntityInsertionAdapter<AttributeType>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `attribute_types` (`id`,`name`,`typeId`,`typeName`,`isRequired`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, AttributeType value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // The attribute type is stored as an integer column through the converter; a null
        // conversion result becomes NULL instead of a number.
        final Integer _tmp = __converters.fromAssignmentAttributeType(value.getTypeId());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (value.getTypeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTypeName());
        }
        // SQLite has no boolean type, so the flag is stored as 0 or 1; a required attribute gives
        // 1.
        final int _tmp_1 = value.isRequired() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
  }

  @Override
  public void fetchMedicalAssignments(List<MedicalAssignment> diaries) {
    // Room throws here if the call runs inside a suspending transaction, which this blocking
    // transaction must not nest within.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedicalAssignment.insert(diaries);
      // This is reached only when every row inserted; if insert throws, endTransaction in the
      // finally block rolls back, so a list is saved all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void fetchPlanAssignCrossRefs(List<PlanAssignmentCrossRef> crossRefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanAssignmentCrossRef.insert(crossRefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void fetchAssignAttrCrossRefs(List<AssignmentAttributeCrossRef> crossRefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssignmentAttributeCrossRef.insert(crossRefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void fetchAttributeType(List<AttributeType> attributeType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttributeType.insert(attributeType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no converter classes for the database to supply, because the Converters instance used
  // above is created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
