/*
 * Stores and loads draft acts and their nested records in SQLite through Room: acts, their
 * questionnaires, question results, documents and attached files. Writes either upsert whole lists
 * through insertion adapters inside one transaction, or update and delete by id through shared
 * prepared statements. Reads select draft_acts rows, then fill nested children with batched IN
 * queries keyed by 16-byte id blobs: questionnaire, result, document, file on one side, and
 * questionnaire type, question, answer on the other. Flow reads re-run when a listed table
 * changes; plain reads run once on the calling thread. One Converters instance turns dates, lists,
 * maps and URIs into column strings and back.
 */
package ru.dorrodor.office.data.db.act_draft;

import android.database.Cursor;
import android.net.Uri;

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
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.act.Answer;
import ru.dorrodor.office.domain.models.act.DocumentType;
import ru.dorrodor.office.domain.models.act.Question;
import ru.dorrodor.office.domain.models.act.QuestionSectionType;
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers;
import ru.dorrodor.office.domain.models.act.QuestionnaireType;
import ru.dorrodor.office.domain.models.act_common.QreTypeWithQuestions;
import ru.dorrodor.office.domain.models.act_draft.DraftAct;
import ru.dorrodor.office.domain.models.act_draft.DraftActWithDetail;
import ru.dorrodor.office.domain.models.act_draft.DraftDocument;
import ru.dorrodor.office.domain.models.act_draft.DraftDocumentWithFiles;
import ru.dorrodor.office.domain.models.act_draft.DraftFileAct;
import ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult;
import ru.dorrodor.office.domain.models.act_draft.DraftFullAct;
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults;
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithType;
import ru.dorrodor.office.domain.models.act_draft.DraftQuestResultWithDocuments;
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult;
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire;

public final class DraftActDao_Impl implements DraftActDao {
  /**
   * Database that every statement, transaction and query here runs against. The same instance is
   * handed to each insertion adapter and shared statement built in the constructor, so they all
   * share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * A single converter instance is shared by all binds and reads. It turns LocalDateTime, the
   * integer list, the UUID-to-Boolean map and Uri values into strings and back. Both directions
   * must agree, because a string written by a bind is later parsed by the matching read.
   */
  private final Converters __converters = new Converters();

  /**
   * Upserts draft_acts rows for fetchActs. It is kept for the life of the DAO and only bound with
   * fresh values on each insert.
   */
  private final EntityInsertionAdapter<DraftAct> __insertionAdapterOfDraftAct;

  private final EntityInsertionAdapter<DraftQuestionResult> __insertionAdapterOfDraftQuestionResult;

  private final EntityInsertionAdapter<DraftQuestionnaire> __insertionAdapterOfDraftQuestionnaire;

  private final EntityInsertionAdapter<DraftDocument> __insertionAdapterOfDraftDocument;

  private final EntityInsertionAdapter<DraftFileDocumentResult> __insertionAdapterOfDraftFileDocumentResult;

  /**
   * The shared statements below are compiled once and reused. acquire hands out the cached
   * statement and release gives it back, so every method that acquires one releases it in a
   * finally block, even when the update throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveFile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCategories;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCommittee;

  private final SharedSQLiteStatement __preparedStmtOfUpdateServiceForm;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResult;

  private final SharedSQLiteStatement __preparedStmtOfRemoveResultsForQre;

  private final SharedSQLiteStatement __preparedStmtOfClearNewActs;

  private final SharedSQLiteStatement __preparedStmtOfRemoveById;

  /**
   * Upserts draft_root_files rows for fetchFilesRoot. removeFile deletes from the same table by
   * id.
   */
  private final EntityInsertionAdapter<DraftFileAct> __insertionAdapterOfDraftFileAct;

