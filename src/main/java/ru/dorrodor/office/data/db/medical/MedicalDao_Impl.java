/*
 * Stores and reads medical assignments and drug prescriptions for a citizen, along with the actual
 * records of each being carried out, in four SQLite tables through Room. Writes go through one
 * insertion adapter per table, which binds each getter to a numbered placeholder and turns UUIDs
 * into blobs and dates, times, enums and intake lists into strings. Reads reverse those
 * conversions column by column. The two parent reads return Flows that load the assignments or
 * drugs whose stamp range covers a date, then attach their actual rows through one batched IN
 * query keyed by parent id. Deletes reuse shared prepared statements, and every write and both
 * parent reads run inside a database transaction.
 */
package ru.dorrodor.office.data.db.medical;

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
import org.threeten.bp.LocalTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.fix.SyncDtoType;
import ru.dorrodor.office.domain.models.fix.SyncStatus;
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment;
import ru.dorrodor.office.domain.models.medicine.assignment.Assignment;
import ru.dorrodor.office.domain.models.medicine.assignment.AssignmentWithActual;
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug;
import ru.dorrodor.office.domain.models.medicine.drugs.Drug;
import ru.dorrodor.office.domain.models.medicine.drugs.DrugWithActual;
import ru.dorrodor.office.domain.models.medicine.drugs.Intake;

/**
 * Implements MedicalDao over one RoomDatabase. All adapters and shared statements are built once
 * in the constructor and reused for the life of the object. The only other per-instance state is
 * the Converters object, which handles date, time and intake fields.
 */
@SuppressWarnings("unchecked")
public final class MedicalDao_Impl implements MedicalDao {
  /**
   * Every operation runs against this database: it supplies transactions, cursors and table-change
   * tracking for the Flows. The DAO must be built with the same database that holds the four
   * tables.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per entity table, holding the INSERT OR REPLACE text and a bind step
   * that maps the entity's getters onto the placeholders in column-list order.
   */
  private final EntityInsertionAdapter<Assignment> __insertionAdapterOfAssignment;

  private final EntityInsertionAdapter<ActualAssignment> __insertionAdapterOfActualAssignment;

  private final EntityInsertionAdapter<Drug> __insertionAdapterOfDrug;

  private final EntityInsertionAdapter<ActualDrug> __insertionAdapterOfActualDrug;

  /**
   * Shared statements back the two filtered deletes and the two full-table deletes. Each is lent
   * out through acquire and handed back with release, so repeated calls reuse one compiled
   * statement instead of preparing the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAssignments;

  private final SharedSQLiteStatement __preparedStmtOfRemoveDrugs;

  private final SharedSQLiteStatement __preparedStmtOfClearAssignments;

  private final SharedSQLiteStatement __preparedStmtOfClearDrugs;

  /**
   * Converts the values SQLite has no type for: LocalDateTime and LocalTime go to and from
   * strings, and an actual drug's intake list goes to and from a single string column. The same
   * instance serves writes and reads, so both directions use one format.
   */
  private final Converters __converters = new Converters();

