/*
 * Stores draft questionnaires in a local SQLite database through Room, and rebuilds each one
 * together with its recorded answers, their attached documents and files, and the questionnaire
 * type with its questions and answer options. Writes go through one insertion adapter and three
 * shared statements created in the constructor; each write runs in its own transaction. Reads bind
 * UUIDs as blobs and turn cursor rows back into domain objects, converting dates and URIs with one
 * shared Converters instance. The full-questionnaire loaders collect parent keys first. They then
 * call a chain of private relation fetchers, and each fetcher queries one child table with an IN
 * list and fills the next level down before it attaches children to their parents.
 */
package ru.dorrodor.office.data.db.act_draft;

import android.database.Cursor;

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

import ru.dorrodor.office.domain.Converters;
import ru.dorrodor.office.domain.models.act.Answer;
import ru.dorrodor.office.domain.models.act.Question;
import ru.dorrodor.office.domain.models.act.QuestionSectionType;
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers;
import ru.dorrodor.office.domain.models.act.QuestionnaireType;
import ru.dorrodor.office.domain.models.act_common.QreTypeWithQuestions;
import ru.dorrodor.office.domain.models.act_draft.DraftDocument;
import ru.dorrodor.office.domain.models.act_draft.DraftDocumentWithFiles;
import ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult;
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults;
import ru.dorrodor.office.domain.models.act_draft.DraftQuestResultWithDocuments;
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult;
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire;