  /**
   * Builds every insertion adapter and shared statement up front, each over the same database.
   * None depends on another, so their order here is free. Each one only holds its SQL text until
   * it is first used.
   */
  public DraftActDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfDraftAct = new EntityInsertionAdapter<DraftAct>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on the primary key or a unique
        // column, then writes the new row. Re-inserting an act with a known id therefore
        // overwrites it instead of failing. The ten placeholders must keep the same order as the
        // bind indexes 1 to 10 below.
        return "INSERT OR REPLACE INTO `draft_acts` (`id`,`personId`,`date`,`number`,`committee`,`result`,`serviceForms`,`categories`,`isSync`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftAct value) {
        // Ids are stored as blobs. UUIDUtil turns each UUID into 16 bytes, and the readers turn
        // them back with convertByteToUUID. Every lookup by id binds the same 16-byte form, so
        // both sides must keep using this pair of conversions.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getPersonId()));
        // The date is stored as the converter's string. When the converter returns null the column
        // gets SQL NULL, and the readers pass that back to stringToLocalDateTime as a real null.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // number is nullable and is bound as SQL NULL when absent. The readers check isNull before
        // calling getString on it.
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumber());
        }
        // committee and result are bound without a null check, so the entity must supply non-null
        // strings. The readers likewise call getString on these two columns without testing
        // isNull.
        stmt.bindString(5, value.getCommittee());
        stmt.bindString(6, value.getResult());
        // serviceForms and categories are stored in the converter's string form. A NULL written
        // here does not read back cleanly: every act reader throws IllegalStateException when the
        // converter turns the stored value into null.
        final String _tmp_1 = __converters.fromListIntJson(value.getServiceForms());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __converters.fromMapUUIDtoBool(value.getCategories());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // Booleans are stored as 1 or 0. The readers test for non-zero, so any other non-zero
        // value, such as 2, would also read back as true.
        final int _tmp_3 = value.isSync() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isNew() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
      }
    };
    this.__insertionAdapterOfDraftQuestionResult = new EntityInsertionAdapter<DraftQuestionResult>(__db) {
      @Override
      protected String createQuery() {
        // One row per answered question. answerId and answerText are both nullable, so a result
        // may carry a chosen answer, free text, both or neither.
        return "INSERT OR REPLACE INTO `draft_result` (`id`,`questionnaireId`,`questionId`,`answerId`,`answerText`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftQuestionResult value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        // questionnaireId links the result to its questionnaire. removeResultsForQre deletes by
        // this column, and the nested questionnaire read groups results by it.
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getQuestionnaireId()));
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getQuestionId()));
        if (value.getAnswerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getAnswerId()));
        }
        if (value.getAnswerText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerText());
        }
      }
    };
    this.__insertionAdapterOfDraftQuestionnaire = new EntityInsertionAdapter<DraftQuestionnaire>(__db) {
      @Override
      protected String createQuery() {
        // The column list starts with actId, not id, and the bind indexes follow it: index 1 is
        // the owning act and index 2 the questionnaire's own id. Both nested draft_qre reads
        // select the columns in this same order.
        return "INSERT OR REPLACE INTO `draft_qre` (`actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftQuestionnaire value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getActId()));
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getId()));
        // The questionnaire date uses the same string converter as the act date, so NULL is stored
        // when the converter gives null.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // typeId is required. The nested reads use it to look up the qre_type row, and through it
        // the questions and answers of this questionnaire.
        stmt.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getTypeId()));
        final int _tmp_1 = value.isDeletable() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfDraftDocument = new EntityInsertionAdapter<DraftDocument>(__db) {
      @Override
      protected String createQuery() {
        // qResultId may be NULL. A document with a NULL qResultId belongs to no question result,
        // and the nested document fetch skips rows whose key column is NULL, so such a document
        // never appears in a loaded act.
        return "INSERT OR REPLACE INTO `draft_document` (`id`,`qResultId`,`type`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftDocument value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        if (value.getQResultId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getQResultId()));
        }
        // type is a UUID stored as a 16-byte blob like the ids, not as a number or text.
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getType()));
      }
    };
    this.__insertionAdapterOfDraftFileDocumentResult = new EntityInsertionAdapter<DraftFileDocumentResult>(__db) {
      @Override
      protected String createQuery() {
        // In this table uriData comes before size, while draft_root_files lists size first. Each
        // bind and each read follows its own table's column order, so the two must not be aligned
        // by copying.
        return "INSERT OR REPLACE INTO `draft_files_doc` (`id`,`documentId`,`name`,`description`,`uriData`,`size`,`uriPreview`,`isSync`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftFileDocumentResult value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        // documentId is nullable. Files with a NULL documentId are stored but are skipped by the
        // nested file fetch, which only attaches rows with a non-NULL key.
        if (value.getDocumentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getDocumentId()));
        }
        stmt.bindString(3, value.getName());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // Uris are stored as the converter's string form. A null string stores SQL NULL, and the
        // reader turns the stored string back with fromStringToUri.
        final String _tmp = __converters.toStringFromUri(value.getUriData());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // size is a nullable Integer, widened to long for binding. When absent the column stays
        // SQL NULL, and the readers return null for it.
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSize());
        }
        final String _tmp_1 = __converters.toStringFromUri(value.getUriPreview());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final int _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__preparedStmtOfRemoveFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one attached act file by its own id. An id with no matching row deletes nothing
        // and raises no error.
        final String _query = "DELETE FROM draft_root_files WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The four update statements change one column of a single act chosen by id. An id that
        // matches no row leaves the table as it was and raises no error.
        final String _query = "UPDATE draft_acts SET categories=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommittee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE draft_acts SET committee=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServiceForm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE draft_acts SET serviceForms=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE draft_acts SET result=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveResultsForQre = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every result of one questionnaire at once. A questionnaire with no results is a
        // no-op.
        final String _query = "DELETE FROM draft_result WHERE questionnaireId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearNewActs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every act whose isNew equals the bound value. clearNewActs(false) therefore
        // removes the acts stored with isNew = 0, not the new ones.
        final String _query = "DELETE FROM draft_acts WHERE isNew=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the draft_acts row with this id. This statement touches no other table.
        final String _query = "DELETE FROM draft_acts WHERE id=?";
        return _query;
      }
    };
    this.__insertionAdapterOfDraftFileAct = new EntityInsertionAdapter<DraftFileAct>(__db) {
      @Override
      protected String createQuery() {
        // actId is nullable here. The nested file fetch ignores rows whose actId is NULL, so such
        // files are never loaded with an act.
        return "INSERT OR REPLACE INTO `draft_root_files` (`id`,`actId`,`name`,`description`,`size`,`uriPreview`,`uriData`,`isSync`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftFileAct value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        // A file without an act id is stored with SQL NULL in actId rather than failing.
        if (value.getActId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getActId()));
        }
        // name is bound without a null check and read back with getString without isNull, so it
        // must be non-null.
        stmt.bindString(3, value.getName());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSize());
        }
        final String _tmp = __converters.toStringFromUri(value.getUriPreview());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __converters.toStringFromUri(value.getUriData());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final int _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
  }

  /**
   * Upserts the whole list in one transaction. If any row throws, endTransaction runs without
   * setTransactionSuccessful and every row written by this call is rolled back. An empty list
   * commits an empty transaction.
   */
  @Override
  public void fetchFilesRoot(final List<DraftFileAct> value) {
    // Blocking call. It fails fast if the current context is inside a suspending transaction,
    // where a plain blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per element, in list order. A later element
      // with the same id replaces an earlier one.
      __insertionAdapterOfDraftFileAct.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts acts in one transaction. REPLACE writes the whole row, so a replaced act takes every
   * column from the new value, including isSync and isNew.
   */
  @Override
  public void fetchActs(final List<DraftAct> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each act's serviceForms, categories and date go through the shared converter during
      // binding.
      __insertionAdapterOfDraftAct.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts question results in one transaction. A result with an id already stored replaces that
   * row entirely, answer fields included.
   */
  @Override
  public void fetchResult(final List<DraftQuestionResult> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftQuestionResult.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts questionnaires in one transaction. Existing questionnaires with the same id are
   * replaced, including their typeId and flags.
   */
  @Override
  public void fetchQre(final List<DraftQuestionnaire> listQre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftQuestionnaire.insert(listQre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts documents in one transaction. A document whose qResultId is null is still stored but
   * is not reachable through the nested reads.
   */
  @Override
  public void fetchDocuments(final List<DraftDocument> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftDocument.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts document files in one transaction, replacing any stored row with the same id.
   */
  @Override
  public void fetchFilesDocument(final List<DraftFileDocumentResult> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftFileDocumentResult.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one act file by id. The id is bound before the transaction opens, then executed inside
   * it. The outer finally releases the statement even when the delete or the transaction throws,
   * so the cached statement is never left checked out.
   */
  @Override
  public void removeFile(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFile.acquire();
    int _argIndex = 1;
    // The only argument is the file id as the same 16-byte blob written by the insert adapter.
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

  @Override
  public void updateCategories(final Map<UUID, Boolean> map, final UUID actId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategories.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.fromMapUUIDtoBool(map);
    // A null from the converter binds SQL NULL. Later reads of this act throw
    // IllegalStateException if the converter turns that NULL back into null.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The act id is the second placeholder, matching the WHERE clause of the shared statement.
    _argIndex = 2;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(actId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCategories.release(_stmt);
    }
  }

  /**
   * Overwrites the committee of the act with this id. committee goes straight to bindString, so it
   * must be non-null.
   */
  @Override
  public void updateCommittee(final String committee, final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommittee.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, committee);
    _argIndex = 2;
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
      __preparedStmtOfUpdateCommittee.release(_stmt);
    }
  }

  @Override
  public void updateServiceForm(final List<Integer> serviceForm, final UUID actId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServiceForm.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.fromListIntJson(serviceForm);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(actId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateServiceForm.release(_stmt);
    }
  }

  /**
   * Overwrites the result string of the act with this id. result is bound directly and must be
   * non-null, because every act reader calls getString on it without a null check.
   */
  @Override
  public void updateResult(final String result, final UUID actId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResult.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, result);
    _argIndex = 2;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(actId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateResult.release(_stmt);
    }
  }

  /**
   * Deletes all draft_result rows of the questionnaire qreId in one transaction. Documents whose
   * qResultId points at those results are not touched by this statement.
   */
  @Override
  public void removeResultsForQre(final UUID qreId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveResultsForQre.acquire();
    int _argIndex = 1;
    // qreId is matched against questionnaireId, not against the result's own id.
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(qreId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveResultsForQre.release(_stmt);
    }
  }

  /**
   * Deletes acts by their isNew flag in one transaction. For example, clearNewActs(true) removes
   * every act stored with isNew = 1 and keeps the rest.
   */
  @Override
  public void clearNewActs(final boolean isNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearNewActs.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same encoding the insert adapter uses, so the equality
    // in the WHERE clause matches.
    final int _tmp = isNew ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearNewActs.release(_stmt);
    }
  }

  /**
   * Deletes the act with this id in one transaction. An unknown id deletes nothing.
   */
  @Override
  public void removeById(final UUID actId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
    int _argIndex = 1;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(actId));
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

  /**
   * Returns a Flow that emits every act with its questionnaires, each paired with its type, and
   * its root files. It re-runs when draft_acts, draft_qre, qre_type or draft_root_files change.
   * The parent and nested reads are not wrapped in one transaction, unlike getFullActFlow.
   */
  @Override
  public Flow<List<DraftActWithDetail>> getActsWithDetail() {
    final String _sql = "SELECT * FROM draft_acts";
    // The statement has no arguments and is acquired once for the flow's lifetime. It is released
    // in finalize below, not after each run, because the flow may run this query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not run inside a transaction. The table names listed are the
    // ones whose changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"qre_type","draft_qre","draft_root_files","draft_acts"}, new Callable<List<DraftActWithDetail>>() {
      @Override
      public List<DraftActWithDetail> call() throws Exception {
        // The true flag lets the helper copy rows into memory when needed. This cursor is walked
        // twice, once to collect keys and once to build items.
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
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          // One map per relation, keyed by each act's id blob. ByteBuffer is used instead of
          // byte[] because arrays compare by identity while ByteBuffer compares contents: two
          // getBlob calls on one row return different arrays that wrap to equal keys.
          final ArrayMap<ByteBuffer, ArrayList<DraftQreWithType>> _collectionDraftQre = new ArrayMap<ByteBuffer, ArrayList<DraftQreWithType>>();
          final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<DraftFileAct>>();
          // First pass: register every act id with an empty list, so an act without questionnaires
          // or files later gets an empty list rather than null.
          while (_cursor.moveToNext()) {
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            if (!_collectionDraftQre.containsKey(_key)) {
              _collectionDraftQre.put(_key, new ArrayList<DraftQreWithType>());
            }
            final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            if (!_collectionFiles.containsKey(_key_1)) {
              _collectionFiles.put(_key_1, new ArrayList<DraftFileAct>());
            }
          }
          // Rewinds to before the first row, so the second pass's moveToNext starts again at row
          // 0.
          _cursor.moveToPosition(-1);
          // Both fetches fill the prepared lists in place. These are the same list objects later
          // handed to DraftActWithDetail, so the child rows must be loaded before the second pass.
          __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithType(_collectionDraftQre);
          __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(_collectionFiles);
          // Second pass: one item per act, in cursor order. The capacity is only the row count.
          final List<DraftActWithDetail> _result = new ArrayList<DraftActWithDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DraftActWithDetail _item;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final UUID _tmpPersonId;
            _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
            final LocalDateTime _tmpDate;
            final String _tmp;
            // Nullable text columns are checked with isNull first, so the converter receives a
            // real null for SQL NULL instead of whatever getString would return.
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
            // The converter must return a list for serviceForms. A null result aborts the whole
            // read with IllegalStateException, so the other acts of this emission are lost as
            // well.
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
            // Categories follow the same non-null rule: a stored value that converts to null fails
            // the entire read.
            final Map<UUID, Boolean> _tmp_4 = __converters.toMapUUIDtoBool(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.util.UUID, java.lang.Boolean>', but it was NULL.");
            } else {
              _tmpCategories = _tmp_4;
            }
            final boolean _tmpIsSync;
            final int _tmp_5;
            // isSync and isNew are stored as integers. Any non-zero value reads as true.
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_5 != 0;
            final boolean _tmpIsNew;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_6 != 0;
            final DraftAct _tmpDraftAct;
            _tmpDraftAct = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
            // The act's lists are found again by wrapping its id blob afresh. Equal bytes give an
            // equal key, so this finds the lists filled by the relation fetches.
            final ArrayList<DraftQreWithType> _tmpDraftQreCollection = _collectionDraftQre.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
            final ArrayList<DraftFileAct> _tmpFilesCollection = _collectionFiles.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
            _item = new DraftActWithDetail(_tmpDraftAct,_tmpDraftQreCollection,_tmpFilesCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage-collected. Until then each re-run
      // reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getActsWithDetail, but each questionnaire carries its results, with their documents and
   * files, and its type, with its questions and answers. The table list covers every table the
   * nested fetches read, so a change to any of them re-runs and re-emits the whole tree.
   */
  @Override
  public Flow<List<DraftFullAct>> getFullActs() {
    final String _sql = "SELECT * FROM draft_acts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"draft_files_doc","draft_document","draft_result","answer","question","qre_type","draft_qre","draft_root_files","draft_acts"}, new Callable<List<DraftFullAct>>() {
      @Override
      public List<DraftFullAct> call() throws Exception {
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
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          // Questionnaires here are DraftQreWithResults, filled by the deeper fetch chain, not the
          // type-only one used for DraftActWithDetail.
          final ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>> _collectionQreWithResults = new ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>>();
          final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<DraftFileAct>>();
          // Every act id gets an empty list in both maps, so acts with no questionnaires or files
          // still get lists.
          while (_cursor.moveToNext()) {
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            if (!_collectionQreWithResults.containsKey(_key)) {
              _collectionQreWithResults.put(_key, new ArrayList<DraftQreWithResults>());
            }
            final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            if (!_collectionFiles.containsKey(_key_1)) {
              _collectionFiles.put(_key_1, new ArrayList<DraftFileAct>());
            }
          }
          _cursor.moveToPosition(-1);
          // This call descends draft_qre, then draft_result, draft_document and draft_files_doc,
          // and separately qre_type, question and answer. Each level runs one batched query for
          // all its parents, not one per row.
          __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithResults(_collectionQreWithResults);
          __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(_collectionFiles);
          final List<DraftFullAct> _result = new ArrayList<DraftFullAct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DraftFullAct _item;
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
            // A serviceForms value that converts to null throws here and ends this emission with
            // an error instead of a list.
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
            final boolean _tmpIsSync;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_5 != 0;
            final boolean _tmpIsNew;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_6 != 0;
            final DraftAct _tmpAct;
            _tmpAct = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
            // The lists looked up here already hold the full nested tree, because all child
            // fetches ran before this pass.
            final ArrayList<DraftQreWithResults> _tmpQreWithResultsCollection = _collectionQreWithResults.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
            final ArrayList<DraftFileAct> _tmpFilesCollection = _collectionFiles.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
            _item = new DraftFullAct(_tmpAct,_tmpQreWithResultsCollection,_tmpFilesCollection);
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
   * Emits the single act with this id as a full tree, or null when no row matches. A null id binds
   * SQL NULL, and since id = NULL is never true in SQL, that also emits null.
   */
  @Override
  public Flow<DraftFullAct> getFullActFlow(final UUID id) {
    final String _sql = "SELECT * FROM draft_acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    }
    // true marks the query as transactional; the callable opens the transaction itself below, so
    // the parent query and every nested query read one consistent state.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"draft_files_doc","draft_document","draft_result","answer","question","qre_type","draft_qre","draft_root_files","draft_acts"}, new Callable<DraftFullAct>() {
      @Override
      public DraftFullAct call() throws Exception {
        // The transaction opens inside the callable, so the outer query and all nested IN queries
        // run within it. setTransactionSuccessful is reached only after the result is built, so an
        // exception ends the transaction without marking it successful.
        __db.beginTransaction();
        try {
          final DraftFullAct _result;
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
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>> _collectionQreWithResults = new ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>>();
            final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<DraftFileAct>>();
            // Keys are collected from every returned row, even though only the first row becomes
            // the result.
            while (_cursor.moveToNext()) {
              final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionQreWithResults.containsKey(_key)) {
                _collectionQreWithResults.put(_key, new ArrayList<DraftQreWithResults>());
              }
              final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionFiles.containsKey(_key_1)) {
                _collectionFiles.put(_key_1, new ArrayList<DraftFileAct>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithResults(_collectionQreWithResults);
            __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(_collectionFiles);
            // Only the first row is turned into a result; any later rows would be ignored,
            // although their children were already fetched.
            if (_cursor.moveToFirst()) {
              final DraftFullAct _item;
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
              final boolean _tmpIsSync;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
              _tmpIsSync = _tmp_5 != 0;
              final boolean _tmpIsNew;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_6 != 0;
              final DraftAct _tmpAct;
              _tmpAct = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
              final ArrayList<DraftQreWithResults> _tmpQreWithResultsCollection = _collectionQreWithResults.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
              final ArrayList<DraftFileAct> _tmpFilesCollection = _collectionFiles.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
              _item = new DraftFullAct(_tmpAct,_tmpQreWithResultsCollection,_tmpFilesCollection);
              _result = _item;
            } else {
              // No act with this id: the flow emits null.
              _result = null;
            }
            // Marked successful only after the item is built; endTransaction in the outer finally
            // then closes it.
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
   * Blocking one-shot version of getFullActFlow: returns the act with this id and its full tree,
   * or null. It opens no transaction of its own, and the id is converted directly, so it must be
   * non-null here.
   */
  @Override
  public DraftFullAct getFullAct(final UUID id) {
    final String _sql = "SELECT * FROM draft_acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    // Checked after binding but before querying; the query and every nested query run on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>> _collectionQreWithResults = new ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>>();
      final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<DraftFileAct>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionQreWithResults.containsKey(_key)) {
          _collectionQreWithResults.put(_key, new ArrayList<DraftQreWithResults>());
        }
        final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionFiles.containsKey(_key_1)) {
          _collectionFiles.put(_key_1, new ArrayList<DraftFileAct>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithResults(_collectionQreWithResults);
      __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(_collectionFiles);
      final DraftFullAct _result;
      // moveToFirst works after the two key-collection passes because it repositions the cursor to
      // row 0 regardless of where it stands.
      if (_cursor.moveToFirst()) {
        final DraftFullAct _item;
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
        final boolean _tmpIsSync;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_5 != 0;
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_6 != 0;
        final DraftAct _tmpAct;
        _tmpAct = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
        final ArrayList<DraftQreWithResults> _tmpQreWithResultsCollection = _collectionQreWithResults.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        final ArrayList<DraftFileAct> _tmpFilesCollection = _collectionFiles.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _item = new DraftFullAct(_tmpAct,_tmpQreWithResultsCollection,_tmpFilesCollection);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the statement after this single use, unlike the flows,
      // which keep theirs until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns, once, every full act whose isNew column equals the argument. For example, isNew =
   * true binds 1 and selects the rows stored with isNew = 1. An empty list comes back when none
   * match.
   */
  @Override
  public List<DraftFullAct> getNewFullActs(final boolean isNew) {
    final String _sql = "SELECT * FROM draft_acts WHERE isNew=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound with the same 1/0 encoding the insert adapter uses.
    final int _tmp = isNew ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>> _collectionQreWithResults = new ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>>();
      final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<DraftFileAct>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionQreWithResults.containsKey(_key)) {
          _collectionQreWithResults.put(_key, new ArrayList<DraftQreWithResults>());
        }
        final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionFiles.containsKey(_key_1)) {
          _collectionFiles.put(_key_1, new ArrayList<DraftFileAct>());
        }
      }
      _cursor.moveToPosition(-1);
      // Loads questionnaires with results and type trees for all selected acts in one batch per
      // level.
      __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithResults(_collectionQreWithResults);
      __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(_collectionFiles);
      final List<DraftFullAct> _result = new ArrayList<DraftFullAct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftFullAct _item;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final UUID _tmpPersonId;
        _tmpPersonId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPersonId));
        final LocalDateTime _tmpDate;
        // The temporaries are numbered one higher than in the other readers because the isNew
        // argument already took the first one; the reads are the same.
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
        // A serviceForms value that converts to null throws and discards the whole list being
        // built.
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
        final boolean _tmpIsSync;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_6 != 0;
        final boolean _tmpIsNew;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_7 != 0;
        final DraftAct _tmpAct;
        _tmpAct = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
        final ArrayList<DraftQreWithResults> _tmpQreWithResultsCollection = _collectionQreWithResults.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        final ArrayList<DraftFileAct> _tmpFilesCollection = _collectionFiles.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _item = new DraftFullAct(_tmpAct,_tmpQreWithResultsCollection,_tmpFilesCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One-shot read of a single act with its questionnaires, each paired with its type, and its root
   * files, or null when no row has this id. The id must be non-null because it is converted
   * without a check.
   */
  @Override
  public DraftActWithDetail getActWithDetail(final UUID actId) {
    final String _sql = "SELECT * FROM draft_acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(actId));
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final ArrayMap<ByteBuffer, ArrayList<DraftQreWithType>> _collectionDraftQre = new ArrayMap<ByteBuffer, ArrayList<DraftQreWithType>>();
      final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _collectionFiles = new ArrayMap<ByteBuffer, ArrayList<DraftFileAct>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionDraftQre.containsKey(_key)) {
          _collectionDraftQre.put(_key, new ArrayList<DraftQreWithType>());
        }
        final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionFiles.containsKey(_key_1)) {
          _collectionFiles.put(_key_1, new ArrayList<DraftFileAct>());
        }
      }
      _cursor.moveToPosition(-1);
      // Uses the lighter DraftQreWithType chain: no results, documents or questions are loaded.
      __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithType(_collectionDraftQre);
      __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(_collectionFiles);
      final DraftActWithDetail _result;
      if (_cursor.moveToFirst()) {
        final DraftActWithDetail _item;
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
        final boolean _tmpIsSync;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_5 != 0;
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_6 != 0;
        final DraftAct _tmpDraftAct;
        _tmpDraftAct = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
        // Lists were prefilled for this id, so they are non-null even when the act has no
        // questionnaires or files.
        final ArrayList<DraftQreWithType> _tmpDraftQreCollection = _collectionDraftQre.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        final ArrayList<DraftFileAct> _tmpFilesCollection = _collectionFiles.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _item = new DraftActWithDetail(_tmpDraftAct,_tmpDraftQreCollection,_tmpFilesCollection);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the draft_acts row, without any children, or returns null when no row has this id.
   */
  @Override
  public DraftAct getActById(final UUID id) {
    final String _sql = "SELECT * FROM draft_acts WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    __db.assertNotSuspendingTransaction();
    // false: no relations are fetched and the cursor is read once, so no in-memory copy is needed.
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
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final DraftAct _result;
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
        final boolean _tmpIsSync;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_5 != 0;
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_6 != 0;
        _result = new DraftAct(_tmpId,_tmpPersonId,_tmpDate,_tmpNumber,_tmpCommittee,_tmpResult,_tmpServiceForms,_tmpCategories,_tmpIsSync,_tmpIsNew);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists converter classes the database must supply from outside. None are listed because
   * Converters is created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills a map from qre_type id blob to QuestionnaireType. Callers insert each type id with a
   * null value; this method replaces the value with the loaded type, so an id without a qre_type
   * row keeps null.
   */
  private void __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActQuestionnaireType(
      final ArrayMap<ByteBuffer, QuestionnaireType> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // No keys: nothing to fetch and no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With more keys than the database's bind-parameter limit, the helper splits the map into
    // smaller chunks and calls this method once per chunk. false tells it the values are single
    // objects, so each chunk's loaded values are copied back into this map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActQuestionnaireType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The IN list gets one placeholder per key. For example, three keys give "... WHERE `id` IN
    // (?,?,?)", bound at indexes 1 to 3 in key-set order.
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
      // array() returns the wrapped blob itself, since every key was made by wrapping a whole
      // getBlob result.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column were absent from the result, the map is left unchanged and every value
      // stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the column order in the SELECT text above; changing that list means
      // changing these indexes too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only ids that were asked for are filled; their null placeholder is replaced with the
        // loaded type.
        if (_map.containsKey(_tmpKey)) {
          final QuestionnaireType _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item_1 = new QuestionnaireType(_tmpId,_tmpName);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends draft_qre rows to the list of their act, each paired with its questionnaire type. It
   * walks the questionnaire cursor twice: once to collect type ids, then, after one batched type
   * fetch, to build the items.
   */
  private void __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithType(
      final ArrayMap<ByteBuffer, ArrayList<DraftQreWithType>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // true: values are lists filled in place, so the chunked calls write straight into the
    // caller's own lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync` FROM `draft_qre` WHERE `actId` IN (");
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
    // The questionnaire cursor is walked twice, so the copy flag is set.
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
      // Type ids are collected with null placeholders. Several questionnaires sharing one type add
      // a single key, so the type is queried once.
      final ArrayMap<ByteBuffer, QuestionnaireType> _collectionQreType = new ArrayMap<ByteBuffer, QuestionnaireType>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        if (!_collectionQreType.containsKey(_tmpKey_1)) {
          _collectionQreType.put(_tmpKey_1, null);
        }
      }
      // Rewinds so the building pass starts again at the first questionnaire.
      _cursor.moveToPosition(-1);
      __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActQuestionnaireType(_collectionQreType);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A questionnaire whose actId was not requested finds no list and is skipped.
        final ArrayList<DraftQreWithType> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DraftQreWithType _item_1;
          final DraftQuestionnaire _tmpDraftQuestionnaire;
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
          _tmpDraftQuestionnaire = new DraftQuestionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
          // The type is found by the wrapped typeId. It is null if qre_type has no such row.
          final QuestionnaireType _tmpQreTypeCollection = _collectionQreType.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId)));
          _item_1 = new DraftQreWithType(_tmpDraftQuestionnaire,_tmpQreTypeCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends draft_root_files rows to the list of their act by actId. Rows with a NULL actId never
   * match and are skipped; an act with no files keeps its empty list.
   */
  private void __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(
      final ArrayMap<ByteBuffer, ArrayList<DraftFileAct>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Values are lists, so chunked calls fill the caller's lists directly.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftRootFilesAsruDorrodorOfficeDomainModelsActDraftDraftFileAct(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This SELECT puts size before uriPreview and uriData; the fixed indexes below follow this
    // order.
    _stringBuilder.append("SELECT `id`,`actId`,`name`,`description`,`size`,`uriPreview`,`uriData`,`isSync` FROM `draft_root_files` WHERE `actId` IN (");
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
    // Single pass with no nested fetch, so the copy flag is off.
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
        // A NULL actId gives no key; the file is skipped instead of failing on a null blob.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey != null) {
          final ArrayList<DraftFileAct> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DraftFileAct _item_1;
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
              // size is read with getInt into an Integer; SQL NULL stays null.
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            final Uri _tmpUriPreview;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUriPreview)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUriPreview);
            }
            // A NULL preview column gives a null string, which goes to the converter unchanged.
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
            _item_1 = new DraftFileAct(_tmpId,_tmpActId,_tmpName,_tmpDescription,_tmpSize,_tmpUriPreview,_tmpUriData,_tmpIsSync);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends draft_files_doc rows to the list of the document named by their documentId. Rows with
   * a NULL documentId are skipped, and documents without files keep an empty list.
   */
  private void __fetchRelationshipdraftFilesDocAsruDorrodorOfficeDomainModelsActDraftDraftFileDocumentResult(
      final ArrayMap<ByteBuffer, ArrayList<DraftFileDocumentResult>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftFilesDocAsruDorrodorOfficeDomainModelsActDraftDraftFileDocumentResult(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order here differs from the root-files query: uriData comes before size and
    // uriPreview.
    _stringBuilder.append("SELECT `id`,`documentId`,`name`,`description`,`uriData`,`size`,`uriPreview`,`isSync` FROM `draft_files_doc` WHERE `documentId` IN (");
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
      // uriData is at 4 and size at 5, the reverse of the root-files reader.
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
          final ArrayList<DraftFileDocumentResult> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DraftFileDocumentResult _item_1;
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
            _item_1 = new DraftFileDocumentResult(_tmpId,_tmpDocumentId,_tmpName,_tmpDescription,_tmpUriData,_tmpSize,_tmpUriPreview,_tmpIsSync);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Attaches draft_document rows to their question result by qResultId, each with its files. The
   * first pass collects document ids, one batched fetch loads all their files, and the second pass
   * builds DraftDocumentWithFiles items.
   */
  private void __fetchRelationshipdraftDocumentAsruDorrodorOfficeDomainModelsActDraftDraftDocumentWithFiles(
      final ArrayMap<ByteBuffer, ArrayList<DraftDocumentWithFiles>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftDocumentAsruDorrodorOfficeDomainModelsActDraftDraftDocumentWithFiles(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`qResultId`,`type` FROM `draft_document` WHERE `qResultId` IN (");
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
    // Walked twice, once for document ids and once for building items, so the copy flag is set.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "qResultId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQResultId = 1;
      final int _cursorIndexOfType = 2;
      final ArrayMap<ByteBuffer, ArrayList<DraftFileDocumentResult>> _collectionFilesDoc = new ArrayMap<ByteBuffer, ArrayList<DraftFileDocumentResult>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionFilesDoc.containsKey(_tmpKey_1)) {
          // Every document id starts with an empty list, so a document without files gets an empty
          // list, not null.
          _collectionFilesDoc.put(_tmpKey_1, new ArrayList<DraftFileDocumentResult>());
        }
      }
      _cursor.moveToPosition(-1);
      // Files are loaded for all documents before any item is built, so each item receives a
      // complete list.
      __fetchRelationshipdraftFilesDocAsruDorrodorOfficeDomainModelsActDraftDraftFileDocumentResult(_collectionFilesDoc);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // Documents with a NULL qResultId give no key and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey != null) {
          final ArrayList<DraftDocumentWithFiles> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DraftDocumentWithFiles _item_1;
            final DraftDocument _tmpDocument;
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
            _tmpDocument = new DraftDocument(_tmpId,_tmpQResultId,_tmpType);
            // The document's own id, not its qResultId, selects its file list.
            final ArrayList<DraftFileDocumentResult> _tmpFilesCollection = _collectionFilesDoc.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
            _item_1 = new DraftDocumentWithFiles(_tmpDocument,_tmpFilesCollection);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Attaches draft_result rows to their questionnaire by questionnaireId, each with its documents,
   * which in turn carry files. Each level runs one query, however many results there are.
   */
  private void __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(
      final ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionnaireId`,`questionId`,`answerId`,`answerText` FROM `draft_result` WHERE `questionnaireId` IN (");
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
      final ArrayMap<ByteBuffer, ArrayList<DraftDocumentWithFiles>> _collectionDocuments = new ArrayMap<ByteBuffer, ArrayList<DraftDocumentWithFiles>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        // Keyed by the result's own id, since documents point at results through qResultId.
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionDocuments.containsKey(_tmpKey_1)) {
          _collectionDocuments.put(_tmpKey_1, new ArrayList<DraftDocumentWithFiles>());
        }
      }
      _cursor.moveToPosition(-1);
      // Documents and their files are loaded for all collected results before the building pass.
      __fetchRelationshipdraftDocumentAsruDorrodorOfficeDomainModelsActDraftDraftDocumentWithFiles(_collectionDocuments);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<DraftQuestResultWithDocuments> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DraftQuestResultWithDocuments _item_1;
          final DraftQuestionResult _tmpDraftQuestionResult;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpQuestionnaireId;
          _tmpQuestionnaireId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireId));
          final UUID _tmpQuestionId;
          _tmpQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionId));
          final UUID _tmpAnswerId;
          // answerId and answerText are both optional and read as null when the column is NULL.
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
          _tmpDraftQuestionResult = new DraftQuestionResult(_tmpId,_tmpQuestionnaireId,_tmpQuestionId,_tmpAnswerId,_tmpAnswerText);
          final ArrayList<DraftDocumentWithFiles> _tmpDocumentsCollection = _collectionDocuments.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
          _item_1 = new DraftQuestResultWithDocuments(_tmpDraftQuestionResult,_tmpDocumentsCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends answer rows to the list of their question by questionId. This is the deepest level of
   * the questionnaire-type chain and fetches nothing further.
   */
  private void __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(
      final ArrayMap<ByteBuffer, ArrayList<Answer>> _map) {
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
    // Single pass, so no copy flag.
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
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Answer _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpQuestionId;
          _tmpQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionId));
          final UUID _tmpQuestionnaireTypeId;
          _tmpQuestionnaireTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireTypeId));
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final boolean _tmpConfirmedByDocument;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfConfirmedByDocument);
          _tmpConfirmedByDocument = _tmp != 0;
          // group is nullable, while level is read as a plain int.
          final Integer _tmpGroup;
          if (_cursor.isNull(_cursorIndexOfGroup)) {
            _tmpGroup = null;
          } else {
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
          // documentsTypes must convert to a non-null list; otherwise the whole read fails with
          // IllegalStateException.
          final List<DocumentType> _tmp_2 = __converters.toListDocumentTypeJson(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.act.DocumentType>', but it was NULL.");
          } else {
            _tmpDocumentsTypes = _tmp_2;
          }
          _item_1 = new Answer(_tmpId,_tmpQuestionId,_tmpQuestionnaireTypeId,_tmpType,_tmpText,_tmpConfirmedByDocument,_tmpGroup,_tmpLevel,_tmpDocumentsTypes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads questions for each questionnaire type by questionnaireTypeId, each with its answers,
   * using the same two-pass pattern: collect question ids, fetch all answers in one batch, then
   * build items.
   */
  private void __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(
      final ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>> _map) {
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
        final ByteBuffer _tmpKey_1;
        // Keyed by the question's own id, the column answers refer to through questionId.
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAnswers.containsKey(_tmpKey_1)) {
          _collectionAnswers.put(_tmpKey_1, new ArrayList<Answer>());
        }
      }
      _cursor.moveToPosition(-1);
      // All answers for every collected question are loaded before any QuestionWithAnswers is
      // built.
      __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(_collectionAnswers);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<QuestionWithAnswers> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final QuestionWithAnswers _item_1;
          final Question _tmpQuestion;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpQuestionnaireTypeId;
          _tmpQuestionnaireTypeId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionnaireTypeId));
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final boolean _tmpIsRequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          _tmpIsRequired = _tmp != 0;
          // The section and parent section are stored as flat columns. Each id may be NULL while
          // the name is read without a null check, so a QuestionSectionType is built even when its
          // id is null.
          final QuestionSectionType _tmpSection;
          final UUID _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfSectionId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSectionId));
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfSectionName);
          _tmpSection = new QuestionSectionType(_tmpId_1,_tmpName);
          final QuestionSectionType _tmpParentSection;
          final UUID _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfParentSectionId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfParentSectionId));
          }
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfParentSectionName);
          _tmpParentSection = new QuestionSectionType(_tmpId_2,_tmpName_1);
          _tmpQuestion = new Question(_tmpId,_tmpQuestionnaireTypeId,_tmpType,_tmpSection,_tmpParentSection,_tmpText,_tmpIsRequired);
          final ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
          _item_1 = new QuestionWithAnswers(_tmpQuestion,_tmpAnswersCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Like the QuestionnaireType fetch, but each type also carries its questions with answers.
   * Values start as null and are replaced, so a requested type without a qre_type row stays null.
   */
  private void __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(
      final ArrayMap<ByteBuffer, QreTypeWithQuestions> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false: values are single objects, so each chunk's results are copied back into this map.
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
    // Walked twice, once for type ids and once for building, so the copy flag is set.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>> _collectionQuestions = new ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionQuestions.containsKey(_tmpKey_1)) {
          _collectionQuestions.put(_tmpKey_1, new ArrayList<QuestionWithAnswers>());
        }
      }
      _cursor.moveToPosition(-1);
      // Questions, and through them answers, are loaded for every collected type before any
      // QreTypeWithQuestions is built.
      __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(_collectionQuestions);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested type ids are filled; their null placeholder becomes the loaded type with
        // its questions.
        if (_map.containsKey(_tmpKey)) {
          final QreTypeWithQuestions _item_1;
          final QuestionnaireType _tmpQreType;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpQreType = new QuestionnaireType(_tmpId,_tmpName);
          final ArrayList<QuestionWithAnswers> _tmpQuestionsCollection = _collectionQuestions.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
          _item_1 = new QreTypeWithQuestions(_tmpQreType,_tmpQuestionsCollection);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends draft_qre rows to their act's list, each with its results and its full type tree. The
   * first pass collects two key sets at once: questionnaire ids for results and type ids for
   * types.
   */
  private void __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithResults(
      final ArrayMap<ByteBuffer, ArrayList<DraftQreWithResults>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftQreAsruDorrodorOfficeDomainModelsActDraftDraftQreWithResults(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync` FROM `draft_qre` WHERE `actId` IN (");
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
    // The cursor is walked twice, so the copy flag is set.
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
      final ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>> _collectionResult = new ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>>();
      final ArrayMap<ByteBuffer, QreTypeWithQuestions> _collectionQreType = new ArrayMap<ByteBuffer, QreTypeWithQuestions>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        // Results are keyed by the questionnaire's own id, the value that draft_result rows carry
        // in questionnaireId.
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionResult.containsKey(_tmpKey_1)) {
          _collectionResult.put(_tmpKey_1, new ArrayList<DraftQuestResultWithDocuments>());
        }
        // Type ids get null placeholders; several questionnaires of one type share a single key.
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        if (!_collectionQreType.containsKey(_tmpKey_2)) {
          _collectionQreType.put(_tmpKey_2, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Both child fetches run before the second pass, so every result list and type value is
      // complete when the items are built.
      __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(_collectionResult);
      __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(_collectionQreType);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A questionnaire whose actId was not requested finds no list and is skipped.
        final ArrayList<DraftQreWithResults> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DraftQreWithResults _item_1;
          final DraftQuestionnaire _tmpQre;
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
          _tmpQre = new DraftQuestionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
          final ArrayList<DraftQuestResultWithDocuments> _tmpResultCollection = _collectionResult.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
          // A questionnaire whose type row is missing gets a null type.
          final QreTypeWithQuestions _tmpTypeCollection = _collectionQreType.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId)));
          _item_1 = new DraftQreWithResults(_tmpQre,_tmpResultCollection,_tmpTypeCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
