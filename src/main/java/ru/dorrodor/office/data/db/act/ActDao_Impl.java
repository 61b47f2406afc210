/*
 * Stores and loads the records behind acts: rows of the acts, qre, result, document, files_doc and
 * root_files tables, read back either as flat entities or as nested object graphs. Writes go
 * through insertion, upsertion and shared-statement helpers built once in the constructor, and
 * each write runs in its own transaction. Reads bind parameters into a RoomSQLiteQuery, turn
 * cursor columns into model objects with the shared Converters instance and the SyncStatus
 * helpers, then either return the result directly or re-run inside a Flow whenever an observed
 * table changes. Nested results come from private fetchRelationship methods. Each one gathers
 * parent keys into a ByteBuffer-keyed ArrayMap, queries the child table once with an IN list, and
 * attaches the children to their parents, going down one level per call: getFullAct walks acts,
 * qre, result, document and files_doc, and beside that qre_type, question and answer.
 */
package ru.dorrodor.office.data.db.act;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.Person;
import ru.dorrodor.office.domain.models.act.Act;
import ru.dorrodor.office.domain.models.act.ActWithDetailAndPerson;
import ru.dorrodor.office.domain.models.act.ActWithPerson;
import ru.dorrodor.office.domain.models.act.Answer;
import ru.dorrodor.office.domain.models.act.Document;
import ru.dorrodor.office.domain.models.act.DocumentType;
import ru.dorrodor.office.domain.models.act.DocumentWithFiles;
import ru.dorrodor.office.domain.models.act.FileDocumentResult;
import ru.dorrodor.office.domain.models.act.FullAct;
import ru.dorrodor.office.domain.models.act.QreWithResults;
import ru.dorrodor.office.domain.models.act.QreWithType;
import ru.dorrodor.office.domain.models.act.QuestResultWithDocuments;
import ru.dorrodor.office.domain.models.act.Question;
import ru.dorrodor.office.domain.models.act.QuestionResult;
import ru.dorrodor.office.domain.models.act.QuestionSectionType;
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers;
import ru.dorrodor.office.domain.models.act.Questionnaire;
import ru.dorrodor.office.domain.models.act.QuestionnaireType;
import ru.dorrodor.office.domain.models.act_common.QreTypeWithQuestions;
import ru.dorrodor.office.domain.models.file.FileAct;
import ru.dorrodor.office.domain.models.fix.SyncStatus;