/**
 * Implements DraftQuestionnaireDao on top of a RoomDatabase. Every blocking method here runs on
 * the caller's thread. The Flow method hands its query to Room, which re-runs it whenever an
 * observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class DraftQuestionnaireDao_Impl implements DraftQuestionnaireDao {
  // Single database handle shared by every write, query and transaction in this class. The
  // relation fetchers also query through it, so nested loads all see the same database.
  private final RoomDatabase __db;

  // Reusable insert helper for draft_qre rows. It pairs the INSERT OR REPLACE text with the bind
  // logic that maps a DraftQuestionnaire's six properties to placeholders 1 to 6.
  private final EntityInsertionAdapter<DraftQuestionnaire> __insertionAdapterOfDraftQuestionnaire;

  // Cached DELETE on draft_result. Callers must acquire it, bind all three parameters, run it and
  // release it. Parameters left bound by an earlier call would otherwise carry over.
  private final SharedSQLiteStatement __preparedStmtOfRemoveResultByQuestionIdAnswerId;

  // Cached DELETE of one draft_qre row by id. It has a single placeholder, which
  // removeQuestionnaire binds before each run.
  private final SharedSQLiteStatement __preparedStmtOfRemoveQuestionnaire;

  // Cached UPDATE that flips the isSync flag of one draft_qre row. The flag is bound at
  // placeholder 1 and the id at placeholder 2.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncQuestionnaire;

  // One Converters instance shared by the insert binder and every reader. It converts
  // LocalDateTime to and from the stored string, URIs from strings, and the JSON text of answer
  // document types into a list.
  private final Converters __converters = new Converters();

  // Only wires up the statement objects. Each one supplies its SQL through createQuery and is
  // compiled by Room when it is first acquired, so the constructor runs no SQL.
  public DraftQuestionnaireDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftQuestionnaire = new EntityInsertionAdapter<DraftQuestionnaire>(__db) {
      @Override
      protected String createQuery() {
        // Column order here must match the bind indexes below: actId=1, id=2, date=3, typeId=4,
        // isDeletable=5, isSync=6. If a row with the same key already exists, OR REPLACE
        // overwrites it instead of failing the insert.
        return "INSERT OR REPLACE INTO `draft_qre` (`actId`,`id`,`date`,`typeId`,`isDeletable`,`isSync`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DraftQuestionnaire value) {
        // Each UUID is stored as a 16-byte blob. Every reader in this class decodes blobs back
        // with convertByteToUUID, so both sides must keep the same byte form.
        final byte[] _tmpActId = UUIDUtil.convertUUIDToByte(value.getActId());
        stmt.bindBlob(1, _tmpActId);
        final byte[] _tmpId = UUIDUtil.convertUUIDToByte(value.getId());
        stmt.bindBlob(2, _tmpId);
        // The date is stored as a converter-produced string. When the converter yields null, the
        // column is bound as SQL NULL instead of a string, and readers turn NULL back into a null
        // date.
        final String _tmp = __converters.localDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final byte[] _tmpTypeId = UUIDUtil.convertUUIDToByte(value.getTypeId());
        stmt.bindBlob(4, _tmpTypeId);
        // SQLite has no boolean type, so flags are written as 1 or 0. Readers treat any nonzero
        // value as true.
        final int _tmp_1 = value.isDeletable() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__preparedStmtOfRemoveResultByQuestionIdAnswerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // "IS ?" is used instead of "= ?" so that a null answerId matches rows whose answerId is
        // NULL. With "=", binding NULL would match nothing. For example, deleting a free-text
        // result with answerId null removes the row stored without an answer id.
        final String _query = "DELETE FROM draft_result WHERE questionnaireId=? AND questionId=? AND answerId IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveQuestionnaire = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM draft_qre WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncQuestionnaire = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new flag and placeholder 2 is the row id. setSyncQuestionnaire
        // binds them in exactly this order.
        final String _query = "UPDATE draft_qre SET isSync=? WHERE id=?";
        return _query;
      }
    };
  }

  // Upserts the whole list inside one transaction. If any row fails, setTransactionSuccessful is
  // never reached and endTransaction rolls back every row from this call. An empty list commits an
  // empty transaction.
  @Override
  public void fetchQuestionnaires(final List<DraftQuestionnaire> questionnaires) {
    // Stops this blocking call from being made inside a suspending Room transaction, where it
    // would run outside that transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled insert once per element, in list order. A
      // later element with the same key replaces an earlier one.
      __insertionAdapterOfDraftQuestionnaire.insert(questionnaires);
      // Must come before endTransaction in the finally block. Without it, endTransaction would
      // roll back the inserts.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the draft results of one question in one questionnaire that carry the given answer id.
  // A null answerId deletes the rows that have no answer id. The number of deleted rows is
  // discarded, so a miss is silent.
  @Override
  public void removeResultByQuestionIdAnswerId(final UUID questionnaireId, final UUID questionId,
      final UUID answerId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement, or a fresh one if another call is already
    // using it. It must be paired with release in the finally below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveResultByQuestionIdAnswerId.acquire();
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(questionnaireId);
    _stmt.bindBlob(1, _tmp);
    final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(questionId);
    _stmt.bindBlob(2, _tmp_1);
    // Null answers are bound as SQL NULL so that the "IS ?" comparison can match NULL columns.
    if (answerId == null) {
      _stmt.bindNull(3);
    } else {
      final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(answerId);
      _stmt.bindBlob(3, _tmp_2);
    }
    // The outer finally releases the statement even if the transaction throws. Otherwise the
    // cached statement would stay marked in use, and later calls would compile new ones.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveResultByQuestionIdAnswerId.release(_stmt);
    }
  }

  // Deletes the draft_qre row with this id in its own transaction. An unknown id deletes nothing
  // and does not fail.
  @Override
  public void removeQuestionnaire(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveQuestionnaire.acquire();
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(id);
    _stmt.bindBlob(1, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveQuestionnaire.release(_stmt);
    }
  }

  // Sets isSync on one draft_qre row, storing true as 1 and false as 0. An unknown id updates no
  // rows and returns normally.
  @Override
  public void setSyncQuestionnaire(final UUID id, final boolean isSync) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncQuestionnaire.acquire();
    int _argIndex = 1;
    final int _tmp = isSync ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(id);
    _stmt.bindBlob(_argIndex, _tmp_1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSyncQuestionnaire.release(_stmt);
    }
  }

  // Returns a Flow that emits the questionnaire with all nested results, documents, files, type,
  // questions and answers. It emits null when no draft_qre row has this id, and emits again
  // whenever any of the observed tables changes.
  @Override
  public Flow<DraftQreWithResults> getQreWithResultsFlowById(final UUID id) {
    final String _sql = "SELECT * FROM draft_qre WHERE id=?";
    // The pooled query is bound once here and reused on every emission. It is therefore released
    // only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(id);
    _statement.bindBlob(_argIndex, _tmp);
    // The table list covers every table that the nested fetchers read. A write to any of them,
    // such as a new file in draft_files_doc, re-runs call() and emits a fresh tree. The false
    // argument means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"draft_files_doc","draft_document","draft_result","answer","question","qre_type","draft_qre"}, new Callable<DraftQreWithResults>() {
      @Override
      public DraftQreWithResults call() throws Exception {
        // Each emission opens a new cursor on the same bound statement. The finally block closes
        // the cursor but leaves the statement in place for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "actId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          // Keyed by questionnaire id. Each value starts as an empty list, which the result
          // fetcher fills with that questionnaire's draft results.
          final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>> _collectionDraftResult = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>>();
          // Keyed by type id. Each value starts as null and is replaced by the loaded type, or
          // stays null if qre_type has no such id.
          final androidx.collection.ArrayMap<ByteBuffer, QreTypeWithQuestions> _collectionQreType = new androidx.collection.ArrayMap<ByteBuffer, QreTypeWithQuestions>();
          // First pass: this only registers keys so that children can be loaded in batches. Domain
          // objects are built in the second pass.
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            // Keys are wrapped in ByteBuffer because byte[] uses identity equality. ByteBuffer
            // compares contents, so two reads of the same blob find the same map entry.
            _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            // Registers one list per questionnaire id even if the same id appears more than once,
            // so later lookups never return null for a seen id.
            if (!_collectionDraftResult.containsKey(_key)) {
              _collectionDraftResult.put(_key, new ArrayList<DraftQuestResultWithDocuments>());
            }
            final ByteBuffer _key_1;
            _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
            // Putting null registers the key. The type fetcher later overwrites it with the real
            // object.
            _collectionQreType.put(_key_1, null);
          }
          // Rewinds to before the first row so the cursor can be read again after the relation
          // fetchers have run.
          _cursor.moveToPosition(-1);
          // Results are filled before the type. The two fetchers use separate maps, so their order
          // does not affect the outcome.
          __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(_collectionDraftResult);
          __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(_collectionQreType);
          final DraftQreWithResults _result;
          // Only the first row is turned into a result. With lookup by id at most one row is
          // expected, and any extra rows are ignored.
          if (_cursor.moveToFirst()) {
            final DraftQuestionnaire _tmpQre;
            final java.util.UUID _tmpActId;
            final byte[] _tmp_1;
            _tmp_1 = _cursor.getBlob(_cursorIndexOfActId);
            _tmpActId = UUIDUtil.convertByteToUUID(_tmp_1);
            final java.util.UUID _tmpId;
            final byte[] _tmp_2;
            _tmp_2 = _cursor.getBlob(_cursorIndexOfId);
            _tmpId = UUIDUtil.convertByteToUUID(_tmp_2);
            final java.lang.String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDate);
            }
            final org.threeten.bp.LocalDateTime _tmpDate;
            _tmpDate = __converters.stringToLocalDateTime(_tmp_3);
            final java.util.UUID _tmpTypeId;
            final byte[] _tmp_4;
            _tmp_4 = _cursor.getBlob(_cursorIndexOfTypeId);
            _tmpTypeId = UUIDUtil.convertByteToUUID(_tmp_4);
            final boolean _tmpIsDeletable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeletable);
            // Any nonzero stored value reads as true, matching the 1 and 0 written by the insert
            // adapter.
            _tmpIsDeletable = _tmp_5 != 0;
            final boolean _tmpIsSync;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_6 != 0;
            _tmpQre = new DraftQuestionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
            final ArrayList<DraftQuestResultWithDocuments> _tmpQResults;
            final ByteBuffer _key_2;
            _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            // This is the list registered in the first pass. It is empty if the questionnaire has
            // no draft_result rows, and never null for this row.
            _tmpQResults = _collectionDraftResult.get(_key_2);
            final QreTypeWithQuestions _tmpQreType;
            final ByteBuffer _key_3;
            _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
            // This can be null when typeId points to no qre_type row. DraftQreWithResults then
            // receives a null type.
            _tmpQreType = _collectionQreType.get(_key_3);
            _result = new DraftQreWithResults(_tmpQre,_tmpQResults,_tmpQreType);
          } else {
            // No row with this id exists. Both the Flow and getQuestionnaireById report that as
            // null, not as an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the Room callable is garbage-collected. The bound
      // statement lives as long as the Flow's callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every draft result for one question within one questionnaire, whatever its answer id. It
  // returns an empty list when nothing matches, and nested documents are not loaded.
  @Override
  public List<DraftQuestionResult> getResultByQuestionId(final UUID questionnaireId,
      final UUID questionId) {
    final String _sql = "SELECT * FROM draft_result WHERE questionnaireId=? AND questionId=?";
    // Pooled query with two placeholders. It is released in the finally block once the rows are
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(questionnaireId);
    _statement.bindBlob(_argIndex, _tmp);
    _argIndex = 2;
    final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(questionId);
    _statement.bindBlob(_argIndex, _tmp_1);
    // Checked only after binding. Binding touches only the in-memory statement, so the guard just
    // has to come before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
      final int _cursorIndexOfAnswerText = CursorUtil.getColumnIndexOrThrow(_cursor, "answerText");
      // getCount presizes the list to the exact number of rows the loop will add.
      final List<DraftQuestionResult> _result = new ArrayList<DraftQuestionResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftQuestionResult _item;
        final java.util.UUID _tmpId;
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfId);
        _tmpId = UUIDUtil.convertByteToUUID(_tmp_2);
        final java.util.UUID _tmpQuestionnaireId;
        final byte[] _tmp_3;
        _tmp_3 = _cursor.getBlob(_cursorIndexOfQuestionnaireId);
        _tmpQuestionnaireId = UUIDUtil.convertByteToUUID(_tmp_3);
        final java.util.UUID _tmpQuestionId;
        final byte[] _tmp_4;
        _tmp_4 = _cursor.getBlob(_cursorIndexOfQuestionId);
        _tmpQuestionId = UUIDUtil.convertByteToUUID(_tmp_4);
        final java.util.UUID _tmpAnswerId;
        // Results without a chosen answer have a NULL answerId. Those rows come back with a null
        // UUID instead of failing decode.
        if (_cursor.isNull(_cursorIndexOfAnswerId)) {
          _tmpAnswerId = null;
        } else {
          _tmpAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAnswerId));
        }
        final java.lang.String _tmpAnswerText;
        // answerText is optional. A NULL column stays null in the result rather than becoming an
        // empty string.
        if (_cursor.isNull(_cursorIndexOfAnswerText)) {
          _tmpAnswerText = null;
        } else {
          _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        }
        _item = new DraftQuestionResult(_tmpId,_tmpQuestionnaireId,_tmpQuestionId,_tmpAnswerId,_tmpAnswerText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getResultByQuestionId but also filters on answer id. Passing null selects only the
  // rows with no answer id, which is not the same as leaving the filter out.
  @Override
  public List<DraftQuestionResult> getResultByQuestionIdAnswerId(final UUID questionnaireId,
      final UUID questionId, final UUID answerId) {
    // "IS ?" again lets a bound NULL match NULL answerId rows. This is the read counterpart of
    // removeResultByQuestionIdAnswerId.
    final String _sql = "SELECT * FROM draft_result WHERE questionnaireId=? AND questionId=? AND answerId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(questionnaireId);
    _statement.bindBlob(_argIndex, _tmp);
    _argIndex = 2;
    final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(questionId);
    _statement.bindBlob(_argIndex, _tmp_1);
    _argIndex = 3;
    // A null answerId must be bound as NULL. Binding a blob of a null UUID is not possible, and
    // NULL is what "IS" needs.
    if (answerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(answerId);
      _statement.bindBlob(_argIndex, _tmp_2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
      final int _cursorIndexOfAnswerText = CursorUtil.getColumnIndexOrThrow(_cursor, "answerText");
      final List<DraftQuestionResult> _result = new ArrayList<DraftQuestionResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftQuestionResult _item;
        final java.util.UUID _tmpId;
        final byte[] _tmp_4;
        _tmp_4 = _cursor.getBlob(_cursorIndexOfId);
        _tmpId = UUIDUtil.convertByteToUUID(_tmp_4);
        final java.util.UUID _tmpQuestionnaireId;
        final byte[] _tmp_5;
        _tmp_5 = _cursor.getBlob(_cursorIndexOfQuestionnaireId);
        _tmpQuestionnaireId = UUIDUtil.convertByteToUUID(_tmp_5);
        final java.util.UUID _tmpQuestionId;
        final byte[] _tmp_6;
        _tmp_6 = _cursor.getBlob(_cursorIndexOfQuestionId);
        _tmpQuestionId = UUIDUtil.convertByteToUUID(_tmp_6);
        final java.util.UUID _tmpAnswerId;
        if (_cursor.isNull(_cursorIndexOfAnswerId)) {
          _tmpAnswerId = null;
        } else {
          _tmpAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAnswerId));
        }
        final java.lang.String _tmpAnswerText;
        if (_cursor.isNull(_cursorIndexOfAnswerText)) {
          _tmpAnswerText = null;
        } else {
          _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        }
        _item = new DraftQuestionResult(_tmpId,_tmpQuestionnaireId,_tmpQuestionId,_tmpAnswerId,_tmpAnswerText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking, one-shot version of the Flow loader. It builds the same questionnaire tree on the
  // caller's thread and returns null when the id is absent.
  @Override
  public DraftQreWithResults getQuestionnaireById(final UUID id) {
    final String _sql = "SELECT * FROM draft_qre WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(id);
    _statement.bindBlob(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice, once to gather keys and once to build the result, with relation
    // queries in between. All of this happens before the statement is released in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "actId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>> _collectionDraftResult = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>>();
      final androidx.collection.ArrayMap<ByteBuffer, QreTypeWithQuestions> _collectionQreType = new androidx.collection.ArrayMap<ByteBuffer, QreTypeWithQuestions>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionDraftResult.containsKey(_key)) {
          _collectionDraftResult.put(_key, new ArrayList<DraftQuestResultWithDocuments>());
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        _collectionQreType.put(_key_1, null);
      }
      // Rewind before the second pass. The fetchers in between use their own cursors, so this one
      // is still open and positioned after the last row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(_collectionDraftResult);
      __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(_collectionQreType);
      final DraftQreWithResults _result;
      // As in the Flow variant, only the first matching row is mapped, and no row gives null.
      if (_cursor.moveToFirst()) {
        final DraftQuestionnaire _tmpQre;
        final java.util.UUID _tmpActId;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfActId);
        _tmpActId = UUIDUtil.convertByteToUUID(_tmp_1);
        final java.util.UUID _tmpId;
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfId);
        _tmpId = UUIDUtil.convertByteToUUID(_tmp_2);
        final java.lang.String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDate);
        }
        final org.threeten.bp.LocalDateTime _tmpDate;
        _tmpDate = __converters.stringToLocalDateTime(_tmp_3);
        final java.util.UUID _tmpTypeId;
        final byte[] _tmp_4;
        _tmp_4 = _cursor.getBlob(_cursorIndexOfTypeId);
        _tmpTypeId = UUIDUtil.convertByteToUUID(_tmp_4);
        final boolean _tmpIsDeletable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeletable);
        _tmpIsDeletable = _tmp_5 != 0;
        final boolean _tmpIsSync;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_6 != 0;
        _tmpQre = new DraftQuestionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
        final ArrayList<DraftQuestResultWithDocuments> _tmpQResults;
        final ByteBuffer _key_2;
        _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpQResults = _collectionDraftResult.get(_key_2);
        final QreTypeWithQuestions _tmpQreType;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTypeId));
        _tmpQreType = _collectionQreType.get(_key_3);
        _result = new DraftQreWithResults(_tmpQre,_tmpQResults,_tmpQreType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the bare draft_qre rows of one act with no nested results or types. It returns an empty
  // list for an act that has none.
  @Override
  public List<DraftQuestionnaire> getQuestionnairesForAct(final UUID actId) {
    final String _sql = "SELECT * FROM draft_qre WHERE actId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(actId);
    _statement.bindBlob(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "actId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      // Presized with getCount, so the ArrayList never grows while rows are added.
      final List<DraftQuestionnaire> _result = new ArrayList<DraftQuestionnaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftQuestionnaire _item;
        final java.util.UUID _tmpActId;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfActId);
        _tmpActId = UUIDUtil.convertByteToUUID(_tmp_1);
        final java.util.UUID _tmpId;
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfId);
        _tmpId = UUIDUtil.convertByteToUUID(_tmp_2);
        final java.lang.String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDate);
        }
        final org.threeten.bp.LocalDateTime _tmpDate;
        _tmpDate = __converters.stringToLocalDateTime(_tmp_3);
        final java.util.UUID _tmpTypeId;
        final byte[] _tmp_4;
        _tmp_4 = _cursor.getBlob(_cursorIndexOfTypeId);
        _tmpTypeId = UUIDUtil.convertByteToUUID(_tmp_4);
        final boolean _tmpIsDeletable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeletable);
        _tmpIsDeletable = _tmp_5 != 0;
        final boolean _tmpIsSync;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_6 != 0;
        _item = new DraftQuestionnaire(_tmpActId,_tmpId,_tmpDate,_tmpTypeId,_tmpIsDeletable,_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. Converters is created directly in a field of this class, so no
  // converter instance has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads draft_files_doc rows whose documentId is a key in _map and appends each one to that
  // key's list. Lists for documents without files stay empty.
  private void __fetchRelationshipdraftFilesDocAsruDorrodorOfficeDomainModelsActDraftDraftFileDocumentResult(
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftFileDocumentResult>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // An empty key set would produce "IN ()". Returning early leaves the map untouched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys would exceed SQLite's usual limit on bound parameters in one statement.
    // RelationUtil instead splits the map into chunks and calls this method again for each chunk.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftFilesDocAsruDorrodorOfficeDomainModelsActDraftDraftFileDocumentResult(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds "... IN (?,?,...)" with one placeholder per key. For three keys it becomes "IN
    // (?,?,?)" with three blobs bound at indexes 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`documentId`,`name`,`description`,`uriData`,`size`,`uriPreview`,`isSync` FROM `draft_files_doc` WHERE `documentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // array() hands back the blob wrapped when the key was created, so the bound bytes are
      // exactly the stored key.
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column were missing from the result, no row could be matched to a parent. The
      // method then returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "documentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes follow the explicit SELECT column order above. Reordering that column list
      // requires renumbering these values.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDocumentId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfUriData = 4;
      final int _cursorIndexOfSize = 5;
      final int _cursorIndexOfUriPreview = 6;
      final int _cursorIndexOfIsSync = 7;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // A row with a NULL documentId belongs to no parent and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey != null) {
          // Rows are attached only to keys present in _map. Each file lands in the list of its own
          // document.
          final ArrayList<DraftFileDocumentResult> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DraftFileDocumentResult _item_1;
            final java.util.UUID _tmpId;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfId);
            _tmpId = UUIDUtil.convertByteToUUID(_tmp);
            final java.util.UUID _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfDocumentId));
            }
            final java.lang.String _tmpName;
            // name is read without a null check, while the optional columns around it are checked
            // first.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final java.lang.String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final java.lang.String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUriData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUriData);
            }
            final android.net.Uri _tmpUriData;
            // Both URI columns are stored as strings and turned into android.net.Uri through the
            // shared converter. A NULL column passes null to the converter.
            _tmpUriData = __converters.fromStringToUri(_tmp_2);
            final java.lang.Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              // size is kept as a nullable Integer, so a NULL column stays null instead of
              // becoming 0.
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            final java.lang.String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUriPreview)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUriPreview);
            }
            final android.net.Uri _tmpUriPreview;
            _tmpUriPreview = __converters.fromStringToUri(_tmp_3);
            final boolean _tmpIsSync;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_4 != 0;
            _item_1 = new DraftFileDocumentResult(_tmpId,_tmpDocumentId,_tmpName,_tmpDescription,_tmpUriData,_tmpSize,_tmpUriPreview,_tmpIsSync);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads draft_document rows for the result ids in _map, together with each document's files, and
  // appends them to the matching result's list.
  private void __fetchRelationshipdraftDocumentAsruDorrodorOfficeDomainModelsActDraftDraftDocumentWithFiles(
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftDocumentWithFiles>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same 999-key chunking as the other fetchers. Each chunk recurses back into this method.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftDocumentAsruDorrodorOfficeDomainModelsActDraftDraftDocumentWithFiles(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only three columns are read. Their positions 0 to 2 are hard-coded below.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "qResultId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQResultId = 1;
      final int _cursorIndexOfType = 2;
      // Keyed by document id. It collects the documents found here so that all their files can be
      // loaded in one nested query.
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftFileDocumentResult>> _collectionFiles = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftFileDocumentResult>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionFiles.containsKey(_key)) {
          // One empty list per document id, so documents without files still get a non-null empty
          // list.
          _collectionFiles.put(_key, new ArrayList<DraftFileDocumentResult>());
        }
      }
      // Files must be fetched before the second pass, because each DraftDocumentWithFiles is built
      // with its finished file list.
      _cursor.moveToPosition(-1);
      __fetchRelationshipdraftFilesDocAsruDorrodorOfficeDomainModelsActDraftDraftFileDocumentResult(_collectionFiles);
      // Second pass over the same cursor: build each document and attach it to its parent result.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey != null) {
          final ArrayList<DraftDocumentWithFiles> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DraftDocumentWithFiles _item_1;
            final DraftDocument _tmpDoc;
            final java.util.UUID _tmpId;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfId);
            _tmpId = UUIDUtil.convertByteToUUID(_tmp);
            final java.util.UUID _tmpQResultId;
            // A document with NULL qResultId never gets here, because the NULL key check above
            // skips it. The nullable decode mirrors the column's nullability.
            if (_cursor.isNull(_cursorIndexOfQResultId)) {
              _tmpQResultId = null;
            } else {
              _tmpQResultId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQResultId));
            }
            final java.util.UUID _tmpType;
            final byte[] _tmp_2;
            _tmp_2 = _cursor.getBlob(_cursorIndexOfType);
            _tmpType = UUIDUtil.convertByteToUUID(_tmp_2);
            _tmpDoc = new DraftDocument(_tmpId,_tmpQResultId,_tmpType);
            final ArrayList<DraftFileDocumentResult> _tmpFilesCollection;
            final ByteBuffer _key_1;
            _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            // Lookup by the document's own id, not by qResultId, which is the parent link.
            _tmpFilesCollection = _collectionFiles.get(_key_1);
            _item_1 = new DraftDocumentWithFiles(_tmpDoc,_tmpFilesCollection);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads draft_result rows for the questionnaire ids in _map, each with its documents and their
  // files, and appends them to the questionnaire's list.
  private void __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftQuestResultWithDocuments>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdraftResultAsruDorrodorOfficeDomainModelsActDraftDraftQuestResultWithDocuments(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The five columns map to fixed indexes 0 to 4 further down, so this list and those constants
    // must change together.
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
      // Keyed by result id. Documents for all results in this batch are loaded in one nested
      // query.
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftDocumentWithFiles>> _collectionDocuments = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DraftDocumentWithFiles>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionDocuments.containsKey(_key)) {
          _collectionDocuments.put(_key, new ArrayList<DraftDocumentWithFiles>());
        }
      }
      _cursor.moveToPosition(-1);
      // Documents, and through them files, are filled before the result objects are built. This
      // makes the whole subtree complete when each result is added.
      __fetchRelationshipdraftDocumentAsruDorrodorOfficeDomainModelsActDraftDraftDocumentWithFiles(_collectionDocuments);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // questionnaireId is read as a non-null blob here, unlike the nullable parent keys in the
        // document and file fetchers.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<DraftQuestResultWithDocuments> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DraftQuestResultWithDocuments _item_1;
          final DraftQuestionResult _tmpResult;
          final java.util.UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final java.util.UUID _tmpQuestionnaireId;
          final byte[] _tmp_1;
          _tmp_1 = _cursor.getBlob(_cursorIndexOfQuestionnaireId);
          _tmpQuestionnaireId = UUIDUtil.convertByteToUUID(_tmp_1);
          final java.util.UUID _tmpQuestionId;
          final byte[] _tmp_2;
          _tmp_2 = _cursor.getBlob(_cursorIndexOfQuestionId);
          _tmpQuestionId = UUIDUtil.convertByteToUUID(_tmp_2);
          final java.util.UUID _tmpAnswerId;
          if (_cursor.isNull(_cursorIndexOfAnswerId)) {
            _tmpAnswerId = null;
          } else {
            _tmpAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAnswerId));
          }
          final java.lang.String _tmpAnswerText;
          if (_cursor.isNull(_cursorIndexOfAnswerText)) {
            _tmpAnswerText = null;
          } else {
            _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
          }
          _tmpResult = new DraftQuestionResult(_tmpId,_tmpQuestionnaireId,_tmpQuestionId,_tmpAnswerId,_tmpAnswerText);
          final ArrayList<DraftDocumentWithFiles> _tmpDocumentsCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // This is always the list registered in the first pass for this result id. It is empty
          // when the result has no documents.
          _tmpDocumentsCollection = _collectionDocuments.get(_key_1);
          _item_1 = new DraftQuestResultWithDocuments(_tmpResult,_tmpDocumentsCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads answer options for the question ids in _map and appends each to its question's list. The
  // chain ends here, with no deeper relation.
  private void __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<Answer>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The nine selected columns map to indexes 0 to 8 below, in this order.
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
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Answer _item_1;
          final java.util.UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final java.util.UUID _tmpQuestionId;
          final byte[] _tmp_1;
          _tmp_1 = _cursor.getBlob(_cursorIndexOfQuestionId);
          _tmpQuestionId = UUIDUtil.convertByteToUUID(_tmp_1);
          final java.util.UUID _tmpQuestionnaireTypeId;
          final byte[] _tmp_2;
          _tmp_2 = _cursor.getBlob(_cursorIndexOfQuestionnaireTypeId);
          _tmpQuestionnaireTypeId = UUIDUtil.convertByteToUUID(_tmp_2);
          final int _tmpType;
          // type is kept as a raw int. No conversion is applied here.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final java.lang.String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final boolean _tmpConfirmedByDocument;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfConfirmedByDocument);
          _tmpConfirmedByDocument = _tmp_3 != 0;
          final java.lang.Integer _tmpGroup;
          if (_cursor.isNull(_cursorIndexOfGroup)) {
            _tmpGroup = null;
          } else {
            // group is nullable, so a NULL column gives a null Integer rather than 0.
            _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
          }
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final java.lang.String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDocumentsTypes)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDocumentsTypes);
          }
          final java.util.List<ru.dorrodor.office.domain.models.act.DocumentType> _tmpDocumentsTypes;
          // documentsTypes is stored as text and parsed into a list by the converter. When the
          // converter returns null, the next check throws, and that aborts the whole load,
          // including the outer questionnaire query.
          _tmpDocumentsTypes = __converters.toListDocumentTypeJson(_tmp_4);
          if (_tmpDocumentsTypes == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<ru.dorrodor.office.domain.models.act.DocumentType>', but it was NULL.");
          }
          _item_1 = new Answer(_tmpId,_tmpQuestionId,_tmpQuestionnaireTypeId,_tmpType,_tmpText,_tmpConfirmedByDocument,_tmpGroup,_tmpLevel,_tmpDocumentsTypes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads questions for the questionnaire-type ids in _map, each with its answer options, and
  // appends them to the type's list.
  private void __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // Keyed by question id. Answers for every question in this batch come from one nested query.
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<Answer>> _collectionAnswers = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<Answer>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAnswers.containsKey(_key)) {
          _collectionAnswers.put(_key, new ArrayList<Answer>());
        }
      }
      _cursor.moveToPosition(-1);
      // Answers are loaded before questions are built, so each QuestionWithAnswers receives a
      // filled list.
      __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(_collectionAnswers);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<QuestionWithAnswers> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final QuestionWithAnswers _item_1;
          final Question _tmpQuestion;
          final java.util.UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final java.util.UUID _tmpQuestionnaireTypeId;
          final byte[] _tmp_1;
          _tmp_1 = _cursor.getBlob(_cursorIndexOfQuestionnaireTypeId);
          _tmpQuestionnaireTypeId = UUIDUtil.convertByteToUUID(_tmp_1);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final java.lang.String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final boolean _tmpIsRequired;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequired);
          _tmpIsRequired = _tmp_2 != 0;
          // The section and parent section are rebuilt from flattened column pairs. Each pair is
          // an id and a name, and only the id is decoded as nullable.
          final QuestionSectionType _tmpSection;
          final java.util.UUID _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfSectionId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSectionId));
          }
          final java.lang.String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfSectionName);
          _tmpSection = new QuestionSectionType(_tmpId_1,_tmpName);
          final QuestionSectionType _tmpParentSection;
          final java.util.UUID _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfParentSectionId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfParentSectionId));
          }
          final java.lang.String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfParentSectionName);
          _tmpParentSection = new QuestionSectionType(_tmpId_2,_tmpName_1);
          // The constructor order (id, typeId, type, section, parentSection, text, isRequired)
          // differs from the column order. The arguments are matched by variable, not by position.
          _tmpQuestion = new Question(_tmpId,_tmpQuestionnaireTypeId,_tmpType,_tmpSection,_tmpParentSection,_tmpText,_tmpIsRequired);
          final ArrayList<Answer> _tmpAnswersCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpAnswersCollection = _collectionAnswers.get(_key_1);
          _item_1 = new QuestionWithAnswers(_tmpQuestion,_tmpAnswersCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves the qre_type rows for the type ids in _map, with their questions and answers. Each
  // null placeholder is replaced with a QreTypeWithQuestions.
  private void __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(
      final androidx.collection.ArrayMap<ByteBuffer, QreTypeWithQuestions> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Passes false because the values in this map are single objects set by put, not lists
      // appended to. Chunked results must then be copied back into the original map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipqreTypeAsruDorrodorOfficeDomainModelsActCommonQreTypeWithQuestions(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The key column is id itself, so each type row matches its parent key one to one.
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
      // Keyed by type id. Questions for every type in this batch are fetched by one nested query.
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>> _collectionQuestions = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<QuestionWithAnswers>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionQuestions.containsKey(_key)) {
          _collectionQuestions.put(_key, new ArrayList<QuestionWithAnswers>());
        }
      }
      _cursor.moveToPosition(-1);
      // Questions, and through them answers, must be complete before the second pass wraps them
      // into each type.
      __fetchRelationshipquestionAsruDorrodorOfficeDomainModelsActQuestionWithAnswers(_collectionQuestions);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // containsKey is used because every value is still null. A get-based null check as in the
        // list fetchers would skip every row.
        if (_map.containsKey(_tmpKey)) {
          final QreTypeWithQuestions _item_1;
          final QuestionnaireType _tmpQreType;
          final java.util.UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final java.lang.String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpQreType = new QuestionnaireType(_tmpId,_tmpName);
          final ArrayList<QuestionWithAnswers> _tmpQuestionsCollection;
          final ByteBuffer _key_1;
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpQuestionsCollection = _collectionQuestions.get(_key_1);
          _item_1 = new QreTypeWithQuestions(_tmpQreType,_tmpQuestionsCollection);
          // Replaces the null placeholder. A type id with no qre_type row keeps null, and the
          // caller then passes that null into DraftQreWithResults.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