  public MedicalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Under SQLite's INSERT OR REPLACE, a row that conflicts on a primary key or unique constraint
    // is deleted and the new row is written. Re-inserting an assignment with an existing key
    // therefore overwrites it instead of failing.
    this.__insertionAdapterOfAssignment = new EntityInsertionAdapter<Assignment>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `assignment` (`id`,`citizen_id`,`date`,`medCardId`,`assignmentId`,`assignment`,`prescriptionDate`,`canceledDate`,`prescription_stamp`,`canceled_stamp`,`count`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Assignment value) {
        // Placeholder numbers follow the column list in createQuery, from id at 1 through note at
        // 12, so adding or reordering a column means changing both the query text and every index
        // here. id, citizen_id and assignmentId are bound with no null branch, unlike medCardId.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getCitizenId()));
        stmt.bindLong(3, value.getDate());
        if (value.getMedCardId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getMedCardId()));
        }
        stmt.bindBlob(5, UUIDUtil.convertUUIDToByte(value.getAssignmentId()));
        if (value.getAssignment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssignment());
        }
        final String _tmp;
        // The converter returns a string or null. A null result is stored as SQL NULL and is never
        // passed to bindString. The read side later requires prescriptionDate to convert back to a
        // non-null value.
        _tmp = __converters.localDateTimeToTimestamp(value.getPrescriptionDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.localDateTimeToTimestamp(value.getCanceledDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Both stamps are primitive longs and are always bound. Every row therefore has numeric
        // stamps for the inclusive range filters in removeAssignments and getAssignmentFlow.
        stmt.bindLong(9, value.getPrescriptionStamp());
        stmt.bindLong(10, value.getCanceledStamp());
        // count is a boxed Integer: null becomes SQL NULL, otherwise it is unboxed and widened to
        // long for binding.
        if (value.getCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCount());
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
      }
    };
    // Writes actual_assignment rows. Placeholder 2, medcard_assignment_id, is the column the
    // assignment read matches against a parent assignment's id to attach these rows to it.
    this.__insertionAdapterOfActualAssignment = new EntityInsertionAdapter<ActualAssignment>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `actual_assignment` (`id`,`medcard_assignment_id`,`assignmentId`,`date`,`dateStamp`,`time`,`executor`,`count`,`note`,`syncStatus`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActualAssignment value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getMedCardAssignmentId()));
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getAssignmentId()));
        final String _tmp;
        _tmp = __converters.localDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getDateStamp());
        final String _tmp_1;
        _tmp_1 = __converters.fromLocalTime(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getExecutor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExecutor());
        }
        if (value.getCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCount());
        }
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
        // Both enums are stored as their constant names through the switch helpers further down,
        // with no null branch, so status and type must be set before insert. The stored strings
        // must match the names that the reads parse back.
        stmt.bindString(10, __SyncStatus_enumToString(value.getSyncStatus()));
        stmt.bindString(11, __SyncDtoType_enumToString(value.getType()));
      }
    };
    // The drug table uses camelCase column names (citizenId, prescriptionStamp, canceledStamp),
    // unlike the snake_case stamps of assignment, and spells cancelledDate with two l's. Queries
    // against drug must use these exact names.
    this.__insertionAdapterOfDrug = new EntityInsertionAdapter<Drug>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `drug` (`id`,`citizenId`,`date`,`drug`,`form`,`periodicity`,`dosage`,`measure`,`prescriptionDate`,`cancelledDate`,`prescriptionStamp`,`canceledStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Drug value) {
        // Same layout rule as the assignment adapter: placeholders 1 to 12 follow the column list
        // above. id and citizenId are always bound as blobs, and the text fields and dosage turn
        // null into SQL NULL.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getCitizenId()));
        stmt.bindLong(3, value.getDate());
        if (value.getDrug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDrug());
        }
        if (value.getForm() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getForm());
        }
        if (value.getPeriodicity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPeriodicity());
        }
        if (value.getDosage() == null) {
          stmt.bindNull(7);
        } else {
          // Dosage is a nullable Double stored as a REAL through bindDouble, and read back with
          // getDouble after a NULL check.
          stmt.bindDouble(7, value.getDosage());
        }
        if (value.getMeasure() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMeasure());
        }
        final String _tmp;
        _tmp = __converters.localDateTimeToTimestamp(value.getPrescriptionDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.localDateTimeToTimestamp(value.getCancelledDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getPrescriptionStamp());
        stmt.bindLong(12, value.getCanceledStamp());
      }
    };
    // Writes actual_drug rows. Placeholder 2, med_card_drug_id, links each row to a drug row's id,
    // and that link is what the drug read matches on.
    this.__insertionAdapterOfActualDrug = new EntityInsertionAdapter<ActualDrug>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `actual_drug` (`id`,`med_card_drug_id`,`date`,`drugId`,`drug`,`storageUnitId`,`storageUnit`,`formId`,`form`,`note`,`type`,`syncStatus`,`intakes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActualDrug value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getMedCardDrugId()));
        final String _tmp;
        _tmp = __converters.localDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // drugId is a primitive int bound as a long. The reads take it back with getInt.
        stmt.bindLong(4, value.getDrugId());
        if (value.getDrug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDrug());
        }
        stmt.bindBlob(6, UUIDUtil.convertUUIDToByte(value.getStorageUnitId()));
        if (value.getStorageUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStorageUnit());
        }
        stmt.bindBlob(8, UUIDUtil.convertUUIDToByte(value.getFormId()));
        if (value.getForm() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getForm());
        }
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        // In this table type comes before syncStatus, the reverse of actual_assignment, so the two
        // bind steps number their enum placeholders differently.
        stmt.bindString(11, __SyncDtoType_enumToString(value.getType()));
        stmt.bindString(12, __SyncStatus_enumToString(value.getSyncStatus()));
        final String _tmp_1;
        // The whole intake list is serialized into one string column. On read, the converter must
        // turn that string back into a non-null list, or the read throws.
        _tmp_1 = __converters.fromIntakes(value.getIntakes());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
      }
    };
    // Deletes every assignment of one citizen whose stamp range contains the date, inclusive at
    // both ends. With date 100, a row stamped 50 to 150 is removed and so is one stamped 100 to
    // 100, while a row whose prescription_stamp is 120 stays. getAssignmentFlow uses the same
    // condition, so this removes exactly the rows that Flow shows for that date.
    this.__preparedStmtOfRemoveAssignments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assignment WHERE citizen_id =? AND prescription_stamp <=? AND canceled_stamp>=? ";
        return _query;
      }
    };
    // Unlike the assignment delete, drugs are matched on the exact date column, not on the stamp
    // range. A drug is removed only when its date equals the argument.
    this.__preparedStmtOfRemoveDrugs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drug WHERE citizenId=? AND date=?";
        return _query;
      }
    };
    // Full-table deletes with no placeholders. Each call removes every row of its table.
    this.__preparedStmtOfClearAssignments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assignment";
        return _query;
      }
    };
    this.__preparedStmtOfClearDrugs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drug";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any bind or insert throws, endTransaction runs
   * without setTransactionSuccessful and every row of this call is rolled back. An empty list
   * commits an empty transaction.
   */
  @Override
  public void insertAssignments(List<Assignment> assignments) {
    // Room's check that this blocking call is not made while a suspending, coroutine-based
    // transaction is open on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssignment.insert(assignments);
      // Marking success must come after the last insert; endTransaction in the finally then
      // commits, and it rolls back when this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction insert as insertAssignments, for actual_assignment rows.
   */
  @Override
  public void insertActualAssignments(List<ActualAssignment> actual) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActualAssignment.insert(actual);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction insert as insertAssignments, for drug rows.
   */
  @Override
  public void insertDrugs(List<Drug> drugs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrug.insert(drugs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction insert as insertAssignments, for actual_drug rows, including their
   * serialized intake lists.
   */
  @Override
  public void insertActualDrugs(List<ActualDrug> actual) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActualDrug.insert(actual);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the citizen's assignments whose stamp range covers date, using the shared delete
   * statement and its own transaction.
   */
  @Override
  public void removeAssignments(UUID citizenId, long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAssignments.acquire();
    // The citizen id goes in as a blob, and the same date is bound to both placeholder 2 and
    // placeholder 3 because the query compares it with the prescription stamp and with the cancel
    // stamp.
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(citizenId));
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, date);
    // The outer finally returns the shared statement whether the delete commits or throws, so
    // later calls can reuse it. The inner try commits only after executeUpdateDelete returns.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAssignments.release(_stmt);
    }
  }

  /**
   * Binds just two placeholders, the citizen id and the exact date, to match the drug delete.
   * Otherwise it follows removeAssignments step by step.
   */
  @Override
  public void removeDrugs(UUID citizenId, long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDrugs.acquire();
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(citizenId));
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, date);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveDrugs.release(_stmt);
    }
  }

  /**
   * Acquires the shared statement, runs the delete in its own transaction and always hands the
   * statement back in the outer finally. Nothing is bound.
   */
  @Override
  public void clearAssignments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAssignments.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAssignments.release(_stmt);
    }
  }

  /**
   * Same as clearAssignments, for the drug table.
   */
  @Override
  public void clearDrugs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDrugs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDrugs.release(_stmt);
    }
  }

  /**
   * Returns every assignment of the citizen whose stamp range includes date, each paired with its
   * actual rows. The query is built and bound once, up front. The Flow reruns the read whenever
   * assignment or actual_assignment changes, so collectors get a fresh list after any insert,
   * remove or clear on either table.
   */
  @Override
  public Flow<List<AssignmentWithActual>> getAssignmentFlow(UUID citizenId, long date) {
    final String _sql = "SELECT * FROM assignment AS assignment WHERE assignment.citizen_id =? AND assignment.prescription_stamp <=? AND assignment.canceled_stamp>=? ";
    // Takes a pooled query object sized for three arguments. It stays bound for the life of the
    // Flow, is reused by every rerun, and goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(citizenId));
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date);
    // true asks Room to run the callable in a transaction context. The table array names both
    // tables because the result depends on parent and child rows alike.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"actual_assignment","assignment"}, new Callable<List<AssignmentWithActual>>() {
      @Override
      public List<AssignmentWithActual> call() throws Exception {
        // The parent query and the child query run inside one transaction, so the actual rows are
        // read against the same database state as the assignments. The transaction commits only
        // after the whole list is built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizen_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfMedCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "medCardId");
            final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
            final int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
            final int _cursorIndexOfPrescriptionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionDate");
            final int _cursorIndexOfCanceledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "canceledDate");
            final int _cursorIndexOfPrescriptionStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription_stamp");
            final int _cursorIndexOfCanceledStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled_stamp");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // Maps each parent id to the list its actual rows will fill. Ids are wrapped in
            // ByteBuffer because byte arrays compare by identity, while ByteBuffer equality and
            // hashing compare content, so two reads of the same id bytes reach the same entry.
            final ArrayMap<ByteBuffer, ArrayList<ActualAssignment>> _collectionActualAssignment = new ArrayMap<ByteBuffer, ArrayList<ActualAssignment>>();
            // The first pass only collects ids and adds an empty list for each new one. A repeated
            // id keeps its first list, and every parent gets a list even when it has no actual
            // rows.
            while (_cursor.moveToNext()) {
              final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionActualAssignment.containsKey(_key)) {
                _collectionActualAssignment.put(_key, new ArrayList<ActualAssignment>());
              }
            }
            // Rewinds to before the first row so that the second loop's moveToNext starts again at
            // row 0. Without the rewind the cursor would already be past the end and the result
            // would be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place. Afterwards each list holds the
            // actual_assignment rows whose medcard_assignment_id equals that parent's id.
            __fetchRelationshipactualAssignmentAsruDorrodorOfficeDomainModelsMedicineAssignmentActualAssignment(_collectionActualAssignment);
            // getCount only sets the initial capacity. The result gets one entry per parent row,
            // in cursor order.
            final List<AssignmentWithActual> _result = new ArrayList<AssignmentWithActual>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AssignmentWithActual _item;
              final Assignment _tmpAssignment;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final UUID _tmpCitizenId;
              _tmpCitizenId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCitizenId));
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final UUID _tmpMedCardId;
              // medCardId is the one nullable UUID column. A NULL cell becomes a null id and is
              // never passed to the byte converter.
              _tmpMedCardId = _cursor.isNull(_cursorIndexOfMedCardId) ? null : UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMedCardId));
              final UUID _tmpAssignmentId;
              _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
              final String _tmpAssignment_1;
              if (_cursor.isNull(_cursorIndexOfAssignment)) {
                _tmpAssignment_1 = null;
              } else {
                _tmpAssignment_1 = _cursor.getString(_cursorIndexOfAssignment);
              }
              final LocalDateTime _tmpPrescriptionDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPrescriptionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPrescriptionDate);
              }
              // If the converter yields null for the prescription date, the whole read throws
              // IllegalStateException and the exception reaches the Flow's collector. The canceled
              // date below may stay null.
              _tmpPrescriptionDate = __converters.stringToLocalDateTime(_tmp);
              if (_tmpPrescriptionDate == null) {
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
              final long _tmpPrescriptionStamp;
              _tmpPrescriptionStamp = _cursor.getLong(_cursorIndexOfPrescriptionStamp);
              final long _tmpCanceledStamp;
              _tmpCanceledStamp = _cursor.getLong(_cursorIndexOfCanceledStamp);
              final Integer _tmpCount;
              if (_cursor.isNull(_cursorIndexOfCount)) {
                _tmpCount = null;
              } else {
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
              }
              final String _tmpNote;
              if (_cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
              }
              _tmpAssignment = new Assignment(_tmpId,_tmpCitizenId,_tmpDate,_tmpMedCardId,_tmpAssignmentId,_tmpAssignment_1,_tmpPrescriptionDate,_tmpCanceledDate,_tmpPrescriptionStamp,_tmpCanceledStamp,_tmpCount,_tmpNote);
              final ArrayList<ActualAssignment> _tmpActualAssignmentsCollection;
              // Looks up the children with a fresh wrap of the same id bytes. The first pass
              // guarantees an entry exists, so each AssignmentWithActual receives a list, which is
              // empty when no actual rows matched.
              final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpActualAssignmentsCollection = _collectionActualAssignment.get(_key_1);
              _item = new AssignmentWithActual(_tmpAssignment,_tmpActualAssignmentsCollection);
              _result.add(_item);
            }
            // Success is marked only after every row is mapped. A conversion exception in the loop
            // skips this line, and the finally blocks close the cursor and end the transaction
            // without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query when this callable is garbage-collected. The Flow may rerun the
      // callable at any time, so the bound statement has to stay alive for as long as the Flow
      // does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getAssignmentFlow for drugs: the same citizen filter and inclusive stamp-range
   * filter on the camelCase stamp columns, with actual_drug rows attached by med_card_drug_id. For
   * date 100, a drug stamped 90 to 110 comes back with its actual drugs, and one whose
   * prescriptionStamp is 101 does not.
   */
  @Override
  public Flow<List<DrugWithActual>> getDrugFlow(UUID citizenId, long date) {
    final String _sql = "SELECT * FROM drug WHERE citizenId=? AND prescriptionStamp<=? AND canceledStamp>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(citizenId));
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date);
    // Watches both actual_drug and drug, so a change to either table reruns the whole read.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"actual_drug","drug"}, new Callable<List<DrugWithActual>>() {
      @Override
      public List<DrugWithActual> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDrug = CursorUtil.getColumnIndexOrThrow(_cursor, "drug");
            final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
            final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicity");
            final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
            final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
            final int _cursorIndexOfPrescriptionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionDate");
            final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
            final int _cursorIndexOfPrescriptionStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionStamp");
            final int _cursorIndexOfCanceledStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "canceledStamp");
            // Uses the same ByteBuffer-keyed map and two-pass walk as the assignment read. The
            // first pass registers each drug id with an empty list, the fetch fills the lists, and
            // the rewound second pass builds the results.
            final ArrayMap<ByteBuffer, ArrayList<ActualDrug>> _collectionActualDrug = new ArrayMap<ByteBuffer, ArrayList<ActualDrug>>();
            while (_cursor.moveToNext()) {
              final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionActualDrug.containsKey(_key)) {
                _collectionActualDrug.put(_key, new ArrayList<ActualDrug>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipactualDrugAsruDorrodorOfficeDomainModelsMedicineDrugsActualDrug(_collectionActualDrug);
            final List<DrugWithActual> _result = new ArrayList<DrugWithActual>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DrugWithActual _item;
              final Drug _tmpDrug;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final UUID _tmpCitizenId;
              _tmpCitizenId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfCitizenId));
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpDrug_1;
              if (_cursor.isNull(_cursorIndexOfDrug)) {
                _tmpDrug_1 = null;
              } else {
                _tmpDrug_1 = _cursor.getString(_cursorIndexOfDrug);
              }
              final String _tmpForm;
              if (_cursor.isNull(_cursorIndexOfForm)) {
                _tmpForm = null;
              } else {
                _tmpForm = _cursor.getString(_cursorIndexOfForm);
              }
              final String _tmpPeriodicity;
              if (_cursor.isNull(_cursorIndexOfPeriodicity)) {
                _tmpPeriodicity = null;
              } else {
                _tmpPeriodicity = _cursor.getString(_cursorIndexOfPeriodicity);
              }
              final Double _tmpDosage;
              if (_cursor.isNull(_cursorIndexOfDosage)) {
                _tmpDosage = null;
              } else {
                _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
              }
              final String _tmpMeasure;
              if (_cursor.isNull(_cursorIndexOfMeasure)) {
                _tmpMeasure = null;
              } else {
                _tmpMeasure = _cursor.getString(_cursorIndexOfMeasure);
              }
              final LocalDateTime _tmpPrescriptionDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPrescriptionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPrescriptionDate);
              }
              // A null prescription date from the converter aborts the read with
              // IllegalStateException. cancelledDate on the lines below is allowed to be null.
              _tmpPrescriptionDate = __converters.stringToLocalDateTime(_tmp);
              if (_tmpPrescriptionDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
              }
              final LocalDateTime _tmpCancelledDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCancelledDate);
              }
              _tmpCancelledDate = __converters.stringToLocalDateTime(_tmp_1);
              final long _tmpPrescriptionStamp;
              _tmpPrescriptionStamp = _cursor.getLong(_cursorIndexOfPrescriptionStamp);
              final long _tmpCanceledStamp;
              _tmpCanceledStamp = _cursor.getLong(_cursorIndexOfCanceledStamp);
              _tmpDrug = new Drug(_tmpId,_tmpCitizenId,_tmpDate,_tmpDrug_1,_tmpForm,_tmpPeriodicity,_tmpDosage,_tmpMeasure,_tmpPrescriptionDate,_tmpCancelledDate,_tmpPrescriptionStamp,_tmpCanceledStamp);
              final ArrayList<ActualDrug> _tmpActualDrugsCollection;
              // Every drug row finds its list, because the first pass registered its id. A drug
              // with no actual rows gets an empty list.
              final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpActualDrugsCollection = _collectionActualDrug.get(_key_1);
              _item = new DrugWithActual(_tmpDrug,_tmpActualDrugsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every actual_assignment row, unfiltered, and emits again whenever that table changes. It
   * runs a single query, so unlike the parent reads it opens no transaction and passes false for
   * the transaction flag.
   */
  @Override
  public Flow<List<ActualAssignment>> getActualAssignmentsFlow() {
    final String _sql = "SELECT * FROM actual_assignment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"actual_assignment"}, new Callable<List<ActualAssignment>>() {
      @Override
      public List<ActualAssignment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMedCardAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "medcard_assignment_id");
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStamp");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExecutor = CursorUtil.getColumnIndexOrThrow(_cursor, "executor");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Column indexes are looked up by name from SELECT *, so this read does not depend on
          // the table's column order. getCount again only sets the list's initial capacity.
          final List<ActualAssignment> _result = new ArrayList<ActualAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActualAssignment _item;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpMedCardAssignmentId;
            _tmpMedCardAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMedCardAssignmentId));
            final UUID _tmpAssignmentId;
            _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
            final LocalDateTime _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The date and the time must both convert to non-null values. A row where either
            // converter yields null makes the whole read throw IllegalStateException; the row is
            // not skipped.
            _tmpDate = __converters.stringToLocalDateTime(_tmp);
            if (_tmpDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
            }
            final long _tmpDateStamp;
            _tmpDateStamp = _cursor.getLong(_cursorIndexOfDateStamp);
            final LocalTime _tmpTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = __converters.toLocalTime(_tmp_1);
            if (_tmpTime == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
            }
            final String _tmpExecutor;
            if (_cursor.isNull(_cursorIndexOfExecutor)) {
              _tmpExecutor = null;
            } else {
              _tmpExecutor = _cursor.getString(_cursorIndexOfExecutor);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final SyncStatus _tmpSyncStatus;
            // syncStatus and type are read without a NULL check and parsed by exact name. A stored
            // string that matches no constant throws IllegalArgumentException and ends the read.
            _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
            final SyncDtoType _tmpType;
            _tmpType = __SyncDtoType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item = new ActualAssignment(_tmpId,_tmpMedCardAssignmentId,_tmpAssignmentId,_tmpDate,_tmpDateStamp,_tmpTime,_tmpExecutor,_tmpCount,_tmpNote,_tmpSyncStatus,_tmpType);
            _result.add(_item);
          }
          return _result;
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

  /**
   * Emits every actual_drug row, unfiltered, and reruns only when actual_drug changes. Like
   * getActualAssignmentsFlow, it runs one query with no transaction.
   */
  @Override
  public Flow<List<ActualDrug>> getActualDrugsFlow() {
    final String _sql = "SELECT * FROM actual_drug";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"actual_drug"}, new Callable<List<ActualDrug>>() {
      @Override
      public List<ActualDrug> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMedCardDrugId = CursorUtil.getColumnIndexOrThrow(_cursor, "med_card_drug_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDrugId = CursorUtil.getColumnIndexOrThrow(_cursor, "drugId");
          final int _cursorIndexOfDrug = CursorUtil.getColumnIndexOrThrow(_cursor, "drug");
          final int _cursorIndexOfStorageUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "storageUnitId");
          final int _cursorIndexOfStorageUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "storageUnit");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
          final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfIntakes = CursorUtil.getColumnIndexOrThrow(_cursor, "intakes");
          final List<ActualDrug> _result = new ArrayList<ActualDrug>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActualDrug _item;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpMedCardDrugId;
            _tmpMedCardDrugId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMedCardDrugId));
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
            final int _tmpDrugId;
            _tmpDrugId = _cursor.getInt(_cursorIndexOfDrugId);
            final String _tmpDrug;
            if (_cursor.isNull(_cursorIndexOfDrug)) {
              _tmpDrug = null;
            } else {
              _tmpDrug = _cursor.getString(_cursorIndexOfDrug);
            }
            final UUID _tmpStorageUnitId;
            _tmpStorageUnitId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfStorageUnitId));
            final String _tmpStorageUnit;
            if (_cursor.isNull(_cursorIndexOfStorageUnit)) {
              _tmpStorageUnit = null;
            } else {
              _tmpStorageUnit = _cursor.getString(_cursorIndexOfStorageUnit);
            }
            final UUID _tmpFormId;
            _tmpFormId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFormId));
            final String _tmpForm;
            if (_cursor.isNull(_cursorIndexOfForm)) {
              _tmpForm = null;
            } else {
              _tmpForm = _cursor.getString(_cursorIndexOfForm);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final SyncDtoType _tmpType;
            _tmpType = __SyncDtoType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final SyncStatus _tmpSyncStatus;
            _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
            final List<Intake> _tmpIntakes;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIntakes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIntakes);
            }
            // The intake string is turned back into a list. A null list from the converter makes
            // the read throw, so every ActualDrug that is built carries a non-null intake list.
            _tmpIntakes = __converters.toIntakes(_tmp_1);
            if (_tmpIntakes == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.medicine.drugs.Intake>', but it was NULL.");
            }
            _item = new ActualDrug(_tmpId,_tmpMedCardDrugId,_tmpDate,_tmpDrugId,_tmpDrug,_tmpStorageUnitId,_tmpStorageUnit,_tmpFormId,_tmpForm,_tmpNote,_tmpType,_tmpSyncStatus,_tmpIntakes);
            _result.add(_item);
          }
          return _result;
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

  /**
   * Returns an empty list, so no converter is declared for the database to supply. The Converters
   * used here is the instance this class creates in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each SyncStatus constant to its own name; these strings are what the status columns hold.
   * Renaming a constant means the two switches and the rows already stored must all agree, and a
   * null value throws NullPointerException at the switch.
   */
  private String __SyncStatus_enumToString(SyncStatus _value) {
    switch (_value) {
      case NOT_SYNC: return "NOT_SYNC";
      case SUCCESS: return "SUCCESS";
      case FAILURE: return "FAILURE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Same name-for-name mapping for the six SyncDtoType constants listed. Only a constant missing
   * from the switch reaches the default and throws IllegalArgumentException.
   */
  private String __SyncDtoType_enumToString(SyncDtoType _value) {
    switch (_value) {
      case FIX: return "FIX";
      case ACT: return "ACT";
      case COORDINATE: return "COORDINATE";
      case ASSIGNMENTS: return "ASSIGNMENTS";
      case MED_ASSIGNMENTS: return "MED_ASSIGNMENTS";
      case DRUGS: return "DRUGS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the status writer, using an exact, case-sensitive match. "SUCCESS" gives
   * SyncStatus.SUCCESS, "success" throws IllegalArgumentException, and a null string throws
   * NullPointerException at the switch.
   */
  private SyncStatus __SyncStatus_stringToEnum(String _value) {
    switch (_value) {
      case "NOT_SYNC": return SyncStatus.NOT_SYNC;
      case "SUCCESS": return SyncStatus.SUCCESS;
      case "FAILURE": return SyncStatus.FAILURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Inverse of the SyncDtoType writer, with the same exact-match rule. Both actual tables use it
   * when reading their type column.
   */
  private SyncDtoType __SyncDtoType_stringToEnum(String _value) {
    switch (_value) {
      case "FIX": return SyncDtoType.FIX;
      case "ACT": return SyncDtoType.ACT;
      case "COORDINATE": return SyncDtoType.COORDINATE;
      case "ASSIGNMENTS": return SyncDtoType.ASSIGNMENTS;
      case "MED_ASSIGNMENTS": return SyncDtoType.MED_ASSIGNMENTS;
      case "DRUGS": return SyncDtoType.DRUGS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Loads actual_assignment rows for every parent id in the map and appends each row to the list
   * stored under its medcard_assignment_id. The map is the only output.
   */
  private void __fetchRelationshipactualAssignmentAsruDorrodorOfficeDomainModelsMedicineAssignmentActualAssignment(
      final ArrayMap<ByteBuffer, ArrayList<ActualAssignment>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // An empty map returns before any SQL is built, because an IN clause with no placeholders
    // would not be valid.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more ids than the database allows as bind parameters in one statement, the
    // helper splits the map into smaller maps within that limit and calls this method on each. The
    // smaller maps hold the same list objects, so filling them fills this map's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipactualAssignmentAsruDorrodorOfficeDomainModelsMedicineAssignmentActualAssignment(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the columns in a fixed order so that the indexes below can be constants. With three
    // ids the statement ends in IN (?,?,?) and takes three blob arguments.
    _stringBuilder.append("SELECT `id`,`medcard_assignment_id`,`assignmentId`,`date`,`dateStamp`,`time`,`executor`,`count`,`note`,`syncStatus`,`type` FROM `actual_assignment` WHERE `medcard_assignment_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the query has no other placeholders. Ids
    // are bound from 1 upward in key-set order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array() returns the full id bytes, because each key was made by ByteBuffer.wrap over a
      // whole blob read from the parent cursor.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    // Runs with no transaction of its own. The only caller in this class already holds one around
    // it.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up the link column by name. If it is missing, the method returns with every list
      // still empty, and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "medcard_assignment_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each constant is the position of its column in the SELECT text above, from id at 0 to type
      // at 10. Reordering that list requires renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMedCardAssignmentId = 1;
      final int _cursorIndexOfAssignmentId = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfDateStamp = 4;
      final int _cursorIndexOfTime = 5;
      final int _cursorIndexOfExecutor = 6;
      final int _cursorIndexOfCount = 7;
      final int _cursorIndexOfNote = 8;
      final int _cursorIndexOfSyncStatus = 9;
      final int _cursorIndexOfType = 10;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Each child row is appended to the list of the parent id it names, and a row whose key
        // has no entry is skipped. Several rows for one parent all go into the same list, in
        // cursor order.
        final ArrayList<ActualAssignment> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final ActualAssignment _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpMedCardAssignmentId;
          _tmpMedCardAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMedCardAssignmentId));
          final UUID _tmpAssignmentId;
          _tmpAssignmentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssignmentId));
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
          final long _tmpDateStamp;
          _tmpDateStamp = _cursor.getLong(_cursorIndexOfDateStamp);
          final LocalTime _tmpTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTime);
          }
          _tmpTime = __converters.toLocalTime(_tmp_1);
          if (_tmpTime == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
          }
          final String _tmpExecutor;
          if (_cursor.isNull(_cursorIndexOfExecutor)) {
            _tmpExecutor = null;
          } else {
            _tmpExecutor = _cursor.getString(_cursorIndexOfExecutor);
          }
          final Integer _tmpCount;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          }
          final String _tmpNote;
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
          final SyncDtoType _tmpType;
          _tmpType = __SyncDtoType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          _item_1 = new ActualAssignment(_tmpId,_tmpMedCardAssignmentId,_tmpAssignmentId,_tmpDate,_tmpDateStamp,_tmpTime,_tmpExecutor,_tmpCount,_tmpNote,_tmpSyncStatus,_tmpType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batched fetch for actual_drug, keyed by med_card_drug_id. An empty map returns at once,
   * an oversized map is split into smaller maps, and otherwise a single IN query fills each drug's
   * list in place.
   */
  private void __fetchRelationshipactualDrugAsruDorrodorOfficeDomainModelsMedicineDrugsActualDrug(
      final ArrayMap<ByteBuffer, ArrayList<ActualDrug>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipactualDrugAsruDorrodorOfficeDomainModelsMedicineDrugsActualDrug(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With three drug ids this ends in IN (?,?,?) with three blob arguments. The thirteen selected
    // columns sit at the constant indexes 0 to 12 below, in this order.
    _stringBuilder.append("SELECT `id`,`med_card_drug_id`,`date`,`drugId`,`drug`,`storageUnitId`,`storageUnit`,`formId`,`form`,`note`,`type`,`syncStatus`,`intakes` FROM `actual_drug` WHERE `med_card_drug_id` IN (");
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
      // If the link column is missing, no row can be matched to a drug, so the method returns and
      // every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "med_card_drug_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMedCardDrugId = 1;
      final int _cursorIndexOfDate = 2;
      final int _cursorIndexOfDrugId = 3;
      final int _cursorIndexOfDrug = 4;
      final int _cursorIndexOfStorageUnitId = 5;
      final int _cursorIndexOfStorageUnit = 6;
      final int _cursorIndexOfFormId = 7;
      final int _cursorIndexOfForm = 8;
      final int _cursorIndexOfNote = 9;
      final int _cursorIndexOfType = 10;
      final int _cursorIndexOfSyncStatus = 11;
      final int _cursorIndexOfIntakes = 12;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows are appended to their drug's list. The date, both enums and the intake list must
        // all convert, or the whole fetch throws, and so does the drug read that called it.
        final ArrayList<ActualDrug> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final ActualDrug _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpMedCardDrugId;
          _tmpMedCardDrugId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMedCardDrugId));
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
          final int _tmpDrugId;
          _tmpDrugId = _cursor.getInt(_cursorIndexOfDrugId);
          final String _tmpDrug;
          if (_cursor.isNull(_cursorIndexOfDrug)) {
            _tmpDrug = null;
          } else {
            _tmpDrug = _cursor.getString(_cursorIndexOfDrug);
          }
          final UUID _tmpStorageUnitId;
          _tmpStorageUnitId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfStorageUnitId));
          final String _tmpStorageUnit;
          if (_cursor.isNull(_cursorIndexOfStorageUnit)) {
            _tmpStorageUnit = null;
          } else {
            _tmpStorageUnit = _cursor.getString(_cursorIndexOfStorageUnit);
          }
          final UUID _tmpFormId;
          _tmpFormId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFormId));
          final String _tmpForm;
          if (_cursor.isNull(_cursorIndexOfForm)) {
            _tmpForm = null;
          } else {
            _tmpForm = _cursor.getString(_cursorIndexOfForm);
          }
          final String _tmpNote;
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
          }
          final SyncDtoType _tmpType;
          _tmpType = __SyncDtoType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
          final List<Intake> _tmpIntakes;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIntakes)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfIntakes);
          }
          _tmpIntakes = __converters.toIntakes(_tmp_1);
          if (_tmpIntakes == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.medicine.drugs.Intake>', but it was NULL.");
          }
          _item_1 = new ActualDrug(_tmpId,_tmpMedCardDrugId,_tmpDate,_tmpDrugId,_tmpDrug,_tmpStorageUnitId,_tmpStorageUnit,_tmpFormId,_tmpForm,_tmpNote,_tmpType,_tmpSyncStatus,_tmpIntakes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
