/*
 * Stores the question catalogue with its answers, and reads the questions of one questionnaire
 * type back together with their answers. Writes go through two insert adapters and two shared
 * DELETE statements built in the constructor, and each call runs in a transaction of its own.
 * UUIDs are kept as 16-byte blobs, and one Converters instance turns document type lists into text
 * and back. Reads select the questions of a type; a private helper then collects their ids, loads
 * the matching answers with one IN query per batch of ids and attaches each list to its question.
 * The blocking read and the Flow read share that helper and both run it inside a transaction.
 */
package ru.dorrodor.office.data.db.act;

import android.database.Cursor;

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
import ru.dorrodor.office.domain.models.act.DocumentType;
import ru.dorrodor.office.domain.models.act.Question;
import ru.dorrodor.office.domain.models.act.QuestionSectionType;
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers;

/**
 * Room data access for the question catalogue: questions by questionnaire type (column
 * questionnaireTypeId) and their answers. Sections are stored flat in sectionId/sectionName and
 * parent_sectionId/parent_sectionName; the document types of an answer as JSON text. A question's
 * answers are joined on answer.questionId only, so callers filter them by type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  // The database that every statement, transaction and Flow rerun in this class uses.
  private final RoomDatabase __db;

  // Binds a Question and flattens its two section objects into four columns.
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // Binds an Answer; the document type list passes through __converters on the way in.
  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  // Converts document type lists to and from the text stored in answer.documentsTypes. The Answer
  // binder and the relation loader both use it.
  private final Converters __converters = new Converters();

  // DELETE with one blob parameter, the questionnaire type id, which is bound again on each call.
  private final SharedSQLiteStatement __preparedStmtOfClearQuestionsForType;

  private final SharedSQLiteStatement __preparedStmtOfClearQuestions;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `question` (`id`,`questionnaireTypeId`,`type`,`text`,`isRequired`,`sectionId`,`sectionName`,`parent_sectionId`,`parent_sectionName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Question value) {
        // Ids are stored as the byte arrays from UUIDUtil, so any lookup must bind the same byte
        // form, not a string.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getQuestionnaireTypeId()));
        statement.bindLong(3, value.getType());
        statement.bindString(4, value.getText());
        // SQLite has no boolean type: true is stored as 1, and the reader treats any non-zero
        // value as true.
        final int _tmp = value.isRequired() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // getSection and getParentSection are dereferenced directly, so both must be non-null.
        // Only their ids may be null, which stores NULL; their names go through bindString and
        // must be set.
        final QuestionSectionType _tmpSection = value.getSection();
        if (_tmpSection.getSectionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, UUIDUtil.convertUUIDToByte(_tmpSection.getSectionId()));
        }
        statement.bindString(7, _tmpSection.getSectionName());
        final QuestionSectionType _tmpParentSection = value.getParentSection();
        if (_tmpParentSection.getSectionId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, UUIDUtil.convertUUIDToByte(_tmpParentSection.getSectionId()));
        }
        statement.bindString(9, _tmpParentSection.getSectionName());
      }
    };
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The answer's (questionId, questionnaireTypeId) must name a stored question (foreign key).
        return "INSERT OR REPLACE INTO `answer` (`id`,`questionId`,`questionnaireTypeId`,`type`,`text`,`confirmedByDocument`,`group`,`level`,`documentsTypes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, Answer value) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getQuestionId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getQuestionnaireTypeId()));
        statement.bindLong(4, value.getType());
        statement.bindString(5, value.getText());
        final int _tmp = value.getConfirmedByDocument() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // group is a nullable Integer; null is stored as NULL and read back as null by the
        // relation loader.
        if (value.getGroup() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getGroup());
        }
        statement.bindLong(8, value.getLevel());
        // The converter's result decides the column: null becomes NULL, anything else is stored as
        // the returned text.
        final String _tmp_1 = __converters.fromListDocumentTypeJson(value.getDocumentsTypes());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearQuestionsForType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from question where questionnaireTypeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearQuestions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from question";
        return _query;
      }
    };
  }

  // Deletes the questions of one type; their answers go with them (ON DELETE CASCADE).
  @Override
  public void clearQuestionsForType(UUID questionnaireTypeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuestionsForType.acquire();
    // Bound in the same 16-byte form the insert adapter writes, so the WHERE clause matches stored
    // rows.
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(questionnaireTypeId));
    try {
      // A failure here, inside a caller's transaction, rolls that outer transaction back as well,
      // because endTransaction runs without success.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearQuestionsForType.release(_stmt);
    }
  }

  // Empties question regardless of type. The SQL names only that table, so what happens to answer
  // rows depends on the schema's foreign keys.
  @Override
  public void clearQuestions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuestions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearQuestions.release(_stmt);
    }
  }

  // Upserts the whole list in one transaction; a failure on any row rolls back the batch.
  @Override
  public void fetchQuestions(List<Question> questions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts all answers in one transaction; a failure on any answer rolls back the whole list.
  @Override
  public void fetchAnswers(List<Answer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The questions of one type, each with its answers, read in one transaction.
  @Override
  public List<QuestionWithAnswers> getQuestionsForType(UUID questionnaireTypeId) {
    final String _sql = "select * from question where questionnaireTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(questionnaireTypeId));
    __db.assertNotSuspendingTransaction();
    // The transaction spans both the question query and the answer lookups inside the helper. A
    // write between the two therefore cannot pair these questions with a later set of answers.
    __db.beginTransaction();
    try {
      // true lets DBUtil copy a large result into memory before the helper walks it twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final List<QuestionWithAnswers> _result = __readQuestionsWithAnswers(_cursor);
        // Marked successful only after mapping, so a converter exception ends the read transaction
        // without success.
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

  // Emits the questions of one type with their answers, then again after every write to question
  // or answer. Each rerun reads in a transaction.
  @Override
  public Flow<List<QuestionWithAnswers>> getQuestionsForTypeFlowById(UUID questionnaireTypeId) {
    final String _sql = "select * from question where questionnaireTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(questionnaireTypeId));
    // Both tables are watched, so a write that touches only answers still re-emits the question
    // list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"answer",
        "question"}, new Callable<List<QuestionWithAnswers>>() {
      @Override
      @NonNull
      public List<QuestionWithAnswers> call() throws Exception {
        __db.beginTransaction();
        try {
          // Unlike the blocking read, this does not release the statement here, because the Flow
          // reruns this Callable with the same bound query.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final List<QuestionWithAnswers> _result = __readQuestionsWithAnswers(_cursor);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query only when the Callable itself is garbage-collected, since any
      // later rerun still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Converters is created in this class with new, so the database builder has no converter to
  // supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps every row of a SELECT * over question, with the answers of each question. The cursor is
  // walked twice: once for the keys, once for mapping.
  private List<QuestionWithAnswers> __readQuestionsWithAnswers(Cursor _cursor) {
    // Every column is resolved by name before the first pass; a missing one throws before any row
    // is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfQuestionnaireTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireTypeId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
    final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
    final int _cursorIndexOfParentSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_sectionId");
    final int _cursorIndexOfParentSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_sectionName");
    // Keyed by ByteBuffer, not byte[]. Arrays compare by identity, while ByteBuffer compares
    // content, so the same id read twice from the cursor finds one entry.
    final ArrayMap<ByteBuffer, ArrayList<Answer>> _collectionAnswers = new ArrayMap<ByteBuffer, ArrayList<Answer>>();
    while (_cursor.moveToNext()) {
      final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
      // A repeated question id keeps its first list, so duplicate rows would share one answer
      // list.
      if (!_collectionAnswers.containsKey(_tmpKey)) {
        _collectionAnswers.put(_tmpKey, new ArrayList<Answer>());
      }
    }
    // Rewinds to before the first row. Without this, the second loop's moveToNext would find
    // nothing and the result would be empty.
    _cursor.moveToPosition(-1);
    // Fills the empty lists in place. Every question id already has a list, so a question with no
    // answers ends up with an empty list, not null.
    __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(_collectionAnswers);
    final List<QuestionWithAnswers> _result = new ArrayList<QuestionWithAnswers>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final QuestionWithAnswers _item;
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
      // A NULL sectionId comes back as a null UUID; the section name is read without a null check.
      if (_cursor.isNull(_cursorIndexOfSectionId)) {
        _tmpSectionId = null;
      } else {
        _tmpSectionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSectionId));
      }
      final String _tmpSectionName;
      _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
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
      _tmpQuestion = new Question(_tmpQuestionId,_tmpQuestionQuestionnaireTypeId,_tmpQuestionType,_tmpQuestionSection,_tmpQuestionParentSection,_tmpQuestionText,_tmpQuestionIsRequired);
      final ArrayList<Answer> _tmpAnswersCollection;
      // A fresh wrapper around this row's id bytes; its equal content makes it hit the entry
      // created in the first pass.
      final ByteBuffer _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
      _tmpAnswersCollection = _collectionAnswers.get(_key_1);
      _item = new QuestionWithAnswers(_tmpQuestion,_tmpAnswersCollection);
      _result.add(_item);
    }
    return _result;
  }

  // Loads the answers for the keys in _map and appends each one to the list stored under its
  // questionId. The lists are changed in place, so a caller holding the map sees the results.
  private void __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(
      final ArrayMap<ByteBuffer, ArrayList<Answer>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // No questions means no query at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters. Above Room's limit of 999, the keys are split
    // into chunks of at most that size and this method runs once per chunk; for example, 2,500
    // questions give queries of 999, 999 and 502 ids.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipanswerAsruDorrodorOfficeDomainModelsActAnswer(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN list with one placeholder per key; for example, three questions give IN
    // (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionId`,`questionnaireTypeId`,`type`,`text`,`confirmedByDocument`,`group`,`level`,`documentsTypes` FROM `answer` WHERE `questionId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order. array() returns the bytes wrapped from the cursor, so each
    // parameter matches the stored blob.
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    // Opens no transaction of its own; the callers' transaction covers this query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // When the result has no questionId column, this returns with the lists untouched, and the
      // finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit column list of the SELECT above, so that list
      // and these indexes must change together.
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
        // Rows whose questionId is not a key of this map are skipped.
        if (_tmpRelation != null) {
          final Answer _item_1;
          final UUID _tmpAnswerId;
          _tmpAnswerId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpAnswerQuestionId;
          _tmpAnswerQuestionId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfQuestionId));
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
          // A NULL documentsTypes still reaches the converter as null, so whether such a row loads
          // depends on what toListDocumentTypeJson returns for null.
          if (_cursor.isNull(_cursorIndexOfDocumentsTypes)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDocumentsTypes);
          }
          // A documentsTypes value that decodes to null throws. The whole relation load, and with
          // it the outer query, fails on that row.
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
}