/**
 * Turns off unchecked and deprecation warnings for the whole class; it has no effect on behaviour
 * at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActDao_Impl implements ActDao {
  // The single database handle behind every adapter, shared statement, query and transaction in
  // this class.
  private final RoomDatabase __db;

  // Writes Act entities as the twelve-column INSERT OR REPLACE into acts. Only fetchActs uses it.
  private final EntityInsertionAdapter<Act> __insertionAdapterOfAct;

  // Writes Questionnaire entities into qre with INSERT OR REPLACE. Only fetchQre uses it.
  private final EntityInsertionAdapter<Questionnaire> __insertionAdapterOfQuestionnaire;

  // Writes QuestionResult entities into result with INSERT OR REPLACE. Only fetchResult uses it.
  private final EntityInsertionAdapter<QuestionResult> __insertionAdapterOfQuestionResult;

  // Writes Document entities into document with INSERT OR REPLACE. Only fetchDocuments uses it.
  private final EntityInsertionAdapter<Document> __insertionAdapterOfDocument;

  // Writes FileDocumentResult entities into files_doc with INSERT OR REPLACE. Only
  // fetchFilesDocument uses it.
  private final EntityInsertionAdapter<FileDocumentResult> __insertionAdapterOfFileDocumentResult;

  // Each SharedSQLiteStatement holds one compiled UPDATE or DELETE. acquire() hands it out and
  // release() gives it back, so repeated calls reuse the compiled statement. This one backs
  // setEditable.
  private final SharedSQLiteStatement __preparedStmtOfSetEditable;

  // Backs saveAct. It updates three columns of a single act, chosen by id.
  private final SharedSQLiteStatement __preparedStmtOfSaveAct;

  // Backs clearActs. It has no WHERE clause, so it empties the acts table.
  private final SharedSQLiteStatement __preparedStmtOfClearActs;

  // Backs removeActById. It deletes the acts rows whose id matches.
  private final SharedSQLiteStatement __preparedStmtOfRemoveActById;

  // Backs removeActsForPerson. It deletes every acts row with the given personId.
  private final SharedSQLiteStatement __preparedStmtOfRemoveActsForPerson;

  // Backs removeFile. It works on root_files, not on files_doc.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFile;

  // Backs clearQre and empties qre. The next four fields do the same for result, document,
  // files_doc and root_files.
  private final SharedSQLiteStatement __preparedStmtOfClearQre;

  private final SharedSQLiteStatement __preparedStmtOfClearResult;

  private final SharedSQLiteStatement __preparedStmtOfClearDocuments;

  private final SharedSQLiteStatement __preparedStmtOfClearFilesDocument;

  private final SharedSQLiteStatement __preparedStmtOfClearFilesRoot;

  // One Converters instance used by every bind and read in this class for dates, URIs, JSON lists
  // and maps. Wherever it returns null on the write side, SQL NULL is bound instead.
  private final Converters __converters = new Converters();

  // Writes FileAct rows into root_files. It tries a plain INSERT first and falls back to an UPDATE
  // by id, so upsertFilesRoot can be called again with the same files without failing.
  private final EntityUpsertionAdapter<FileAct> __upsertionAdapterOfFileAct;

  // Builds every adapter and shared statement against the given database up front. Their SQL is
  // compiled only when a statement is first acquired, so creating the DAO does not touch the
  // database.
  public ActDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAct = new EntityInsertionAdapter<Act>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a key conflict, SQLite's REPLACE deletes the existing row and inserts the new one.
        // Fetching an act whose id is already stored therefore overwrites all twelve columns
        // instead of failing.
        return "INSERT OR REPLACE INTO `acts` (`id`,`personId`,`date`,`number`,`committee`,`result`,`serviceForms`,`categories`,`isEditable`,`isSaved`,`isSync`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Act entity) {
        // UUIDUtil stores each UUID as a 16-byte blob. Every query in this class binds ids the
        // same way, and the relation loaders wrap these same bytes as ByteBuffer keys, so the
        // encoding has to stay the same everywhere.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getPersonId()));
        // The date becomes text through the converter. If the converter returns null, column 3 is
        // bound as NULL; stringToLocalDateTime turns it back when reading.
        final String _tmp = __converters.localDateTimeToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNumber());
        }
        // committee and result are bound with no null branch. The read paths likewise take them
        // with getString and no isNull check, so both are treated as required text.
        statement.bindString(5, entity.getCommittee());
        statement.bindString(6, entity.getResult());
        // The serviceForms list becomes a single text value. Every reader throws
        // IllegalStateException if the converter gives back null for that column, so a value
        // stored here must convert back to a non-null list.
        final String _tmp_1 = __converters.fromListIntJson(entity.getServiceForms());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // The categories map from UUID to Boolean is stored as text, under the same rule as
        // serviceForms: on read, a null from toMapUUIDtoBool fails the whole row.
        final String _tmp_2 = __converters.fromMapUUIDtoBool(entity.getCategories());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // Booleans are stored as 1 or 0. Readers treat any non-zero integer as true, so a stray 2
        // would still read as true.
        final int _tmp_3 = entity.isEditable() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.isSaved() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.isSync() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        // SyncStatus is stored as its constant name, for example FAILURE becomes "FAILURE".
        // __SyncStatus_stringToEnum reverses this, and a name it does not know throws on read.
        statement.bindString(12, __SyncStatus_enumToString(entity.getSyncStatus()));
      }
    };
    this.__insertionAdapterOfQuestionnaire = new EntityInsertionAdapter<Questionnaire>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // actId is column 1 and id is column 2. The binding below follows this column list, not
        // the order in which the entity is usually thought of.
        return "INSERT OR REPLACE INTO `qre` (`actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Questionnaire entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getActId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getId()));
        final String _tmp = __converters.localDateTimeToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // typeId is required and bound as a blob. getQuestionnaireById and the qre relation
        // loaders later use these bytes as the key to look up qre_type rows.
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getTypeId()));
        final int _tmp_1 = entity.isDeletable() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isSync() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfQuestionResult = new EntityInsertionAdapter<QuestionResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A result row points to a questionnaire and a question. Both answerId and answerText are
        // optional and are bound as NULL when absent.
        return "INSERT OR REPLACE INTO `result` (`id`,`questionnaireId`,`questionId`,`answerId`,`answerText`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QuestionResult entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getQuestionnaireId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getQuestionId()));
        // answerId is nullable, so it gets an explicit NULL branch; the required UUIDs above are
        // converted directly.
        if (entity.getAnswerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getAnswerId()));
        }
        if (entity.getAnswerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAnswerText());
        }
      }
    };
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // qResultId is nullable. A document stored without it has no link to a result, and the
        // document relation loader, which keys on qResultId, skips it.
        return "INSERT OR REPLACE INTO `document` (`id`,`qResultId`,`type`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Document entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        if (entity.getQResultId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getQResultId()));
        }
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getType()));
      }
    };
    this.__insertionAdapterOfFileDocumentResult = new EntityInsertionAdapter<FileDocumentResult>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // files_doc lists uriData before size, while root_files has the opposite order. The bind
        // indexes follow each table's own column list, so the two adapters are not
        // interchangeable.
        return "INSERT OR REPLACE INTO `files_doc` (`id`,`documentId`,`name`,`description`,`uriData`,`size`,`uriPreview`,`isSync`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileDocumentResult entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        if (entity.getDocumentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getDocumentId()));
        }
        statement.bindString(3, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // Both URIs pass through toStringFromUri. A null result is bound as NULL and turns back
        // into a null Uri on read.
        final String _tmp = __converters.toStringFromUri(entity.getUriData());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // size is a nullable Integer. When present it is unboxed and widened for bindLong; the
        // loaders read it back with getInt.
        if (entity.getSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSize());
        }
        final String _tmp_1 = __converters.toStringFromUri(entity.getUriPreview());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final int _tmp_2 = entity.isSync() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    };
    this.__preparedStmtOfSetEditable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the flag and parameter 2 is the id blob. setEditable binds them in that
        // order.
        final String _query = "UPDATE acts SET isEditable=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveAct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order is isSaved, date, syncStatus, id. This differs from saveAct's
        // argument order, which is why saveAct binds by explicit index.
        final String _query = "UPDATE acts SET isSaved=?, date=?, syncStatus=?  WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearActs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM acts";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveActById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deleting by an id that has no row is not an error; it simply removes zero rows.
        final String _query = "DELETE FROM acts WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveActsForPerson = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The parameter is compared with personId, so all acts for that person are removed in one
        // statement.
        final String _query = "DELETE FROM acts WHERE personId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only root_files is affected. Files attached to documents live in files_doc and are
        // removed only by clearFilesDocument.
        final String _query = "DELETE FROM root_files WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearQre = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM qre";
        return _query;
      }
    };
    this.__preparedStmtOfClearResult = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM result";
        return _query;
      }
    };
    this.__preparedStmtOfClearDocuments = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM document";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilesDocument = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM files_doc";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilesRoot = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM root_files";
        return _query;
      }
    };
    // EntityUpsertionAdapter runs the INSERT adapter first. If that fails on a unique constraint,
    // it runs the update adapter given as the second argument for the same entity, so a known file
    // id is rewritten and a new one is added.
    this.__upsertionAdapterOfFileAct = new EntityUpsertionAdapter<FileAct>(new EntityInsertionAdapter<FileAct>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This is a plain INSERT with no OR REPLACE. A conflict therefore surfaces as a constraint
        // exception, which is what makes the upsertion adapter switch to the UPDATE.
        return "INSERT INTO `root_files` (`id`,`actId`,`name`,`description`,`size`,`uriPreview`,`uriData`,`isSync`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileAct entity) {
        // The insert binding matches root_files' column order: size comes before uriPreview and
        // uriData, unlike files_doc.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        if (entity.getActId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getActId()));
        }
        statement.bindString(3, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSize());
        }
        final String _tmp = __converters.toStringFromUri(entity.getUriPreview());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __converters.toStringFromUri(entity.getUriData());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final int _tmp_2 = entity.isSync() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<FileAct>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The UPDATE rewrites every column, including id itself. The trailing WHERE `id` = ?
        // chooses the row.
        return "UPDATE `root_files` SET `id` = ?,`actId` = ?,`name` = ?,`description` = ?,`size` = ?,`uriPreview` = ?,`uriData` = ?,`isSync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileAct entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        if (entity.getActId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getActId()));
        }
        statement.bindString(3, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSize());
        }
        final String _tmp = __converters.toStringFromUri(entity.getUriPreview());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __converters.toStringFromUri(entity.getUriData());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final int _tmp_2 = entity.isSync() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // The ninth parameter is the WHERE key. It repeats the id bound to parameter 1, so the
        // matched row keeps its id while every other column takes the entity's values.
        statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
  }

  // Inserts or replaces all given acts in one transaction, so the list is stored completely or not
  // at all. For example, if the third of three rows throws while binding, the first two are rolled
  // back too. An empty list commits an empty transaction.
  @Override
  public void fetchActs(final List<Act> acts) {
    // Room checks here that this blocking call is not being made from inside a coroutine-based
    // transaction, where it would run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAct.insert(acts);
      // The transaction must be marked successful before endTransaction. If an exception skips
      // this line, endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // This runs in finally, so the transaction is always closed, even when the insert throws.
      __db.endTransaction();
    }
  }

  // Inserts or replaces questionnaires the same way fetchActs does: the list is written atomically
  // within one transaction.
  @Override
  public void fetchQre(final List<Questionnaire> listQre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionnaire.insert(listQre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces question results in a single transaction. Rows with a null answerId or
  // answerText are stored with NULL in that column.
  @Override
  public void fetchResult(final List<QuestionResult> results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionResult.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces documents in a single transaction.
  @Override
  public void fetchDocuments(final List<Document> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocument.insert(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces document files in a single transaction.
  @Override
  public void fetchFilesDocument(final List<FileDocumentResult> fileDocumentResults) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileDocumentResult.insert(fileDocumentResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the editable flag of the act with the given id. If no such act exists, nothing changes
  // and no error is raised.
  @Override
  public void setEditable(final boolean isEditable, final UUID id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be given back in the outer finally, or later
    // callers would have to compile a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEditable.acquire();
    int _argIndex = 1;
    // The flag is stored as 1 or 0, the same encoding the Act insert adapter uses.
    final int _tmp = isEditable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    // The inner finally closes the transaction and the outer finally releases the statement. The
    // statement is returned even if beginning or ending the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetEditable.release(_stmt);
    }
  }

  // Marks an act saved or unsaved, replaces its date and sets its sync status, all in one UPDATE
  // by id. The arguments arrive as id, date, syncStatus, isSaved but are bound in the statement's
  // placeholder order.
  @Override
  public void saveAct(final UUID id, final LocalDateTime date, final SyncStatus syncStatus,
      final boolean isSaved) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveAct.acquire();
    int _argIndex = 1;
    final int _tmp = isSaved ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // If the converter returns null for the date, the column is set to NULL rather than being left
    // unchanged.
    final String _tmp_1 = __converters.localDateTimeToTimestamp(date);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // A null syncStatus would fail inside __SyncStatus_enumToString, because a switch on a null
    // enum throws NullPointerException.
    _stmt.bindString(_argIndex, __SyncStatus_enumToString(syncStatus));
    _argIndex = 4;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSaveAct.release(_stmt);
    }
  }

  // Deletes every row of acts in one transaction. The statement names only acts; the other tables
  // each have their own clear method.
  @Override
  public void clearActs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearActs.release(_stmt);
    }
  }

  // Deletes the act whose id matches. The id is bound as a 16-byte blob, so it must use the same
  // UUID encoding as the stored rows to match.
  @Override
  public void removeActById(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveActById.acquire();
    int _argIndex = 1;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveActById.release(_stmt);
    }
  }

  // Deletes all acts whose personId equals the argument, in a single statement and transaction.
  @Override
  public void removeActsForPerson(final UUID personId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveActsForPerson.acquire();
    int _argIndex = 1;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(personId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveActsForPerson.release(_stmt);
    }
  }

  // Deletes one root_files row by id. Files attached to documents in files_doc are not reached by
  // this statement.
  @Override
  public void removeFile(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFile.acquire();
    int _argIndex = 1;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveFile.release(_stmt);
    }
  }

  // Empties qre. Results in the result table are removed only by clearResult.
  @Override
  public void clearQre() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearQre.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearQre.release(_stmt);
    }
  }

  // Empties the result table.
  @Override
  public void clearResult() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearResult.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearResult.release(_stmt);
    }
  }

  // Empties the document table.
  @Override
  public void clearDocuments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDocuments.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDocuments.release(_stmt);
    }
  }

  // Empties files_doc, the files attached to documents.
  @Override
  public void clearFilesDocument() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilesDocument.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearFilesDocument.release(_stmt);
    }
  }

  // Empties root_files, the files attached directly to acts.
  @Override
  public void clearFilesRoot() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilesRoot.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearFilesRoot.release(_stmt);
    }
  }

  // Upserts every given file in one transaction: existing ids are updated and new ids are
  // inserted. If one row fails for a reason other than a unique conflict, the whole list is rolled
  // back.
  @Override
  public void upsertFilesRoot(final List<FileAct> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfFileAct.upsert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow of acts filtered by isSaved. The query is bound once when this method is
  // called, so the filter stays fixed for the Flow's lifetime, and the list is re-read each time
  // the acts table is invalidated.
  @Override
  public Flow<List<Act>> getActsFlow(final boolean isSaved) {
    final String _sql = "SELECT * FROM acts WHERE isSaved=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The table array lists only acts, so changes to other tables never make this Flow emit again.
    // false means each re-run happens outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"acts"}, new Callable<List<Act>>() {
      @Override
      @NonNull
      public List<Act> call() throws Exception {
        // The false argument means the cursor is never copied into memory; the loop reads it in a
        // single pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * is mapped by column name, not by position, so extra or reordered columns are
          // harmless. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          // getCount is used as the list's initial capacity, so the list is never resized while it
          // is filled.
          final List<Act> _result = new ArrayList<Act>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Act _item;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpPersonId;
            _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
            final LocalDateTime _tmpDate;
            final String _tmp;
            // The date column may be NULL. In that case null is passed to the converter, which
            // decides what LocalDateTime, if any, the Act receives.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = __converters.stringToLocalDateTime(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpCommittee;
            _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final List<Integer> _tmpServiceForms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServiceForms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServiceForms);
            }
            // serviceForms must not come back null. If the converter yields null, for example for
            // a NULL column it does not map to an empty list, the whole query throws instead of
            // returning a partial list.
            final List<Integer> _tmp_2 = __converters.toListIntJson(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpServiceForms = _tmp_2;
            }
            final Map<UUID, Boolean> _tmpCategories;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
            }
            // categories is held to the same rule: a null map aborts the read with
            // IllegalStateException.
            final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
            } else {
              _tmpCategories = _tmp_4;
            }
            final boolean _tmpIsEditable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
            // Any non-zero value counts as true, matching the 1/0 written by the insert adapter.
            _tmpIsEditable = _tmp_5 != 0;
            final boolean _tmpIsSaved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
            _tmpIsSaved = _tmp_6 != 0;
            final boolean _tmpIsSync;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_7 != 0;
            final SyncStatus _tmpSyncStatus;
            // syncStatus is read with getString and no NULL check. A name other than the three
            // known ones throws IllegalArgumentException, and a NULL value throws
            // NullPointerException in the string switch.
            _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
            _item = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flow keeps the same bound statement for every re-run. It goes back to Room's pool only
      // when the Callable is garbage-collected, not when a collector stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow of acts with a given sync status and saved flag, each paired with its Person.
  // person is observed as well as acts, so a change to a person also triggers a new emission.
  @Override
  public Flow<List<ActWithPerson>> getActsForSyncFlow(final SyncStatus syncStatus,
      final boolean isSaved) {
    final String _sql = "SELECT * FROM acts WHERE syncStatus=? AND isSaved=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __SyncStatus_enumToString(syncStatus));
    _argIndex = 2;
    final int _tmp = isSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"person",
        "acts"}, new Callable<List<ActWithPerson>>() {
      @Override
      @NonNull
      public List<ActWithPerson> call() throws Exception {
        // true allows Room to copy the rows into memory. This cursor is walked twice, with the
        // person query running between the two passes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          // The map is keyed by ByteBuffer because buffers compare by content while byte arrays
          // compare by identity. For example, five acts belonging to two people give two keys, and
          // one IN query with two parameters.
          final ArrayMap<ByteBuffer, Person> _collectionPerson = new ArrayMap<ByteBuffer, Person>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPersonId));
            // The null value only reserves the key. The person loader later replaces it with the
            // matching Person.
            _collectionPerson.put(_tmpKey, null);
          }
          // Moves the cursor back to before the first row, so the second loop starts from the
          // beginning again.
          _cursor.moveToPosition(-1);
          // One query loads every referenced person before any act is built. Without it, each
          // ActWithPerson would receive a null Person.
          __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson(_collectionPerson);
          final List<ActWithPerson> _result = new ArrayList<ActWithPerson>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActWithPerson _item_1;
            final Person _tmpPerson;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpPersonId;
            _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
            final LocalDateTime _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = __converters.stringToLocalDateTime(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpCommittee;
            _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final List<Integer> _tmpServiceForms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServiceForms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServiceForms);
            }
            final List<Integer> _tmp_2 = __converters.toListIntJson(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpServiceForms = _tmp_2;
            }
            final Map<UUID, Boolean> _tmpCategories;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
            }
            final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
            } else {
              _tmpCategories = _tmp_4;
            }
            final boolean _tmpIsEditable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
            _tmpIsEditable = _tmp_5 != 0;
            final boolean _tmpIsSaved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
            _tmpIsSaved = _tmp_6 != 0;
            final boolean _tmpIsSync;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_7 != 0;
            final SyncStatus _tmpSyncStatus;
            _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
            final Act _tmpAct;
            _tmpAct = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPersonId));
            // If no person row matches this personId, the placeholder is still null and
            // ActWithPerson receives a null Person.
            _tmpPerson = _collectionPerson.get(_key);
            _item_1 = new ActWithPerson(_tmpAct,_tmpPerson);
            _result.add(_item_1);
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

  // A blocking version of getActsForSyncFlow that returns a single snapshot. It uses the same
  // filter and the same mapping, and the caller must be off the main thread since the query runs
  // right away.
  @Override
  public List<ActWithPerson> getActsForSync(final SyncStatus syncStatus, final boolean isSaved) {
    final String _sql = "SELECT * FROM acts WHERE syncStatus=? AND isSaved=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __SyncStatus_enumToString(syncStatus));
    _argIndex = 2;
    final int _tmp = isSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The rows are read twice, with the person query in between, so Room is allowed to copy the
    // cursor into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final ArrayMap<ByteBuffer, Person> _collectionPerson = new ArrayMap<ByteBuffer, Person>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPersonId));
        _collectionPerson.put(_tmpKey, null);
      }
      // The cursor is rewound after the key pass. Otherwise the mapping loop would find it already
      // past the last row and return an empty list.
      _cursor.moveToPosition(-1);
      __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson(_collectionPerson);
      final List<ActWithPerson> _result = new ArrayList<ActWithPerson>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActWithPerson _item_1;
        final Person _tmpPerson;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPersonId;
        _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
        final LocalDateTime _tmpDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.stringToLocalDateTime(_tmp_1);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpCommittee;
        _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final List<Integer> _tmpServiceForms;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServiceForms)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServiceForms);
        }
        final List<Integer> _tmp_3 = __converters.toListIntJson(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
        } else {
          _tmpServiceForms = _tmp_3;
        }
        final Map<UUID, Boolean> _tmpCategories;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
        }
        final Map<UUID, Boolean> _tmp_5 = __converters.toMapUUIDtoBool(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
        } else {
          _tmpCategories = _tmp_5;
        }
        final boolean _tmpIsEditable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp_6 != 0;
        final boolean _tmpIsSaved;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSaved);
        _tmpIsSaved = _tmp_7 != 0;
        final boolean _tmpIsSync;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_8 != 0;
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        final Act _tmpAct;
        _tmpAct = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPersonId));
        // A missing person row leaves this null, as in the Flow version.
        _tmpPerson = _collectionPerson.get(_key);
        _item_1 = new ActWithPerson(_tmpAct,_tmpPerson);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, and both happen even when mapping
      // throws, for example on an unknown sync status.
      _statement.release();
    }
  }

  // Returns all acts of one person as a plain list. No relations are loaded, and an unknown
  // personId gives an empty list.
  @Override
  public List<Act> getActsForPerson(final UUID personId) {
    final String _sql = "SELECT * FROM acts WHERE personId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(personId));
    __db.assertNotSuspendingTransaction();
    // Mapping takes a single pass, so no in-memory copy is needed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<Act> _result = new ArrayList<Act>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Act _item;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPersonId;
        _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
        final LocalDateTime _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.stringToLocalDateTime(_tmp);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpCommittee;
        _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final List<Integer> _tmpServiceForms;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServiceForms)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServiceForms);
        }
        final List<Integer> _tmp_2 = __converters.toListIntJson(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
        } else {
          _tmpServiceForms = _tmp_2;
        }
        final Map<UUID, Boolean> _tmpCategories;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        }
        final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
        } else {
          _tmpCategories = _tmp_4;
        }
        final boolean _tmpIsEditable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp_5 != 0;
        final boolean _tmpIsSaved;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
        _tmpIsSaved = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        _item = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow with one act, its author Person, its questionnaires each paired with their
  // type, and its root files. The Flow emits null when no act has the id. It observes all five
  // tables involved, so editing any of them re-runs the whole load.
  @Override
  public Flow<ActWithDetailAndPerson> getActWithDetailAndPersonFlowById(final UUID id) {
    final String _sql = "SELECT * FROM acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"person", "qre_type", "qre",
        "root_files",
        "acts"}, new Callable<ActWithDetailAndPerson>() {
      @Override
      @Nullable
      public ActWithDetailAndPerson call() throws Exception {
        // true allows Room to copy the cursor into memory, since it is read once to collect keys
        // and again to build the result while three child queries run in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final ArrayMap<ByteBuffer, Person> _collectionPerson = new ArrayMap<ByteBuffer, Person>();
          // The questionnaire and file maps are keyed by the act's own id. The person map is keyed
          // by personId.
          final ArrayMap<ByteBuffer, ArrayList<QreWithType>> _collectionQre = new ArrayMap<ByteBuffer, ArrayList<QreWithType>>();
          final ArrayMap<ByteBuffer, ArrayList<FileAct>> _collectionRootFiles = new ArrayMap<ByteBuffer, ArrayList<FileAct>>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPersonId));
            _collectionPerson.put(_tmpKey, null);
            final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            // Each list is created only once per act id. A list already created for that id is
            // kept, and an act with no children still ends up with an empty list, never null.
            if (!_collectionQre.containsKey(_tmpKey_1)) {
              _collectionQre.put(_tmpKey_1, new ArrayList<QreWithType>());
            }
            final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            if (!_collectionRootFiles.containsKey(_tmpKey_2)) {
              _collectionRootFiles.put(_tmpKey_2, new ArrayList<FileAct>());
            }
          }
          // Rewinds the cursor before the child lookups, so moveToFirst below starts from a known
          // position.
          _cursor.moveToPosition(-1);
          // The three child loads do not depend on one another, but all three must finish before
          // the object is built below, because they fill the maps it reads from.
          __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson_1(_collectionPerson);
          __fetchRelationshipqreAsruDorrodorOfficeDomainModelsActQreWithType(_collectionQre);
          __fetchRelationshiprootFilesAsruDorrodorOfficeDomainModelsFileFileAct(_collectionRootFiles);
          final ActWithDetailAndPerson _result;
          // Only the first row is turned into the result. If the cursor is empty, the Flow emits
          // null.
          if (_cursor.moveToFirst()) {
            final Act _tmpAct;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpPersonId;
            _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
            final LocalDateTime _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = __converters.stringToLocalDateTime(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpCommittee;
            _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final List<Integer> _tmpServiceForms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServiceForms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServiceForms);
            }
            final List<Integer> _tmp_2 = __converters.toListIntJson(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpServiceForms = _tmp_2;
            }
            final Map<UUID, Boolean> _tmpCategories;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
            }
            final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
            } else {
              _tmpCategories = _tmp_4;
            }
            final boolean _tmpIsEditable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
            _tmpIsEditable = _tmp_5 != 0;
            final boolean _tmpIsSaved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
            _tmpIsSaved = _tmp_6 != 0;
            final boolean _tmpIsSync;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_7 != 0;
            final SyncStatus _tmpSyncStatus;
            _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
            _tmpAct = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
            final Person _tmpAuthor;
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPersonId));
            // The author is null if no person row has this personId.
            _tmpAuthor = _collectionPerson.get(_key);
            final List<QreWithType> _tmpQre;
            final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            // These lists were created in the key pass, so an act without questionnaires or files
            // gets empty lists here.
            _tmpQre = _collectionQre.get(_key_1);
            final List<FileAct> _tmpListFiles;
            final ByteBuffer _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            _tmpListFiles = _collectionRootFiles.get(_key_2);
            _result = new ActWithDetailAndPerson(_tmpAct,_tmpAuthor,_tmpQre,_tmpListFiles);
          } else {
            _result = null;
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

  // Blocking load of one act with its questionnaires, including each one's results, documents and
  // files, and its type with questions and answers, plus its root files. The author is not loaded.
  // Returns null when no act has the id.
  @Override
  public FullAct getFullAct(final UUID id) {
    final String _sql = "SELECT * FROM acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice with several nested queries in between, so Room may copy it into
    // memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // QreWithResults lists are keyed by the act id. Their loader goes further down, into result,
      // document, files_doc, qre_type, question and answer.
      final ArrayMap<ByteBuffer, ArrayList<QreWithResults>> _collectionQre = new ArrayMap<ByteBuffer, ArrayList<QreWithResults>>();
      final ArrayMap<ByteBuffer, ArrayList<FileAct>> _collectionRootFiles = new ArrayMap<ByteBuffer, ArrayList<FileAct>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Creating the list only when the id is new keeps one list per act. A second row with the
        // same id reuses it instead of replacing it.
        if (!_collectionQre.containsKey(_tmpKey)) {
          _collectionQre.put(_tmpKey, new ArrayList<QreWithResults>());
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRootFiles.containsKey(_tmpKey_1)) {
          _collectionRootFiles.put(_tmpKey_1, new ArrayList<FileAct>());
        }
      }
      _cursor.moveToPosition(-1);
      // The questionnaire load itself triggers every nested query beneath it, so this one call can
      // run several statements, each with its own IN list.
      __fetchRelationshipqreAsruDorrodorOfficeDomainModelsActQreWithResults(_collectionQre);
      __fetchRelationshiprootFilesAsruDorrodorOfficeDomainModelsFileFileAct(_collectionRootFiles);
      final FullAct _result;
      // Only the first matching row becomes the FullAct. With no row the method returns null.
      if (_cursor.moveToFirst()) {
        final Act _tmpAct;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPersonId;
        _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
        final LocalDateTime _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.stringToLocalDateTime(_tmp);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpCommittee;
        _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final List<Integer> _tmpServiceForms;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServiceForms)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServiceForms);
        }
        final List<Integer> _tmp_2 = __converters.toListIntJson(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
        } else {
          _tmpServiceForms = _tmp_2;
        }
        final Map<UUID, Boolean> _tmpCategories;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        }
        final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
        } else {
          _tmpCategories = _tmp_4;
        }
        final boolean _tmpIsEditable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp_5 != 0;
        final boolean _tmpIsSaved;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
        _tmpIsSaved = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        _tmpAct = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
        final List<QreWithResults> _tmpQre;
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpQre = _collectionQre.get(_key);
        final List<FileAct> _tmpListFiles;
        final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpListFiles = _collectionRootFiles.get(_key_1);
        // The act, its questionnaire list and its file list are combined. Both lists are empty,
        // never null, when the act has no children.
        _result = new FullAct(_tmpAct,_tmpQre,_tmpListFiles);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of a single flat Act with no relations. Returns null when no row matches.
  @Override
  public Act getActById(final UUID id) {
    final String _sql = "SELECT * FROM acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCommittee = CursorUtil.getColumnIndexOrThrow(_cursor, "committee");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfServiceForms = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceForms");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final Act _result;
      // moveToFirst returns false on an empty cursor, and the method then returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPersonId;
        _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
        final LocalDateTime _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.stringToLocalDateTime(_tmp);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpCommittee;
        _tmpCommittee = _cursor.getString(_cursorIndexOfCommittee);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final List<Integer> _tmpServiceForms;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServiceForms)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServiceForms);
        }
        final List<Integer> _tmp_2 = __converters.toListIntJson(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
        } else {
          _tmpServiceForms = _tmp_2;
        }
        final Map<UUID, Boolean> _tmpCategories;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        }
        final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
        } else {
          _tmpCategories = _tmp_4;
        }
        final boolean _tmpIsEditable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp_5 != 0;
        final boolean _tmpIsSaved;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
        _tmpIsSaved = _tmp_6 != 0;
        final boolean _tmpIsSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_7 != 0;
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        _result = new Act(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsEditable,_tmpIsSaved,_tmpIsSync,_tmpSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every questionnaire of the given act as flat entities, without results or types. An
  // unknown act id gives an empty list.
  @Override
  public List<Questionnaire> getQreForAct(final UUID actId) {
    final String _sql = "SELECT * FROM qre WHERE actId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(actId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "actId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final List<Questionnaire> _result = new ArrayList<Questionnaire>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Questionnaire _item;
        final UUID _tmpActId;
        // actId comes before id in qre's column list, matching the insert adapter. Here the
        // columns are looked up by name, so the order does not matter.
        _tmpActId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfActId));
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final LocalDateTime _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.stringToLocalDateTime(_tmp);
        final UUID _tmpTypeId;
        _tmpTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTypeId));
        final boolean _tmpIsDeletable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeletable);
        _tmpIsDeletable = _tmp_1 != 0;
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        // Constructor arguments follow the order actId, id, date, typeId, isDeletable, isSync, the
        // same order used when binding the insert.
        _item = new Questionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the flat result rows of one questionnaire, without their documents. An unknown
  // questionnaire id gives an empty list.
  @Override
  public List<QuestionResult> getResultsForQre(final UUID questionnaireId) {
    final String _sql = "SELECT * FROM result WHERE questionnaireId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(questionnaireId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
      final int _cursorIndexOfAnswerText = CursorUtil.getColumnIndexOrThrow(_cursor, "answerText");
      final List<QuestionResult> _result = new ArrayList<QuestionResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuestionResult _item;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpQuestionnaireId;
        _tmpQuestionnaireId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireId));
        final UUID _tmpQuestionId;
        _tmpQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionId));
        final UUID _tmpAnswerId;
        // answerId is optional, so NULL becomes a null UUID instead of going through
        // convertByteToUUID.
        if (_cursor.isNull(_cursorIndexOfAnswerId)) {
          _tmpAnswerId = null;
        } else {
          _tmpAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAnswerId));
        }
        final String _tmpAnswerText;
        if (_cursor.isNull(_cursorIndexOfAnswerText)) {
          _tmpAnswerText = null;
        } else {
          _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        }
        _item = new QuestionResult(_tmpId,_tmpQuestionnaireId,_tmpQuestionId,_tmpAnswerId,_tmpAnswerText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking load of one questionnaire with its results, each result's documents and files, and
  // its type with questions and answers. Returns null when no qre row has the id.
  @Override
  public QreWithResults getQuestionnaireById(final UUID id) {
    final String _sql = "SELECT * FROM qre WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "actId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      // Results are keyed by the questionnaire id and hold lists. The type map is keyed by typeId
      // and holds a single object per key.
      final ArrayMap<ByteBuffer, ArrayList<QuestResultWithDocuments>> _collectionResult = new ArrayMap<ByteBuffer, ArrayList<QuestResultWithDocuments>>();
      final ArrayMap<ByteBuffer, QreTypeWithQuestions> _collectionQreType = new ArrayMap<ByteBuffer, QreTypeWithQuestions>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionResult.containsKey(_tmpKey)) {
          _collectionResult.put(_tmpKey, new ArrayList<QuestResultWithDocuments>());
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        // The null value marks the type as wanted. Repeated typeIds collapse into one key, so each
        // type is queried only once.
        _collectionQreType.put(_tmpKey_1, null);
      }
      _cursor.moveToPosition(-1);
      // The two loads fill separate maps and can run in either order; both must finish before the
      // first row is mapped.
      __fetchRelationshipresultAsruDorrodorOfficeDomainModelsActQuestResultWithDocuments(_collectionResult);
      __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(_collectionQreType);
      final QreWithResults _result;
      if (_cursor.moveToFirst()) {
        final Questionnaire _tmpQre;
        final UUID _tmpActId;
        _tmpActId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfActId));
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final LocalDateTime _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __converters.stringToLocalDateTime(_tmp);
        final UUID _tmpTypeId;
        _tmpTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTypeId));
        final boolean _tmpIsDeletable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeletable);
        _tmpIsDeletable = _tmp_1 != 0;
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _tmpQre = new Questionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
        final List<QuestResultWithDocuments> _tmpResults;
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpResults = _collectionResult.get(_key);
        final QreTypeWithQuestions _tmpQreType;
        final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        // If no qre_type row matches typeId, the placeholder is still null and QreWithResults
        // receives a null type.
        _tmpQreType = _collectionQreType.get(_key_1);
        _result = new QreWithResults(_tmpQre,_tmpResults,_tmpQreType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for the converters that must be supplied from outside. None are, because this class
  // creates its own Converters instance in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each SyncStatus to the exact name stored in the syncStatus column, for example NOT_SYNC
  // becomes "NOT_SYNC". Any value not listed throws IllegalArgumentException, so a new constant
  // needs a case both here and in the reverse mapping.
  private String __SyncStatus_enumToString(@NonNull final SyncStatus _value) {
    switch (_value) {
      case NOT_SYNC: return "NOT_SYNC";
      case SUCCESS: return "SUCCESS";
      case FAILURE: return "FAILURE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The reverse mapping is exact and case-sensitive: "SUCCESS" gives SyncStatus.SUCCESS, while
  // "success" throws IllegalArgumentException. A null string throws NullPointerException in the
  // switch.
  private SyncStatus __SyncStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NOT_SYNC": return SyncStatus.NOT_SYNC;
      case "SUCCESS": return SyncStatus.SUCCESS;
      case "FAILURE": return SyncStatus.FAILURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Fills each personId key in the map with its Person, in place. Keys with no matching person row
  // stay null. Used by the sync queries that pair acts with people.
  private void __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson(
      @NonNull final ArrayMap<ByteBuffer, Person> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // With no keys there is nothing to ask for. Returning here also avoids building an invalid "IN
    // ()" query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above RoomDatabase.MAX_BIND_PARAMETER_CNT keys, the map is split into chunks of that size
    // and this method runs once per chunk. The false flag tells RelationUtil that the values are
    // single objects, so each chunk's results are copied back into this map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is explicit, so the fixed cursor indexes 0 to 9 below always match it.
    _stringBuilder.append("SELECT `id`,`name`,`lastName`,`firstName`,`middleName`,`birthDate`,`email`,`materialStatus`,`identityCard`,`address` FROM `person` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key. With three keys the query ends in "IN (?,?,?)", and
    // _argCount is 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array() returns the bytes the buffer wraps, which are the id blob as it was read from the
      // parent row.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column cannot be found, the method returns with every Person left null rather
      // than failing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfLastName = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfMiddleName = 4;
      final int _cursorIndexOfBirthDate = 5;
      final int _cursorIndexOfEmail = 6;
      final int _cursorIndexOfMaterialStatus = 7;
      final int _cursorIndexOfIdentityCard = 8;
      final int _cursorIndexOfAddress = 9;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The guard keeps rows the map did not ask for from being added. It matters when a chunk
        // holds only part of the keys.
        if (_map.containsKey(_tmpKey)) {
          final Person _item_1;
          final UUID _tmpId;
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
          _item_1 = new Person(_tmpId,_tmpName,_tmpLastName,_tmpFirstName,_tmpMiddleName,_tmpBirthDate,_tmpEmail,_tmpMaterialStatus,_tmpIdentityCard,_tmpAddress);
          // Replaces the null placeholder for this key. If several rows shared one id, the last
          // one read would be kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Runs the same person query and mapping as the method above. It serves
  // getActWithDetailAndPersonFlowById, and edits to one should be mirrored in the other.
  private void __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson_1(
      @NonNull final ArrayMap<ByteBuffer, Person> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippersonAsruDorrodorOfficeDomainModelsPerson_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`lastName`,`firstName`,`middleName`,`birthDate`,`email`,`materialStatus`,`identityCard`,`address` FROM `person` WHERE `id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfLastName = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfMiddleName = 4;
      final int _cursorIndexOfBirthDate = 5;
      final int _cursorIndexOfEmail = 6;
      final int _cursorIndexOfMaterialStatus = 7;
      final int _cursorIndexOfIdentityCard = 8;
      final int _cursorIndexOfAddress = 9;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey)) {
          final Person _item_1;
          final UUID _tmpId;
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
          _item_1 = new Person(_tmpId,_tmpName,_tmpLastName,_tmpFirstName,_tmpMiddleName,_tmpBirthDate,_tmpEmail,_tmpMaterialStatus,_tmpIdentityCard,_tmpAddress);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads QuestionnaireType rows for the given type ids into the map in place. Unknown ids keep a
  // null value. The qre-with-type loader calls it.
  private void __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActQuestionnaireType(
      @NonNull final ArrayMap<ByteBuffer, QuestionnaireType> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActQuestionnaireType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name` FROM `qre_type` WHERE `id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index 0 is qre_type.id, which becomes the type id of the QuestionnaireType; index 1 is its
      // name.
      final int _cursorIndexOfTypeId = 0;
      final int _cursorIndexOfName = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey)) {
          final QuestionnaireType _item_1;
          final UUID _tmpQresTypeId;
          _tmpQresTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTypeId));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item_1 = new QuestionnaireType(_tmpQresTypeId,_tmpName);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each act id in the map, appends that act's questionnaires, each paired with its
  // QuestionnaireType. It collects every typeId first, resolves them all with one lookup, then
  // builds the pairs.
  private void __fetchRelationshipqreAsruDorrodorOfficeDomainModelsActQreWithType(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<QreWithType>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true marks the values as lists. Chunks share these list objects, so children added during
      // a chunk land directly in the caller's lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipqreAsruDorrodorOfficeDomainModelsActQreWithType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync` FROM `qre` WHERE `actId` IN (");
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
    // The cursor is read twice with the type query between the passes, so Room may copy it into
    // memory.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "actId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfActId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfDate = 2;
      final int _cursorIndexOfTypeId = 3;
      final int _cursorIndexOfIsDeletable = 4;
      final int _cursorIndexOfIsSync = 5;
      // Keyed by typeId. A type shared by several questionnaires is fetched once and reused for
      // all of them.
      final ArrayMap<ByteBuffer, QuestionnaireType> _collectionQreType = new ArrayMap<ByteBuffer, QuestionnaireType>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        _collectionQreType.put(_tmpKey, null);
      }
      // Rewinding lets the second pass start at the first row after the type lookup has run.
      _cursor.moveToPosition(-1);
      __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActQuestionnaireType(_collectionQreType);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A null list means this row's actId was not requested, for example when it belongs to a
        // different chunk. Such rows are skipped.
        final ArrayList<QreWithType> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final QreWithType _item_1;
          final Questionnaire _tmpQre;
          final UUID _tmpQreActId;
          _tmpQreActId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfActId));
          final UUID _tmpQreId;
          _tmpQreId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final LocalDateTime _tmpQreDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          _tmpQreDate = __converters.stringToLocalDateTime(_tmp);
          final UUID _tmpQreTypeId;
          _tmpQreTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTypeId));
          final boolean _tmpIsDeletable;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeletable);
          _tmpIsDeletable = _tmp_1 != 0;
          final boolean _tmpIsSync;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
          _tmpIsSync = _tmp_2 != 0;
          _tmpQre = new Questionnaire(_tmpQreActId,_tmpQreId,_tmpQreDate,_tmpQreTypeId,_tmpIsDeletable,_tmpIsSync);
          final QuestionnaireType _tmpType;
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
          // A questionnaire whose type is missing from qre_type is paired with a null
          // QuestionnaireType.
          _tmpType = _collectionQreType.get(_key_1);
          _item_1 = new QreWithType(_tmpQre,_tmpType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each act id in the map, appends the root_files rows whose actId matches. Files with a NULL
  // actId never match any key and are left out.
  private void __fetchRelationshiprootFilesAsruDorrodorOfficeDomainModelsFileFileAct(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<FileAct>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiprootFilesAsruDorrodorOfficeDomainModelsFileFileAct(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`actId`,`name`,`description`,`size`,`uriPreview`,`uriData`,`isSync` FROM `root_files` WHERE `actId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "actId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfActId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfUriPreview = 5;
      final int _cursorIndexOfUriData = 6;
      final int _cursorIndexOfIsSync = 7;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // actId is nullable in root_files, so NULL keys are checked first and those rows are
        // skipped before any lookup.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey != null) {
          final ArrayList<FileAct> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FileAct _item_1;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpActId;
            if (_cursor.isNull(_cursorIndexOfActId)) {
              _tmpActId = null;
            } else {
              _tmpActId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfActId));
            }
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
              // size is nullable. NULL becomes a null Integer rather than getInt's 0.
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
            _tmpIsSync = _tmp_2 != 0;
            _item_1 = new FileAct(_tmpId,_tmpActId,_tmpName,_tmpDescription,_tmpSize,_tmpUriPreview,_tmpUriData,_tmpIsSync);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each document id in the map, appends the matching files_doc rows. Rows with a NULL
  // documentId are skipped. It is the deepest level of the result, document and file chain.
  private void __fetchRelationshipfilesDocAsruDorrodorOfficeDomainModelsActFileDocumentResult(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<FileDocumentResult>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfilesDocAsruDorrodorOfficeDomainModelsActFileDocumentResult(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`documentId`,`name`,`description`,`uriData`,`size`,`uriPreview`,`isSync` FROM `files_doc` WHERE `documentId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDocumentId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      // Index 4 is uriData and index 5 is size, following files_doc's column order, which differs
      // from root_files.
      final int _cursorIndexOfUriData = 4;
      final int _cursorIndexOfSize = 5;
      final int _cursorIndexOfUriPreview = 6;
      final int _cursorIndexOfIsSync = 7;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey != null) {
          final ArrayList<FileDocumentResult> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FileDocumentResult _item_1;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfDocumentId));
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Uri _tmpUriData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUriData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUriData);
            }
            _tmpUriData = __converters.fromStringToUri(_tmp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            final Uri _tmpUriPreview;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUriPreview)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUriPreview);
            }
            _tmpUriPreview = __converters.fromStringToUri(_tmp_1);
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            _item_1 = new FileDocumentResult(_tmpId,_tmpDocumentId,_tmpName,_tmpDescription,_tmpUriData,_tmpSize,_tmpUriPreview,_tmpIsSync);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each result id in the map, appends its documents, each with its files attached. It first
  // loads the files for all documents found, then builds the DocumentWithFiles objects.
  private void __fetchRelationshipdocumentAsruDorrodorOfficeDomainModelsActDocumentWithFiles(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DocumentWithFiles>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdocumentAsruDorrodorOfficeDomainModelsActDocumentWithFiles(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`qResultId`,`type` FROM `document` WHERE `qResultId` IN (");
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
    // Two passes over the cursor with the files query between them, so Room may copy it into
    // memory.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "qResultId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQResultId = 1;
      final int _cursorIndexOfType = 2;
      final ArrayMap<ByteBuffer, ArrayList<FileDocumentResult>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<FileDocumentResult>>();
      while (_cursor.moveToNext()) {
        // Files are keyed by the document's own id, taken from index 0, not by the qResultId used
        // to find the documents.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionFiles.containsKey(_tmpKey)) {
          _collectionFiles.put(_tmpKey, new ArrayList<FileDocumentResult>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipfilesDocAsruDorrodorOfficeDomainModelsActFileDocumentResult(_collectionFiles);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        // qResultId may be NULL. Such rows have no parent key and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey_1 != null) {
          final ArrayList<DocumentWithFiles> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final DocumentWithFiles _item_1;
            final Document _tmpDocument;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpQResultId;
            if (_cursor.isNull(_cursorIndexOfQResultId)) {
              _tmpQResultId = null;
            } else {
              _tmpQResultId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQResultId));
            }
            final UUID _tmpType;
            _tmpType = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfType));
            _tmpDocument = new Document(_tmpId,_tmpQResultId,_tmpType);
            final List<FileDocumentResult> _tmpListFiles;
            final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            // Every document id was seeded with an empty list, so a document without files gets an
            // empty list here.
            _tmpListFiles = _collectionFiles.get(_key_1);
            _item_1 = new DocumentWithFiles(_tmpDocument,_tmpListFiles);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each questionnaire id in the map, appends its results, each with its documents. The
  // document load in turn fetches the files, so one call covers three tables.
  private void __fetchRelationshipresultAsruDorrodorOfficeDomainModelsActQuestResultWithDocuments(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<QuestResultWithDocuments>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipresultAsruDorrodorOfficeDomainModelsActQuestResultWithDocuments(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionnaireId`,`questionId`,`answerId`,`answerText` FROM `result` WHERE `questionnaireId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionnaireId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuestionnaireId = 1;
      final int _cursorIndexOfQuestionId = 2;
      final int _cursorIndexOfAnswerId = 3;
      final int _cursorIndexOfAnswerText = 4;
      final ArrayMap<ByteBuffer, ArrayList<DocumentWithFiles>> _collectionDocuments = new ArrayMap<ByteBuffer, ArrayList<DocumentWithFiles>>();
      while (_cursor.moveToNext()) {
        // Documents are keyed by the result's own id. That id is what document.qResultId refers
        // to.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionDocuments.containsKey(_tmpKey)) {
          _collectionDocuments.put(_tmpKey, new ArrayList<DocumentWithFiles>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipdocumentAsruDorrodorOfficeDomainModelsActDocumentWithFiles(_collectionDocuments);
      while (_cursor.moveToNext()) {
        // questionnaireId is required, so unlike the nullable-key loaders this one wraps the blob
        // without a NULL check.
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<QuestResultWithDocuments> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final QuestResultWithDocuments _item_1;
          final QuestionResult _tmpResult;
          final UUID _tmpResultId;
          _tmpResultId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpResultQuestionnaireId;
          _tmpResultQuestionnaireId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireId));
          final UUID _tmpResultQuestionId;
          _tmpResultQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionId));
          final UUID _tmpResultAnswerId;
          if (_cursor.isNull(_cursorIndexOfAnswerId)) {
            _tmpResultAnswerId = null;
          } else {
            _tmpResultAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAnswerId));
          }
          final String _tmpResultAnswerText;
          if (_cursor.isNull(_cursorIndexOfAnswerText)) {
            _tmpResultAnswerText = null;
          } else {
            _tmpResultAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
          }
          _tmpResult = new QuestionResult(_tmpResultId,_tmpResultQuestionnaireId,_tmpResultQuestionId,_tmpResultAnswerId,_tmpResultAnswerText);
          final List<DocumentWithFiles> _tmpDocuments;
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // A result without documents receives the empty list created in the key pass.
          _tmpDocuments = _collectionDocuments.get(_key_1);
          _item_1 = new QuestResultWithDocuments(_tmpResult,_tmpDocuments);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each question id in the map, appends its answers. This is the last level of the qre_type,
  // question and answer chain and makes no further queries.
  private void __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<Answer>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionId`,`questionnaireTypeId`,`type`,`text`,`confirmedByDocument`,`group`,`level`,`documentsTypes` FROM `answer` WHERE `questionId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuestionId = 1;
      final int _cursorIndexOfQuestionnaireTypeId = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfText = 4;
      final int _cursorIndexOfConfirmedByDocument = 5;
      final int _cursorIndexOfGroup = 6;
      final int _cursorIndexOfLevel = 7;
      final int _cursorIndexOfDocumentsTypes = 8;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Answer _item_1;
          final UUID _tmpAnswerId;
          _tmpAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpAnswerQuestionId;
          _tmpAnswerQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionId));
          final UUID _tmpQuestionnaireTypeId;
          _tmpQuestionnaireTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireTypeId));
          final int _tmpType;
          // The answer type is a plain int column and is passed on as is.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final boolean _tmpConfirmedByDocument;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfConfirmedByDocument);
          _tmpConfirmedByDocument = _tmp != 0;
          final Integer _tmpGroup;
          if (_cursor.isNull(_cursorIndexOfGroup)) {
            _tmpGroup = null;
          } else {
            // group is nullable. NULL becomes a null Integer rather than getInt's 0.
            _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
          }
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final List<DocumentType> _tmpDocumentsTypes;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDocumentsTypes)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDocumentsTypes);
          }
          // documentsTypes must convert to a non-null list. If the converter returns null for a
          // row, the entire nested load fails with IllegalStateException.
          final List<DocumentType> _tmp_2 = __converters.toListDocumentTypeJson(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.act.DocumentType>', but it was NULL.");
          } else {
            _tmpDocumentsTypes = _tmp_2;
          }
          _item_1 = new Answer(_tmpAnswerId,_tmpAnswerQuestionId,_tmpQuestionnaireTypeId,_tmpType,_tmpText,_tmpConfirmedByDocument,_tmpGroup,_tmpLevel,_tmpDocumentsTypes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each questionnaire type id in the map, appends its questions, each with its answers. It
  // loads the answers for every question found before building any QuestionWithAnswers.
  private void __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionnaireTypeId`,`type`,`text`,`isRequired`,`sectionId`,`sectionName`,`parent_sectionId`,`parent_sectionName` FROM `question` WHERE `questionnaireTypeId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionnaireTypeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuestionnaireTypeId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfText = 3;
      final int _cursorIndexOfIsRequired = 4;
      final int _cursorIndexOfSectionId = 5;
      final int _cursorIndexOfSectionName = 6;
      final int _cursorIndexOfParentSectionId = 7;
      final int _cursorIndexOfParentSectionName = 8;
      final ArrayMap<ByteBuffer, ArrayList<Answer>> _collectionAnswers = new ArrayMap<ByteBuffer, ArrayList<Answer>>();
      while (_cursor.moveToNext()) {
        // Answers are keyed by the question's own id. Each id gets one empty list before the
        // answer query runs.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAnswers.containsKey(_tmpKey)) {
          _collectionAnswers.put(_tmpKey, new ArrayList<Answer>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(_collectionAnswers);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<QuestionWithAnswers> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final QuestionWithAnswers _item_1;
          final Question _tmpQuestion;
          final UUID _tmpQuestionId;
          _tmpQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpQuestionQuestionnaireTypeId;
          _tmpQuestionQuestionnaireTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireTypeId));
          final int _tmpQuestionType;
          _tmpQuestionType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpQuestionText;
          _tmpQuestionText = _cursor.getString(_cursorIndexOfText);
          final boolean _tmpQuestionIsRequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          _tmpQuestionIsRequired = _tmp != 0;
          final QuestionSectionType _tmpQuestionSection;
          final UUID _tmpSectionId;
          if (_cursor.isNull(_cursorIndexOfSectionId)) {
            _tmpSectionId = null;
          } else {
            _tmpSectionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSectionId));
          }
          final String _tmpSectionName;
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
          // The section is rebuilt from two flattened columns: a nullable sectionId and a
          // sectionName read with no NULL check. The parent section below is rebuilt the same way
          // from its prefixed columns.
          _tmpQuestionSection = new QuestionSectionType(_tmpSectionId,_tmpSectionName);
          final QuestionSectionType _tmpQuestionParentSection;
          final UUID _tmpParentSectionId;
          if (_cursor.isNull(_cursorIndexOfParentSectionId)) {
            _tmpParentSectionId = null;
          } else {
            _tmpParentSectionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfParentSectionId));
          }
          final String _tmpParentSectionName;
          _tmpParentSectionName = _cursor.getString(_cursorIndexOfParentSectionName);
          _tmpQuestionParentSection = new QuestionSectionType(_tmpParentSectionId,_tmpParentSectionName);
          // The Question constructor takes section and parent section before text and isRequired,
          // which is not the order the columns are selected in.
          _tmpQuestion = new Question(_tmpQuestionId,_tmpQuestionQuestionnaireTypeId,_tmpQuestionType,_tmpQuestionSection,_tmpQuestionParentSection,_tmpQuestionText,_tmpQuestionIsRequired);
          final List<Answer> _tmpAnswers;
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpAnswers = _collectionAnswers.get(_key_1);
          _item_1 = new QuestionWithAnswers(_tmpQuestion,_tmpAnswers);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each type id key with its QreTypeWithQuestions, a QuestionnaireType plus its questions
  // and their answers. Unknown ids keep a null value. Both getQuestionnaireById and the
  // qre-with-results loader use it.
  private void __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(
      @NonNull final ArrayMap<ByteBuffer, QreTypeWithQuestions> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false means the values are single objects, so RelationUtil copies each chunk's results
      // back into this map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name` FROM `qre_type` WHERE `id` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      // Questions are keyed by the type id at index 0, which is the same value as the map key.
      // Each type gets its own list.
      final ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>> _collectionQuestions = new ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionQuestions.containsKey(_tmpKey)) {
          _collectionQuestions.put(_tmpKey, new ArrayList<QuestionWithAnswers>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(_collectionQuestions);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested type ids are stored. The value replaces the null placeholder put there by
        // the caller.
        if (_map.containsKey(_tmpKey_1)) {
          final QreTypeWithQuestions _item_1;
          final QuestionnaireType _tmpQuestionnaireType;
          final UUID _tmpTypeId;
          _tmpTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpQuestionnaireType = new QuestionnaireType(_tmpTypeId,_tmpName);
          final List<QuestionWithAnswers> _tmpQuestions;
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpQuestions = _collectionQuestions.get(_key_1);
          _item_1 = new QreTypeWithQuestions(_tmpQuestionnaireType,_tmpQuestions);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each act id in the map, appends its questionnaires as QreWithResults, each carrying its
  // results and its type with questions. Both nested loads run once for all questionnaires found,
  // not once per questionnaire.
  private void __fetchRelationshipqreAsruDorrodorOfficeDomainModelsActQreWithResults(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<QreWithResults>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipqreAsruDorrodorOfficeDomainModelsActQreWithResults(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync` FROM `qre` WHERE `actId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "actId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfActId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfDate = 2;
      final int _cursorIndexOfTypeId = 3;
      final int _cursorIndexOfIsDeletable = 4;
      final int _cursorIndexOfIsSync = 5;
      // Results are keyed by questionnaire id and hold lists. Types are keyed by typeId and hold
      // one object each, so a type shared by several questionnaires is loaded once.
      final ArrayMap<ByteBuffer, ArrayList<QuestResultWithDocuments>> _collectionResult = new ArrayMap<ByteBuffer, ArrayList<QuestResultWithDocuments>>();
      final ArrayMap<ByteBuffer, QreTypeWithQuestions> _collectionQreType = new ArrayMap<ByteBuffer, QreTypeWithQuestions>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionResult.containsKey(_tmpKey)) {
          _collectionResult.put(_tmpKey, new ArrayList<QuestResultWithDocuments>());
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        _collectionQreType.put(_tmpKey_1, null);
      }
      // Rewinding makes the second pass see every row again after the two nested loads have run.
      _cursor.moveToPosition(-1);
      __fetchRelationshipresultAsruDorrodorOfficeDomainModelsActQuestResultWithDocuments(_collectionResult);
      __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(_collectionQreType);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A null list means this row's actId was not requested in this call, so the row is
        // skipped.
        final ArrayList<QreWithResults> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final QreWithResults _item_1;
          final Questionnaire _tmpQre;
          final UUID _tmpQreActId;
          _tmpQreActId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfActId));
          final UUID _tmpQreId;
          _tmpQreId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final LocalDateTime _tmpQreDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          _tmpQreDate = __converters.stringToLocalDateTime(_tmp);
          final UUID _tmpQreTypeId;
          _tmpQreTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTypeId));
          final boolean _tmpIsDeletable;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeletable);
          _tmpIsDeletable = _tmp_1 != 0;
          final boolean _tmpIsSync;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
          _tmpIsSync = _tmp_2 != 0;
          _tmpQre = new Questionnaire(_tmpQreActId,_tmpQreId,_tmpQreDate,_tmpQreTypeId,_tmpIsDeletable,_tmpIsSync);
          final List<QuestResultWithDocuments> _tmpResults;
          final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpResults = _collectionResult.get(_key_1);
          final QreTypeWithQuestions _tmpQreType;
          final ByteBuffer _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
          // A questionnaire whose type has no qre_type row receives a null QreTypeWithQuestions.
          // Its results list is never null, because it was seeded in the key pass.
          _tmpQreType = _collectionQreType.get(_key_2);
          _item_1 = new QreWithResults(_tmpQre,_tmpResults,_tmpQreType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
