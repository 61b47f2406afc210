/*
 * Defines the app's Room database in SQLite: it creates, drops, validates and empties the tables,
 * and it hands out DAO objects bound to this instance. On open, RoomOpenHelper drives the delegate
 * built in createOpenHelper. A fresh file goes through createAllTables and onCreate, an existing
 * file is migrated and then checked by onValidateSchema, and every open ends in onOpen, which
 * switches foreign keys on so the ON DELETE CASCADE chains between tables take effect.
 * createInvalidationTracker and clearAllTables list the same tables in the same order as
 * createAllTables, so a table added in one place has to be added in the others. Each DAO getter
 * builds its implementation at most once under the database lock and caches it in a volatile
 * field.
 */
package ru.dorrodor.office.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dorrodor.office.data.db.act.ActDao;
import ru.dorrodor.office.data.db.act.ActDao_Impl;
import ru.dorrodor.office.data.db.act.QuestionDao;
import ru.dorrodor.office.data.db.act.QuestionDao_Impl;
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao;
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao_Impl;
import ru.dorrodor.office.data.db.act_draft.DraftActDao;
import ru.dorrodor.office.data.db.act_draft.DraftActDao_Impl;
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao;
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao_Impl;
import ru.dorrodor.office.data.db.diary.AssignmentResultDao;
import ru.dorrodor.office.data.db.diary.AssignmentResultDao_Impl;
import ru.dorrodor.office.data.db.diary.DiaryDao;
import ru.dorrodor.office.data.db.diary.DiaryDao_Impl;
import ru.dorrodor.office.data.db.medical.MedicalDao;
import ru.dorrodor.office.data.db.medical.MedicalDao_Impl;
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao;
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao_Impl;

/**
 * Concrete database class: it answers the abstract DAO accessors of AppDatabase and supplies the
 * schema callbacks Room needs to open the file. The annotation silences unchecked and deprecation
 * warnings raised by the library calls below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one field per accessor. Each starts null and is set at most once by its
  // getter while holding the lock on this database. The volatile modifier lets a getter's unlocked
  // null check see an instance that another thread built and published fully, not a
  // half-constructed one.
  private volatile CitizenDao _citizenDao;

  private volatile ContractDao _contractDao;

  private volatile PlanDao _planDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile WorkActionDao _workActionDao;

  private volatile RegionDao _regionDao;

  private volatile PersonDao _personDao;

  // The act, draft, diary and medical DAOs come from subpackages imported above; they are cached
  // and created exactly like the DAOs in this package.
  private volatile ActDao _actDao;

  private volatile CategoryDao _categoryDao;

  private volatile ServiceFormDao _serviceFormDao;

  private volatile QuestionnaireTypeDao _questionnaireTypeDao;

  private volatile QuestionDao _questionDao;

  private volatile AvailableServiceDao _availableServiceDao;

  private volatile CachedTimestampDao _cachedTimestampDao;

  private volatile SearchDao _searchDao;

  private volatile CoordinateDao _coordinateDao;

  private volatile FixDao _fixDao;

  private volatile DraftActDao _draftActDao;

  private volatile DraftQuestionnaireDao _draftQuestionnaireDao;

  private volatile DiaryDao _diaryDao;

  private volatile ServiceStandardDao _serviceStandardDao;

  private volatile AssignmentResultDao _assignmentResultDao;

  private volatile MedicalDao _medicalDao;

  private volatile MedicalDictionaryDao _medicalDictionaryDao;

  // Builds the SQLite helper behind every connection of this database. The callback wraps a
  // delegate that carries the schema version, the table definitions, the validation rules and the
  // open hooks. The helper itself comes from the factory held in the configuration, so the storage
  // layer can be swapped while the schema logic stays here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6 is compared with the version stored in the file: a missing schema leads to
    // createAllTables, a lower version leads to migrations from the configuration, an equal one
    // opens directly. The two strings passed after the delegate are the identity hashes
    // RoomOpenHelper compares with the value kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so running
      // it over a partly built file adds only what is missing. Foreign keys may name tables
      // created further down, as contracts does with citizen_detail and draft_document with
      // draft_result, because SQLite resolves a parent table when rows are written, not when the
      // child table is declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows keyed by a BLOB id with no foreign key at all, so deleting a schedules row never
        // removes rows here. The columns overlap schedules, but this table tracks comments through
        // commentId and the required isCommentRead flag instead of the rating and cId, cNote and
        // cReadDate fields. An insert must give isCommentRead a value, since it is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_items` (`id` BLOB NOT NULL, `citizenId` BLOB, `title` TEXT NOT NULL, `workAction` INTEGER NOT NULL, `beginDate` TEXT NOT NULL, `endDate` TEXT, `beginDateStart` INTEGER NOT NULL, `summaryTime` INTEGER, `actualBeginDate` TEXT, `actualEndDate` TEXT, `actualSummaryTime` INTEGER, `commentId` BLOB, `isCommentRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Parent of plans: plans.scheduleId references id with ON DELETE CASCADE, so deleting one
        // schedule removes its plans and, through plan_assign_cross, the links of those plans.
        // Only id, title, workAction, beginDate and beginDateStart are required; every actual*
        // column and the rating fields may stay NULL until filled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`id` BLOB NOT NULL, `citizenId` BLOB, `title` TEXT NOT NULL, `workAction` INTEGER NOT NULL, `beginDate` TEXT NOT NULL, `endDate` TEXT, `beginDateStart` INTEGER NOT NULL, `summaryTime` INTEGER, `actualBeginDate` TEXT, `actualEndDate` TEXT, `actualSummaryTime` INTEGER, `rating` INTEGER, `ratingNote` TEXT, `cId` BLOB, `cNote` TEXT, `cReadDate` TEXT, PRIMARY KEY(`id`))");
        // Each plan belongs to exactly one schedules row through the NOT NULL scheduleId; once
        // onOpen has turned foreign keys on, inserting a plan whose scheduleId matches no schedule
        // fails. Example: schedule S has plans P1 and P2; deleting S deletes P1 and P2, and then
        // every plan_assign_cross row whose planId is P1 or P2. serviceId and contractId are
        // required but carry no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`id` BLOB NOT NULL, `title` TEXT NOT NULL, `scheduleId` BLOB NOT NULL, `serviceId` BLOB NOT NULL, `contractId` BLOB NOT NULL, `date` TEXT NOT NULL, `completed` INTEGER NOT NULL, `fixDate` TEXT, `volume` TEXT, `volumeEditable` INTEGER NOT NULL, `unit` TEXT NOT NULL, `count` TEXT NOT NULL, `actualCount` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`scheduleId`) REFERENCES `schedules`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Flat rows keyed by a BLOB id with no foreign keys in either direction. name and
        // normalizedName are both NOT NULL, so every insert must supply normalizedName as well as
        // name; the database does not derive one from the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `citizens` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `lastName` TEXT, `firstName` TEXT, `middleName` TEXT, `birthDate` TEXT, `snils` TEXT, `number` TEXT, PRIMARY KEY(`id`))");
        // Same column layout as citizens but a separate table: rows written here never appear in
        // queries on citizens, and each table has to be filled, updated and cleared on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `medical_citizens` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `lastName` TEXT, `firstName` TEXT, `middleName` TEXT, `birthDate` TEXT, `snils` TEXT, `number` TEXT, PRIMARY KEY(`id`))");
        // Composite primary key (id, service_id): one contract id may appear once per service_id,
        // and a second row with the same pair conflicts. citizen_id must name an existing
        // citizen_detail row, and deleting that row deletes every contract pointing to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contracts` (`id` BLOB NOT NULL, `service_id` BLOB NOT NULL, `citizen_id` BLOB NOT NULL, `name` TEXT NOT NULL, `beginDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `priceId` INTEGER NOT NULL, PRIMARY KEY(`id`, `service_id`), FOREIGN KEY(`citizen_id`) REFERENCES `citizen_detail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child column of the citizen_detail foreign key, so the cascade fired by
        // deleting a citizen_detail row finds its contracts without scanning the table.
        // onValidateSchema expects an index with exactly this name and column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contracts_citizen_id` ON `contracts` (`citizen_id`)");
        // Lookup rows with an INTEGER primary key; a single INTEGER key column becomes an alias of
        // the SQLite rowid, so lookups by id use the table's own b-tree. name, normalizedName and
        // sortOrder are all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_actions` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by INTEGER id; servers is a single required TEXT value per row, so whatever it
        // holds is stored as one string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reginos` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `servers` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // regionId is a required plain INTEGER with no foreign key, so the database does not check
        // it against any other table and deleting rows elsewhere never removes rows here. url and
        // apiUrl are both NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `apiUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows keyed by a BLOB id where only name is required. No table declares a foreign key to
        // person, so deleting a row here never cascades anywhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `person` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `lastName` TEXT, `firstName` TEXT, `middleName` TEXT, `birthDate` TEXT, `email` TEXT, `materialStatus` TEXT, `identityCard` TEXT, `address` TEXT, PRIMARY KEY(`id`))");
        // Root of the act tree: qre and root_files reference acts.id with ON DELETE CASCADE, and
        // qre cascades on to result, document and files_doc. Deleting one act therefore removes
        // its qre rows, their result rows, the document rows under those results, the files_doc
        // rows under those documents, and its root_files rows, all in one statement. isEditable,
        // isSaved, isSync and syncStatus are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `acts` (`id` BLOB NOT NULL, `personId` BLOB NOT NULL, `date` TEXT, `number` TEXT, `committee` TEXT NOT NULL, `result` TEXT NOT NULL, `serviceForms` TEXT NOT NULL, `categories` TEXT NOT NULL, `isEditable` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // INTEGER-keyed list with name, normalizedName and sortOrder, all required; no other table
        // references it by foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_form` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as service_form plus the required isNotSelectable and level columns, but
        // keyed by a BLOB id, so the key is not a rowid alias. Nothing references it by foreign
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isNotSelectable` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Child of acts: actId is NOT NULL and the row is deleted with its act. typeId is a
        // required BLOB without a foreign key, so the database accepts any value there.
        // isDeletable and isSync must be given on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qre` (`actId` BLOB NOT NULL, `id` BLOB NOT NULL, `date` TEXT, `typeId` BLOB NOT NULL, `isDeletable` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`actId`) REFERENCES `acts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child of qre through questionnaireId; deleting a qre row removes its result rows and,
        // further down, their document and files_doc rows. answerId and answerText are both
        // nullable, so a row may carry either, both or neither.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `result` (`id` BLOB NOT NULL, `questionnaireId` BLOB NOT NULL, `questionId` BLOB NOT NULL, `answerId` BLOB, `answerText` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`questionnaireId`) REFERENCES `qre`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // qResultId is nullable. A document with a NULL qResultId passes the foreign key without
        // any parent, since SQLite skips the check when a child key is NULL, and no cascade from
        // result ever reaches it. type is a required BLOB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`id` BLOB NOT NULL, `qResultId` BLOB, `type` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`qResultId`) REFERENCES `result`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Last level of the act tree. documentId is nullable, so the NULL rule from document
        // applies here too; rows that do name a document are removed with it. isSync is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files_doc` (`id` BLOB NOT NULL, `documentId` BLOB, `name` TEXT NOT NULL, `description` TEXT, `uriData` TEXT, `size` INTEGER, `uriPreview` TEXT, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`documentId`) REFERENCES `document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Files tied directly to an act rather than to a document. actId is nullable and cascades
        // from acts, so a file with a NULL actId stays until deleted itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `root_files` (`id` BLOB NOT NULL, `actId` BLOB, `name` TEXT NOT NULL, `description` TEXT, `size` INTEGER, `uriPreview` TEXT, `uriData` TEXT, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`actId`) REFERENCES `acts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Two-column lookup of BLOB id and name. Nothing references it by foreign key, so clearing
        // it leaves qre and question rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qre_type` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite primary key (id, questionnaireTypeId): one question id may appear under
        // several questionnaireTypeId values, and answer references the pair as a whole.
        // sectionName and parent_sectionName are NOT NULL while their ids may be NULL, so an
        // insert needs a name string even when there is no section id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` BLOB NOT NULL, `questionnaireTypeId` BLOB NOT NULL, `type` INTEGER NOT NULL, `text` TEXT NOT NULL, `isRequired` INTEGER NOT NULL, `sectionId` BLOB, `sectionName` TEXT NOT NULL, `parent_sectionId` BLOB, `parent_sectionName` TEXT NOT NULL, PRIMARY KEY(`id`, `questionnaireTypeId`))");
        // Index over the same two columns, in the same order, as the primary key. onValidateSchema
        // expects it under this exact name, so it has to stay in step with the entry there.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_question_id_questionnaireTypeId` ON `question` (`id`, `questionnaireTypeId`)");
        // Multi-column foreign key: (questionId, questionnaireTypeId) must match one question row
        // on both columns. Example: questions (Q, T1) and (Q, T2) exist; an answer holding (Q, T1)
        // is deleted when (Q, T1) is deleted and survives a delete of (Q, T2). The parent pair is
        // question's primary key, which SQLite needs as a foreign-key target.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `answer` (`id` BLOB NOT NULL, `questionId` BLOB NOT NULL, `questionnaireTypeId` BLOB NOT NULL, `type` INTEGER NOT NULL, `text` TEXT NOT NULL, `confirmedByDocument` INTEGER NOT NULL, `group` INTEGER, `level` INTEGER NOT NULL, `documentsTypes` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`questionId`, `questionnaireTypeId`) REFERENCES `question`(`id`, `questionnaireTypeId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of contracts through the cascading citizen_id key. Besides id and name only
        // phones and isPermanent are required; latitude and longitude are optional REAL values and
        // addressId is an optional BLOB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `citizen_detail` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `lastName` TEXT, `firstName` TEXT, `middleName` TEXT, `birthDate` TEXT, `latitude` REAL, `longitude` REAL, `snils` TEXT, `identityCard` TEXT, `addressId` BLOB, `address` TEXT, `phones` TEXT NOT NULL, `disability` TEXT, `isPermanent` INTEGER NOT NULL, `disabilityDate` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the TEXT column key, so each key string holds at most one row; writing the same
        // key again either conflicts or, with a replacing insert, overwrites timeStamp and prefix.
        // All three columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timestamp` (`key` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `prefix` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // INTEGER id, ids kept as one TEXT value, and an INTEGER total, all required; no foreign
        // keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`id` INTEGER NOT NULL, `ids` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (id, citizenId): the same service id can be stored once per citizenId, and
        // a repeat of the pair conflicts. Only status is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `available_services` (`id` BLOB NOT NULL, `citizenId` BLOB NOT NULL, `name` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `form` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`id`, `citizenId`))");
        // The INTEGER timestamp itself is the primary key, so two points recorded with the same
        // timestamp value collide. latitude and longitude are required here, unlike the nullable
        // coordinate pairs in fix and citizen_detail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`timestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        // One row per scheduleId, which is the primary key and has no foreign key of its own. It
        // is the parent of fix_item through fixParentId. date, beginDate, endDate and syncStatus
        // are required; coordinates and comment fields are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fix` (`scheduleId` BLOB NOT NULL, `date` TEXT NOT NULL, `beginDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `comment` TEXT, `commentDate` TEXT, `syncStatus` TEXT NOT NULL, PRIMARY KEY(`scheduleId`))");
        // Keyed by planId, so each planId value appears in at most one fix_item row across all
        // fixes. fixParentId must match an existing fix.scheduleId, and deleting that fix removes
        // its items and, through file_fix, their files.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fix_item` (`planId` BLOB NOT NULL, `fixParentId` BLOB NOT NULL, `serviceId` BLOB NOT NULL, `contractId` BLOB, `volume` TEXT, `totalVolume` TEXT, `count` TEXT NOT NULL, PRIMARY KEY(`planId`), FOREIGN KEY(`fixParentId`) REFERENCES `fix`(`scheduleId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // fixItemParentId is NOT NULL, unlike the nullable parent keys of the act file tables, so
        // every row needs an existing fix_item. Example: deleting fix F removes the fix_item rows
        // whose fixParentId is F, and then every file_fix row whose fixItemParentId equals one of
        // their planId values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_fix` (`id` BLOB NOT NULL, `fixItemParentId` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `size` INTEGER, `uriPreview` TEXT, `uriData` TEXT, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`fixItemParentId`) REFERENCES `fix_item`(`planId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parallel to acts, with isNew in place of isEditable, isSaved and syncStatus. It roots a
        // separate tree of draft_qre, draft_result, draft_document, draft_files_doc and
        // draft_root_files with no foreign key into the acts tree, so deleting rows in one tree
        // never touches the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_acts` (`id` BLOB NOT NULL, `personId` BLOB NOT NULL, `date` TEXT, `number` TEXT, `committee` TEXT NOT NULL, `result` TEXT NOT NULL, `serviceForms` TEXT NOT NULL, `categories` TEXT NOT NULL, `isSync` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // References draft_result, which is created a few statements later; this works because
        // SQLite looks up the parent only when rows change. A NULL qResultId passes the foreign
        // key without any parent, as in document.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_document` (`id` BLOB NOT NULL, `qResultId` BLOB, `type` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`qResultId`) REFERENCES `draft_result`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Draft counterpart of root_files: files tied directly to a draft act through a nullable
        // actId that cascades from draft_acts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_root_files` (`id` BLOB NOT NULL, `actId` BLOB, `name` TEXT NOT NULL, `description` TEXT, `size` INTEGER, `uriPreview` TEXT, `uriData` TEXT, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`actId`) REFERENCES `draft_acts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Draft counterpart of files_doc, removed with its draft_document through the nullable
        // documentId; rows with NULL documentId stay on their own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_files_doc` (`id` BLOB NOT NULL, `documentId` BLOB, `name` TEXT NOT NULL, `description` TEXT, `uriData` TEXT, `size` INTEGER, `uriPreview` TEXT, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`documentId`) REFERENCES `draft_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Draft counterpart of qre: actId is required and cascades from draft_acts, so deleting a
        // draft act removes its draft_qre rows and everything below them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_qre` (`actId` BLOB NOT NULL, `id` BLOB NOT NULL, `date` TEXT, `typeId` BLOB NOT NULL, `isDeletable` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`actId`) REFERENCES `draft_acts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Draft counterpart of result, child of draft_qre through the required questionnaireId; it
        // is the parent draft_document points to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_result` (`id` BLOB NOT NULL, `questionnaireId` BLOB NOT NULL, `questionId` BLOB NOT NULL, `answerId` BLOB, `answerText` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`questionnaireId`) REFERENCES `draft_qre`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // BLOB-keyed rows where typeId and isRequired are required while name and typeName may be
        // NULL; no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attribute_types` (`id` BLOB NOT NULL, `name` TEXT, `typeId` INTEGER NOT NULL, `typeName` TEXT, `isRequired` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Parent of assign_attr_cross: deleting a row here removes its attribute links.
        // assignmentId and assignmentDate are required, while assignmentName, canceledDate,
        // recommendation and note are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `medical_assignments` (`id` BLOB NOT NULL, `assignmentId` BLOB NOT NULL, `assignmentName` TEXT, `assignmentDate` TEXT NOT NULL, `canceledDate` TEXT, `recommendation` TEXT, `note` TEXT, PRIMARY KEY(`id`))");
        // BLOB id with a required serviceId and an optional name; no constraint links it to any
        // other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `services_standard` (`id` BLOB NOT NULL, `serviceId` BLOB NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Three-column primary key in the order (id, assignmentId, planId), so the same id may
        // repeat for different assignment and plan pairs. No foreign keys, so rows stay when any
        // plan or assignment row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attr_result` (`id` BLOB NOT NULL, `planId` BLOB NOT NULL, `assignmentId` BLOB NOT NULL, `typeId` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`id`, `assignmentId`, `planId`))");
        // One row per (assignmentId, planId) pair; time, date and note are optional. No foreign
        // keys, so nothing here is removed by cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assignment_result` (`assignmentId` BLOB NOT NULL, `time` TEXT, `date` TEXT, `planId` BLOB NOT NULL, `note` TEXT, PRIMARY KEY(`assignmentId`, `planId`))");
        // Index on assignmentId alone, the first key column; onValidateSchema expects it under
        // this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assignment_result_assignmentId` ON `assignment_result` (`assignmentId`)");
        // Index on planId, the second key column. The primary-key index can only be searched
        // starting from assignmentId, so queries filtering on planId alone use this index instead
        // of scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assignment_result_planId` ON `assignment_result` (`planId`)");
        // Link table keyed by the (assignmentId, planId) pair. Only planId has a foreign key:
        // deleting a plan removes its links, while assignmentId is not checked against any table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plan_assign_cross` (`assignmentId` BLOB NOT NULL, `planId` BLOB NOT NULL, PRIMARY KEY(`assignmentId`, `planId`), FOREIGN KEY(`planId`) REFERENCES `plans`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the first key column; onValidateSchema expects it under this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_assign_cross_assignmentId` ON `plan_assign_cross` (`assignmentId`)");
        // Index on planId, which also serves the cascade from plans when a plan row is deleted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_assign_cross_planId` ON `plan_assign_cross` (`planId`)");
        // Link table keyed by (assignmentId, attrId). assignmentId must exist in
        // medical_assignments and cascades from it; attrId has no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assign_attr_cross` (`assignmentId` BLOB NOT NULL, `attrId` BLOB NOT NULL, PRIMARY KEY(`assignmentId`, `attrId`), FOREIGN KEY(`assignmentId`) REFERENCES `medical_assignments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on assignmentId, also the column the cascade from medical_assignments searches.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assign_attr_cross_assignmentId` ON `assign_attr_cross` (`assignmentId`)");
        // Index on attrId, the second key column, for lookups that filter on attrId alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assign_attr_cross_attrId` ON `assign_attr_cross` (`attrId`)");
        // Parent of actual_assignment through medcard_assignment_id. date, prescription_stamp and
        // canceled_stamp are required INTEGER values while canceledDate is optional TEXT, so a row
        // with no cancellation text still needs some canceled_stamp number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assignment` (`id` BLOB NOT NULL, `citizen_id` BLOB NOT NULL, `date` INTEGER NOT NULL, `medCardId` BLOB, `assignmentId` BLOB NOT NULL, `assignment` TEXT, `prescriptionDate` TEXT NOT NULL, `canceledDate` TEXT, `prescription_stamp` INTEGER NOT NULL, `canceled_stamp` INTEGER NOT NULL, `count` INTEGER, `note` TEXT, PRIMARY KEY(`id`))");
        // Index on id, which is also the primary key column; onValidateSchema expects it under
        // this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assignment_id` ON `assignment` (`id`)");
        // Child of assignment: deleting an assignment row removes every actual_assignment row
        // whose medcard_assignment_id equals its id. date, dateStamp, time, syncStatus and type
        // are required; executor, count and note may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actual_assignment` (`id` BLOB NOT NULL, `medcard_assignment_id` BLOB NOT NULL, `assignmentId` BLOB NOT NULL, `date` TEXT NOT NULL, `dateStamp` INTEGER NOT NULL, `time` TEXT NOT NULL, `executor` TEXT, `count` INTEGER, `note` TEXT, `syncStatus` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`medcard_assignment_id`) REFERENCES `assignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the primary key column id, listed in the expected schema under this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_actual_assignment_id` ON `actual_assignment` (`id`)");
        // Index on the foreign-key column, so the cascade from assignment finds child rows without
        // a table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_actual_assignment_medcard_assignment_id` ON `actual_assignment` (`medcard_assignment_id`)");
        // Parent of actual_drug. date, prescriptionDate, prescriptionStamp and canceledStamp are
        // required; the drug text, form, periodicity, dosage and measure are optional, dosage as
        // REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drug` (`id` BLOB NOT NULL, `citizenId` BLOB NOT NULL, `date` INTEGER NOT NULL, `drug` TEXT, `form` TEXT, `periodicity` TEXT, `dosage` REAL, `measure` TEXT, `prescriptionDate` TEXT NOT NULL, `cancelledDate` TEXT, `prescriptionStamp` INTEGER NOT NULL, `canceledStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Index on the primary key column id, listed in the expected schema under this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_drug_id` ON `drug` (`id`)");
        // Child of drug through med_card_drug_id, a BLOB that cascades on delete. drugId is a
        // required INTEGER, storageUnitId and formId are required BLOBs without foreign keys, and
        // intakes holds one required TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actual_drug` (`id` BLOB NOT NULL, `med_card_drug_id` BLOB NOT NULL, `date` TEXT NOT NULL, `drugId` INTEGER NOT NULL, `drug` TEXT, `storageUnitId` BLOB NOT NULL, `storageUnit` TEXT, `formId` BLOB NOT NULL, `form` TEXT, `note` TEXT, `type` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `intakes` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`med_card_drug_id`) REFERENCES `drug`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the primary key column id, listed in the expected schema under this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_actual_drug_id` ON `actual_drug` (`id`)");
        // Index on med_card_drug_id, used by the cascade from drug and by lookups of a drug's
        // entries.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_actual_drug_med_card_drug_id` ON `actual_drug` (`med_card_drug_id`)");
        // INTEGER-keyed dictionary with an optional name, the same shape as measures and
        // drugs_dic.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `time_of_takes` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // BLOB-keyed rows whose balances are kept as one required TEXT value each; name is
        // optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `storages` (`id` BLOB NOT NULL, `name` TEXT, `balances` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // INTEGER-keyed dictionary with an optional name and no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `measures` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // INTEGER-keyed dictionary with an optional name and no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drugs_dic` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, created after all entity tables; it is not in the drop, clear
        // or invalidation lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row id 42 so later opens can compare it with the hash handed
        // to RoomOpenHelper. This literal and the first string passed to that constructor must
        // stay identical, or every open reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '787ab65d520340b5a58e9b9f1c190648')");
      }

      // Used when a destructive migration is allowed: it drops every entity table so the schema
      // can be rebuilt, then tells the registered callbacks. room_master_table is not dropped
      // here, and the INSERT OR REPLACE in createAllTables overwrites its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop succeed even on a file that never had one of these tables;
        // dropping a table also removes its indices, so the CREATE INDEX statements need no
        // matching drops.
        _db.execSQL("DROP TABLE IF EXISTS `schedule_items`");
        _db.execSQL("DROP TABLE IF EXISTS `schedules`");
        _db.execSQL("DROP TABLE IF EXISTS `plans`");
        _db.execSQL("DROP TABLE IF EXISTS `citizens`");
        _db.execSQL("DROP TABLE IF EXISTS `medical_citizens`");
        _db.execSQL("DROP TABLE IF EXISTS `contracts`");
        _db.execSQL("DROP TABLE IF EXISTS `work_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `reginos`");
        _db.execSQL("DROP TABLE IF EXISTS `servers`");
        _db.execSQL("DROP TABLE IF EXISTS `person`");
        _db.execSQL("DROP TABLE IF EXISTS `acts`");
        _db.execSQL("DROP TABLE IF EXISTS `service_form`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `qre`");
        _db.execSQL("DROP TABLE IF EXISTS `result`");
        _db.execSQL("DROP TABLE IF EXISTS `document`");
        _db.execSQL("DROP TABLE IF EXISTS `files_doc`");
        _db.execSQL("DROP TABLE IF EXISTS `root_files`");
        _db.execSQL("DROP TABLE IF EXISTS `qre_type`");
        _db.execSQL("DROP TABLE IF EXISTS `question`");
        _db.execSQL("DROP TABLE IF EXISTS `answer`");
        _db.execSQL("DROP TABLE IF EXISTS `citizen_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `timestamp`");
        _db.execSQL("DROP TABLE IF EXISTS `search`");
        _db.execSQL("DROP TABLE IF EXISTS `available_services`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `fix`");
        _db.execSQL("DROP TABLE IF EXISTS `fix_item`");
        _db.execSQL("DROP TABLE IF EXISTS `file_fix`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_acts`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_document`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_root_files`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_files_doc`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_qre`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_result`");
        _db.execSQL("DROP TABLE IF EXISTS `attribute_types`");
        _db.execSQL("DROP TABLE IF EXISTS `medical_assignments`");
        _db.execSQL("DROP TABLE IF EXISTS `services_standard`");
        _db.execSQL("DROP TABLE IF EXISTS `attr_result`");
        _db.execSQL("DROP TABLE IF EXISTS `assignment_result`");
        _db.execSQL("DROP TABLE IF EXISTS `plan_assign_cross`");
        _db.execSQL("DROP TABLE IF EXISTS `assign_attr_cross`");
        _db.execSQL("DROP TABLE IF EXISTS `assignment`");
        _db.execSQL("DROP TABLE IF EXISTS `actual_assignment`");
        _db.execSQL("DROP TABLE IF EXISTS `drug`");
        _db.execSQL("DROP TABLE IF EXISTS `actual_drug`");
        _db.execSQL("DROP TABLE IF EXISTS `time_of_takes`");
        _db.execSQL("DROP TABLE IF EXISTS `storages`");
        _db.execSQL("DROP TABLE IF EXISTS `measures`");
        _db.execSQL("DROP TABLE IF EXISTS `drugs_dic`");
        // Callbacks are told only after every drop has run, each with the same database handle;
        // mCallbacks is null when none were registered, and then nothing is called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, after createAllTables on a fresh file; it only forwards to registered
      // callbacks, so any seed rows must be written by them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or after migration and validation, and before any DAO
      // query reaches this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle so the base class can run queries and transactions on it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares this connection for the invalidation tracker, so observers of the tables listed
        // in createInvalidationTracker learn when those tables change.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see a connection with foreign keys on and tracking ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations alter tables, so those triggers do not
      // fire against tables in the middle of being changed.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live schema with the expected one table by table, in creation order, and
      // stops at the first mismatch, returning false with a message naming the table, its entity
      // class and both shapes. Each expected column reads (name, affinity, notNull, key position,
      // default, origin), where position 0 means not part of the primary key and 1, 2, 3 give the
      // order inside a composite key.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map sized to the column count, 13 here, so it does not grow while the columns are added.
        final HashMap<String, TableInfo.Column> _columnsScheduleItems = new HashMap<String, TableInfo.Column>(13);
        // id is BLOB, NOT NULL and key position 1; every other column of this table has position
        // 0, so the key is id alone.
        _columnsScheduleItems.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("citizenId", new TableInfo.Column("citizenId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("workAction", new TableInfo.Column("workAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("beginDate", new TableInfo.Column("beginDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("beginDateStart", new TableInfo.Column("beginDateStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("summaryTime", new TableInfo.Column("summaryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("actualBeginDate", new TableInfo.Column("actualBeginDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("actualEndDate", new TableInfo.Column("actualEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("actualSummaryTime", new TableInfo.Column("actualSummaryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("commentId", new TableInfo.Column("commentId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItems.put("isCommentRead", new TableInfo.Column("isCommentRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: schedule_items declares no foreign keys and no indices, and the file must
        // have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleItems = new HashSet<TableInfo.Index>(0);
        // TableInfo.read pulls the columns, foreign keys and indices of the named table from the
        // file. equals then compares them with the expected set, so a changed type, nullability,
        // key position, foreign key or index makes the check fail.
        final TableInfo _infoScheduleItems = new TableInfo("schedule_items", _columnsScheduleItems, _foreignKeysScheduleItems, _indicesScheduleItems);
        final TableInfo _existingScheduleItems = TableInfo.read(_db, "schedule_items");
        if (!_infoScheduleItems.equals(_existingScheduleItems)) {
          // The failure message names the table and its entity class, then prints the expected and
          // the found shapes for comparison.
          return new RoomOpenHelper.ValidationResult(false, "schedule_items(ru.dorrodor.office.domain.models.schedule.ScheduleItem).\n"
                  + " Expected:\n" + _infoScheduleItems + "\n"
                  + " Found:\n" + _existingScheduleItems);
        }
        // Same check for schedules with 16 columns. It declares no foreign keys itself, since the
        // link to plans is declared on the plans side.
        final HashMap<String, TableInfo.Column> _columnsSchedules = new HashMap<String, TableInfo.Column>(16);
        _columnsSchedules.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("citizenId", new TableInfo.Column("citizenId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("workAction", new TableInfo.Column("workAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("beginDate", new TableInfo.Column("beginDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("beginDateStart", new TableInfo.Column("beginDateStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("summaryTime", new TableInfo.Column("summaryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("actualBeginDate", new TableInfo.Column("actualBeginDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("actualEndDate", new TableInfo.Column("actualEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("actualSummaryTime", new TableInfo.Column("actualSummaryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("ratingNote", new TableInfo.Column("ratingNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("cId", new TableInfo.Column("cId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("cNote", new TableInfo.Column("cNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("cReadDate", new TableInfo.Column("cReadDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedules = new TableInfo("schedules", _columnsSchedules, _foreignKeysSchedules, _indicesSchedules);
        final TableInfo _existingSchedules = TableInfo.read(_db, "schedules");
        if (!_infoSchedules.equals(_existingSchedules)) {
          return new RoomOpenHelper.ValidationResult(false, "schedules(ru.dorrodor.office.domain.models.schedule.Schedule).\n"
                  + " Expected:\n" + _infoSchedules + "\n"
                  + " Found:\n" + _existingSchedules);
        }
        // Check for plans: 13 columns and one foreign key.
        final HashMap<String, TableInfo.Column> _columnsPlans = new HashMap<String, TableInfo.Column>(13);
        _columnsPlans.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("scheduleId", new TableInfo.Column("scheduleId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("serviceId", new TableInfo.Column("serviceId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("contractId", new TableInfo.Column("contractId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("fixDate", new TableInfo.Column("fixDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("volumeEditable", new TableInfo.Column("volumeEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("actualCount", new TableInfo.Column("actualCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlans = new HashSet<TableInfo.ForeignKey>(1);
        // Foreign-key arguments read (parent table, on delete, on update, child columns, parent
        // columns): plans.scheduleId points at schedules.id with CASCADE on delete and NO ACTION
        // on update, matching the CREATE statement.
        _foreignKeysPlans.add(new TableInfo.ForeignKey("schedules", "CASCADE", "NO ACTION", Arrays.asList("scheduleId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlans = new TableInfo("plans", _columnsPlans, _foreignKeysPlans, _indicesPlans);
        final TableInfo _existingPlans = TableInfo.read(_db, "plans");
        if (!_infoPlans.equals(_existingPlans)) {
          return new RoomOpenHelper.ValidationResult(false, "plans(ru.dorrodor.office.domain.models.schedule.plan.Plan).\n"
                  + " Expected:\n" + _infoPlans + "\n"
                  + " Found:\n" + _existingPlans);
        }
        // Check for citizens: 9 columns, only name and normalizedName required besides id, no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsCitizens = new HashMap<String, TableInfo.Column>(9);
        _columnsCitizens.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("normalizedName", new TableInfo.Column("normalizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("snils", new TableInfo.Column("snils", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizens.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCitizens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCitizens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCitizens = new TableInfo("citizens", _columnsCitizens, _foreignKeysCitizens, _indicesCitizens);
        final TableInfo _existingCitizens = TableInfo.read(_db, "citizens");
        if (!_infoCitizens.equals(_existingCitizens)) {
          return new RoomOpenHelper.ValidationResult(false, "citizens(ru.dorrodor.office.domain.models.citizen.CitizenItem).\n"
                  + " Expected:\n" + _infoCitizens + "\n"
                  + " Found:\n" + _existingCitizens);
        }
        // Check for medical_citizens; the column set equals that of citizens, but a separate
        // TableInfo is read from its own table.
        final HashMap<String, TableInfo.Column> _columnsMedicalCitizens = new HashMap<String, TableInfo.Column>(9);
        _columnsMedicalCitizens.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("normalizedName", new TableInfo.Column("normalizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("snils", new TableInfo.Column("snils", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalCitizens.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicalCitizens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicalCitizens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedicalCitizens = new TableInfo("medical_citizens", _columnsMedicalCitizens, _foreignKeysMedicalCitizens, _indicesMedicalCitizens);
        final TableInfo _existingMedicalCitizens = TableInfo.read(_db, "medical_citizens");
        if (!_infoMedicalCitizens.equals(_existingMedicalCitizens)) {
          return new RoomOpenHelper.ValidationResult(false, "medical_citizens(ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem).\n"
                  + " Expected:\n" + _infoMedicalCitizens + "\n"
                  + " Found:\n" + _existingMedicalCitizens);
        }
        // Check for contracts, the first table here with a composite key.
        final HashMap<String, TableInfo.Column> _columnsContracts = new HashMap<String, TableInfo.Column>(7);
        _columnsContracts.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // service_id has key position 2, so the expected key is (id, service_id) in that order;
        // swapping the positions would no longer match PRIMARY KEY(id, service_id) in the file.
        _columnsContracts.put("service_id", new TableInfo.Column("service_id", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContracts.put("citizen_id", new TableInfo.Column("citizen_id", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContracts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContracts.put("beginDate", new TableInfo.Column("beginDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContracts.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContracts.put("priceId", new TableInfo.Column("priceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContracts = new HashSet<TableInfo.ForeignKey>(1);
        // contracts.citizen_id must point at citizen_detail.id with CASCADE on delete.
        _foreignKeysContracts.add(new TableInfo.ForeignKey("citizen_detail", "CASCADE", "NO ACTION", Arrays.asList("citizen_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContracts = new HashSet<TableInfo.Index>(1);
        // Index arguments read (name, unique, columns, orders): false means non-unique, and ASC is
        // the order a plain CREATE INDEX records.
        _indicesContracts.add(new TableInfo.Index("index_contracts_citizen_id", false, Arrays.asList("citizen_id"), Arrays.asList("ASC")));
        final TableInfo _infoContracts = new TableInfo("contracts", _columnsContracts, _foreignKeysContracts, _indicesContracts);
        final TableInfo _existingContracts = TableInfo.read(_db, "contracts");
        if (!_infoContracts.equals(_existingContracts)) {
          return new RoomOpenHelper.ValidationResult(false, "contracts(ru.dorrodor.office.domain.models.Contract).\n"
                  + " Expected:\n" + _infoContracts + "\n"
                  + " Found:\n" + _existingContracts);
        }
        // Check for work_actions: INTEGER id as key plus three required columns.
        final HashMap<String, TableInfo.Column> _columnsWorkActions = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkActions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkActions.put("normalizedName", new TableInfo.Column("normalizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkActions.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkActions = new TableInfo("work_actions", _columnsWorkActions, _foreignKeysWorkActions, _indicesWorkActions);
        final TableInfo _existingWorkActions = TableInfo.read(_db, "work_actions");
        if (!_infoWorkActions.equals(_existingWorkActions)) {
          return new RoomOpenHelper.ValidationResult(false, "work_actions(ru.dorrodor.office.domain.models.WorkAction).\n"
                  + " Expected:\n" + _infoWorkActions + "\n"
                  + " Found:\n" + _existingWorkActions);
        }
        // Check for reginos: three required columns, INTEGER key.
        final HashMap<String, TableInfo.Column> _columnsReginos = new HashMap<String, TableInfo.Column>(3);
        _columnsReginos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReginos.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReginos.put("servers", new TableInfo.Column("servers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReginos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReginos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReginos = new TableInfo("reginos", _columnsReginos, _foreignKeysReginos, _indicesReginos);
        final TableInfo _existingReginos = TableInfo.read(_db, "reginos");
        if (!_infoReginos.equals(_existingReginos)) {
          return new RoomOpenHelper.ValidationResult(false, "reginos(ru.dorrodor.office.domain.models.region.Region).\n"
                  + " Expected:\n" + _infoReginos + "\n"
                  + " Found:\n" + _existingReginos);
        }
        // Check for servers: five required columns and no foreign key on regionId.
        final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(5);
        _columnsServers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final TableInfo _existingServers = TableInfo.read(_db, "servers");
        if (!_infoServers.equals(_existingServers)) {
          return new RoomOpenHelper.ValidationResult(false, "servers(ru.dorrodor.office.domain.models.region.Server).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        // Check for person: only id and name are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPerson = new HashMap<String, TableInfo.Column>(10);
        _columnsPerson.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("materialStatus", new TableInfo.Column("materialStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("identityCard", new TableInfo.Column("identityCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerson.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerson = new TableInfo("person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
        final TableInfo _existingPerson = TableInfo.read(_db, "person");
        if (!_infoPerson.equals(_existingPerson)) {
          return new RoomOpenHelper.ValidationResult(false, "person(ru.dorrodor.office.domain.models.Person).\n"
                  + " Expected:\n" + _infoPerson + "\n"
                  + " Found:\n" + _existingPerson);
        }
        // Check for acts, 12 columns. The children that reference acts declare those links on
        // their own side.
        final HashMap<String, TableInfo.Column> _columnsActs = new HashMap<String, TableInfo.Column>(12);
        _columnsActs.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("personId", new TableInfo.Column("personId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("committee", new TableInfo.Column("committee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("serviceForms", new TableInfo.Column("serviceForms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActs.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActs = new TableInfo("acts", _columnsActs, _foreignKeysActs, _indicesActs);
        final TableInfo _existingActs = TableInfo.read(_db, "acts");
        if (!_infoActs.equals(_existingActs)) {
          return new RoomOpenHelper.ValidationResult(false, "acts(ru.dorrodor.office.domain.models.act.Act).\n"
                  + " Expected:\n" + _infoActs + "\n"
                  + " Found:\n" + _existingActs);
        }
        // Check for service_form with INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsServiceForm = new HashMap<String, TableInfo.Column>(4);
        _columnsServiceForm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceForm.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceForm.put("normalizedName", new TableInfo.Column("normalizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceForm.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceForm = new TableInfo("service_form", _columnsServiceForm, _foreignKeysServiceForm, _indicesServiceForm);
        final TableInfo _existingServiceForm = TableInfo.read(_db, "service_form");
        if (!_infoServiceForm.equals(_existingServiceForm)) {
          return new RoomOpenHelper.ValidationResult(false, "service_form(ru.dorrodor.office.domain.models.act.ServiceForm).\n"
                  + " Expected:\n" + _infoServiceForm + "\n"
                  + " Found:\n" + _existingServiceForm);
        }
        // Check for category with BLOB id and the required isNotSelectable and level flags.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("normalizedName", new TableInfo.Column("normalizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isNotSelectable", new TableInfo.Column("isNotSelectable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(ru.dorrodor.office.domain.models.act.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Check for qre, with one foreign key to acts.
        final HashMap<String, TableInfo.Column> _columnsQre = new HashMap<String, TableInfo.Column>(6);
        // actId is added to the map before id but has key position 0; the order of insertion into
        // the map does not matter, only the position values.
        _columnsQre.put("actId", new TableInfo.Column("actId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQre.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQre.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQre.put("typeId", new TableInfo.Column("typeId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQre.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQre.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQre = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQre.add(new TableInfo.ForeignKey("acts", "CASCADE", "NO ACTION", Arrays.asList("actId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQre = new TableInfo("qre", _columnsQre, _foreignKeysQre, _indicesQre);
        final TableInfo _existingQre = TableInfo.read(_db, "qre");
        if (!_infoQre.equals(_existingQre)) {
          return new RoomOpenHelper.ValidationResult(false, "qre(ru.dorrodor.office.domain.models.act.Questionnaire).\n"
                  + " Expected:\n" + _infoQre + "\n"
                  + " Found:\n" + _existingQre);
        }
        // Check for result, child of qre.
        final HashMap<String, TableInfo.Column> _columnsResult = new HashMap<String, TableInfo.Column>(5);
        _columnsResult.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("questionnaireId", new TableInfo.Column("questionnaireId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("questionId", new TableInfo.Column("questionId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("answerId", new TableInfo.Column("answerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("answerText", new TableInfo.Column("answerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResult = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysResult.add(new TableInfo.ForeignKey("qre", "CASCADE", "NO ACTION", Arrays.asList("questionnaireId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResult = new TableInfo("result", _columnsResult, _foreignKeysResult, _indicesResult);
        final TableInfo _existingResult = TableInfo.read(_db, "result");
        if (!_infoResult.equals(_existingResult)) {
          return new RoomOpenHelper.ValidationResult(false, "result(ru.dorrodor.office.domain.models.act.QuestionResult).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        // Check for document; qResultId is expected nullable, which is what allows documents
        // without a result.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(3);
        _columnsDocument.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("qResultId", new TableInfo.Column("qResultId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("type", new TableInfo.Column("type", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDocument.add(new TableInfo.ForeignKey("result", "CASCADE", "NO ACTION", Arrays.asList("qResultId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(_db, "document");
        if (!_infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "document(ru.dorrodor.office.domain.models.act.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // Check for files_doc, child of document through the nullable documentId.
        final HashMap<String, TableInfo.Column> _columnsFilesDoc = new HashMap<String, TableInfo.Column>(8);
        _columnsFilesDoc.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("documentId", new TableInfo.Column("documentId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("uriData", new TableInfo.Column("uriData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("uriPreview", new TableInfo.Column("uriPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesDoc.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilesDoc = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFilesDoc.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilesDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilesDoc = new TableInfo("files_doc", _columnsFilesDoc, _foreignKeysFilesDoc, _indicesFilesDoc);
        final TableInfo _existingFilesDoc = TableInfo.read(_db, "files_doc");
        if (!_infoFilesDoc.equals(_existingFilesDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "files_doc(ru.dorrodor.office.domain.models.act.FileDocumentResult).\n"
                  + " Expected:\n" + _infoFilesDoc + "\n"
                  + " Found:\n" + _existingFilesDoc);
        }
        // Check for root_files, child of acts through the nullable actId.
        final HashMap<String, TableInfo.Column> _columnsRootFiles = new HashMap<String, TableInfo.Column>(8);
        _columnsRootFiles.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("actId", new TableInfo.Column("actId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("uriPreview", new TableInfo.Column("uriPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("uriData", new TableInfo.Column("uriData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootFiles.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRootFiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRootFiles.add(new TableInfo.ForeignKey("acts", "CASCADE", "NO ACTION", Arrays.asList("actId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRootFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRootFiles = new TableInfo("root_files", _columnsRootFiles, _foreignKeysRootFiles, _indicesRootFiles);
        final TableInfo _existingRootFiles = TableInfo.read(_db, "root_files");
        if (!_infoRootFiles.equals(_existingRootFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "root_files(ru.dorrodor.office.domain.models.file.FileAct).\n"
                  + " Expected:\n" + _infoRootFiles + "\n"
                  + " Found:\n" + _existingRootFiles);
        }
        // Check for qre_type, two required columns and no constraints.
        final HashMap<String, TableInfo.Column> _columnsQreType = new HashMap<String, TableInfo.Column>(2);
        _columnsQreType.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQreType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQreType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQreType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQreType = new TableInfo("qre_type", _columnsQreType, _foreignKeysQreType, _indicesQreType);
        final TableInfo _existingQreType = TableInfo.read(_db, "qre_type");
        if (!_infoQreType.equals(_existingQreType)) {
          return new RoomOpenHelper.ValidationResult(false, "qre_type(ru.dorrodor.office.domain.models.act.QuestionnaireType).\n"
                  + " Expected:\n" + _infoQreType + "\n"
                  + " Found:\n" + _existingQreType);
        }
        // Check for question with the composite key (id, questionnaireTypeId).
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestion.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionnaireTypeId", new TableInfo.Column("questionnaireTypeId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("sectionId", new TableInfo.Column("sectionId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("sectionName", new TableInfo.Column("sectionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("parent_sectionId", new TableInfo.Column("parent_sectionId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("parent_sectionName", new TableInfo.Column("parent_sectionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(1);
        // The expected index lists both columns in key order, each ASC.
        _indicesQuestion.add(new TableInfo.Index("index_question_id_questionnaireTypeId", false, Arrays.asList("id", "questionnaireTypeId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoQuestion = new TableInfo("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "question(ru.dorrodor.office.domain.models.act.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Check for answer, whose foreign key spans two columns.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(9);
        _columnsAnswer.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("questionId", new TableInfo.Column("questionId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("questionnaireTypeId", new TableInfo.Column("questionnaireTypeId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("confirmedByDocument", new TableInfo.Column("confirmedByDocument", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // group is an SQL keyword; the CREATE statement quotes it with backticks, while here it is
        // only a map key and column name.
        _columnsAnswer.put("group", new TableInfo.Column("group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("documentsTypes", new TableInfo.Column("documentsTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(1);
        // Child and parent column lists pair up by position: questionId with id,
        // questionnaireTypeId with questionnaireTypeId.
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("question", "CASCADE", "NO ACTION", Arrays.asList("questionId", "questionnaireTypeId"), Arrays.asList("id", "questionnaireTypeId")));
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(_db, "answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "answer(ru.dorrodor.office.domain.models.act.Answer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // Check for citizen_detail, 16 columns, parent of contracts.
        final HashMap<String, TableInfo.Column> _columnsCitizenDetail = new HashMap<String, TableInfo.Column>(16);
        _columnsCitizenDetail.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("snils", new TableInfo.Column("snils", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("identityCard", new TableInfo.Column("identityCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("addressId", new TableInfo.Column("addressId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("phones", new TableInfo.Column("phones", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("disability", new TableInfo.Column("disability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("isPermanent", new TableInfo.Column("isPermanent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitizenDetail.put("disabilityDate", new TableInfo.Column("disabilityDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCitizenDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCitizenDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCitizenDetail = new TableInfo("citizen_detail", _columnsCitizenDetail, _foreignKeysCitizenDetail, _indicesCitizenDetail);
        final TableInfo _existingCitizenDetail = TableInfo.read(_db, "citizen_detail");
        if (!_infoCitizenDetail.equals(_existingCitizenDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "citizen_detail(ru.dorrodor.office.domain.models.citizen.CitizenDetail).\n"
                  + " Expected:\n" + _infoCitizenDetail + "\n"
                  + " Found:\n" + _existingCitizenDetail);
        }
        // Check for timestamp with a TEXT primary key named key.
        final HashMap<String, TableInfo.Column> _columnsTimestamp = new HashMap<String, TableInfo.Column>(3);
        _columnsTimestamp.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimestamp.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimestamp.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimestamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimestamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimestamp = new TableInfo("timestamp", _columnsTimestamp, _foreignKeysTimestamp, _indicesTimestamp);
        final TableInfo _existingTimestamp = TableInfo.read(_db, "timestamp");
        if (!_infoTimestamp.equals(_existingTimestamp)) {
          return new RoomOpenHelper.ValidationResult(false, "timestamp(ru.dorrodor.office.domain.models.CachedTimeStamp).\n"
                  + " Expected:\n" + _infoTimestamp + "\n"
                  + " Found:\n" + _existingTimestamp);
        }
        // Check for search: INTEGER id, TEXT ids, INTEGER total.
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("ids", new TableInfo.Column("ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch = new TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(_db, "search");
        if (!_infoSearch.equals(_existingSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "search(ru.dorrodor.office.domain.models.Search).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        // Check for available_services.
        final HashMap<String, TableInfo.Column> _columnsAvailableServices = new HashMap<String, TableInfo.Column>(6);
        _columnsAvailableServices.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // citizenId at key position 2 makes the expected key (id, citizenId).
        _columnsAvailableServices.put("citizenId", new TableInfo.Column("citizenId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableServices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableServices.put("normalizedName", new TableInfo.Column("normalizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableServices.put("form", new TableInfo.Column("form", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableServices.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableServices = new TableInfo("available_services", _columnsAvailableServices, _foreignKeysAvailableServices, _indicesAvailableServices);
        final TableInfo _existingAvailableServices = TableInfo.read(_db, "available_services");
        if (!_infoAvailableServices.equals(_existingAvailableServices)) {
          return new RoomOpenHelper.ValidationResult(false, "available_services(ru.dorrodor.office.domain.models.AvailableService).\n"
                  + " Expected:\n" + _infoAvailableServices + "\n"
                  + " Found:\n" + _existingAvailableServices);
        }
        // Check for locations, keyed by the INTEGER timestamp column.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(3);
        _columnsLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(ru.dorrodor.office.domain.Coordinate).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Check for fix, keyed by scheduleId with no foreign keys of its own.
        final HashMap<String, TableInfo.Column> _columnsFix = new HashMap<String, TableInfo.Column>(9);
        _columnsFix.put("scheduleId", new TableInfo.Column("scheduleId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("beginDate", new TableInfo.Column("beginDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("commentDate", new TableInfo.Column("commentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFix.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFix = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFix = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFix = new TableInfo("fix", _columnsFix, _foreignKeysFix, _indicesFix);
        final TableInfo _existingFix = TableInfo.read(_db, "fix");
        if (!_infoFix.equals(_existingFix)) {
          return new RoomOpenHelper.ValidationResult(false, "fix(ru.dorrodor.office.domain.models.fix.Fix).\n"
                  + " Expected:\n" + _infoFix + "\n"
                  + " Found:\n" + _existingFix);
        }
        // Check for fix_item.
        final HashMap<String, TableInfo.Column> _columnsFixItem = new HashMap<String, TableInfo.Column>(7);
        _columnsFixItem.put("planId", new TableInfo.Column("planId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixItem.put("fixParentId", new TableInfo.Column("fixParentId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixItem.put("serviceId", new TableInfo.Column("serviceId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixItem.put("contractId", new TableInfo.Column("contractId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixItem.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixItem.put("totalVolume", new TableInfo.Column("totalVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixItem.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFixItem = new HashSet<TableInfo.ForeignKey>(1);
        // The parent column here is fix.scheduleId, the primary key of fix, not a column named id.
        _foreignKeysFixItem.add(new TableInfo.ForeignKey("fix", "CASCADE", "NO ACTION", Arrays.asList("fixParentId"), Arrays.asList("scheduleId")));
        final HashSet<TableInfo.Index> _indicesFixItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFixItem = new TableInfo("fix_item", _columnsFixItem, _foreignKeysFixItem, _indicesFixItem);
        final TableInfo _existingFixItem = TableInfo.read(_db, "fix_item");
        if (!_infoFixItem.equals(_existingFixItem)) {
          return new RoomOpenHelper.ValidationResult(false, "fix_item(ru.dorrodor.office.domain.models.fix.FixItem).\n"
                  + " Expected:\n" + _infoFixItem + "\n"
                  + " Found:\n" + _existingFixItem);
        }
        // Check for file_fix; the expected fixItemParentId is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFileFix = new HashMap<String, TableInfo.Column>(8);
        _columnsFileFix.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("fixItemParentId", new TableInfo.Column("fixItemParentId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("uriPreview", new TableInfo.Column("uriPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("uriData", new TableInfo.Column("uriData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileFix.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileFix = new HashSet<TableInfo.ForeignKey>(1);
        // file_fix.fixItemParentId points at fix_item.planId, the primary key of fix_item.
        _foreignKeysFileFix.add(new TableInfo.ForeignKey("fix_item", "CASCADE", "NO ACTION", Arrays.asList("fixItemParentId"), Arrays.asList("planId")));
        final HashSet<TableInfo.Index> _indicesFileFix = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileFix = new TableInfo("file_fix", _columnsFileFix, _foreignKeysFileFix, _indicesFileFix);
        final TableInfo _existingFileFix = TableInfo.read(_db, "file_fix");
        if (!_infoFileFix.equals(_existingFileFix)) {
          return new RoomOpenHelper.ValidationResult(false, "file_fix(ru.dorrodor.office.domain.models.file.FileFix).\n"
                  + " Expected:\n" + _infoFileFix + "\n"
                  + " Found:\n" + _existingFileFix);
        }
        // Check for draft_acts, 10 columns with the required isNew flag.
        final HashMap<String, TableInfo.Column> _columnsDraftActs = new HashMap<String, TableInfo.Column>(10);
        _columnsDraftActs.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("personId", new TableInfo.Column("personId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("committee", new TableInfo.Column("committee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("serviceForms", new TableInfo.Column("serviceForms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftActs.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftActs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftActs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftActs = new TableInfo("draft_acts", _columnsDraftActs, _foreignKeysDraftActs, _indicesDraftActs);
        final TableInfo _existingDraftActs = TableInfo.read(_db, "draft_acts");
        if (!_infoDraftActs.equals(_existingDraftActs)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_acts(ru.dorrodor.office.domain.models.act_draft.DraftAct).\n"
                  + " Expected:\n" + _infoDraftActs + "\n"
                  + " Found:\n" + _existingDraftActs);
        }
        // Check for draft_document, child of draft_result.
        final HashMap<String, TableInfo.Column> _columnsDraftDocument = new HashMap<String, TableInfo.Column>(3);
        _columnsDraftDocument.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftDocument.put("qResultId", new TableInfo.Column("qResultId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftDocument.put("type", new TableInfo.Column("type", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftDocument = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDraftDocument.add(new TableInfo.ForeignKey("draft_result", "CASCADE", "NO ACTION", Arrays.asList("qResultId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDraftDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftDocument = new TableInfo("draft_document", _columnsDraftDocument, _foreignKeysDraftDocument, _indicesDraftDocument);
        final TableInfo _existingDraftDocument = TableInfo.read(_db, "draft_document");
        if (!_infoDraftDocument.equals(_existingDraftDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_document(ru.dorrodor.office.domain.models.act_draft.DraftDocument).\n"
                  + " Expected:\n" + _infoDraftDocument + "\n"
                  + " Found:\n" + _existingDraftDocument);
        }
        // Check for draft_root_files, child of draft_acts.
        final HashMap<String, TableInfo.Column> _columnsDraftRootFiles = new HashMap<String, TableInfo.Column>(8);
        _columnsDraftRootFiles.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("actId", new TableInfo.Column("actId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("uriPreview", new TableInfo.Column("uriPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("uriData", new TableInfo.Column("uriData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftRootFiles.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftRootFiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDraftRootFiles.add(new TableInfo.ForeignKey("draft_acts", "CASCADE", "NO ACTION", Arrays.asList("actId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDraftRootFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftRootFiles = new TableInfo("draft_root_files", _columnsDraftRootFiles, _foreignKeysDraftRootFiles, _indicesDraftRootFiles);
        final TableInfo _existingDraftRootFiles = TableInfo.read(_db, "draft_root_files");
        if (!_infoDraftRootFiles.equals(_existingDraftRootFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_root_files(ru.dorrodor.office.domain.models.act_draft.DraftFileAct).\n"
                  + " Expected:\n" + _infoDraftRootFiles + "\n"
                  + " Found:\n" + _existingDraftRootFiles);
        }
        // Check for draft_files_doc, child of draft_document.
        final HashMap<String, TableInfo.Column> _columnsDraftFilesDoc = new HashMap<String, TableInfo.Column>(8);
        _columnsDraftFilesDoc.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("documentId", new TableInfo.Column("documentId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("uriData", new TableInfo.Column("uriData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("uriPreview", new TableInfo.Column("uriPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftFilesDoc.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftFilesDoc = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDraftFilesDoc.add(new TableInfo.ForeignKey("draft_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDraftFilesDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftFilesDoc = new TableInfo("draft_files_doc", _columnsDraftFilesDoc, _foreignKeysDraftFilesDoc, _indicesDraftFilesDoc);
        final TableInfo _existingDraftFilesDoc = TableInfo.read(_db, "draft_files_doc");
        if (!_infoDraftFilesDoc.equals(_existingDraftFilesDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_files_doc(ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult).\n"
                  + " Expected:\n" + _infoDraftFilesDoc + "\n"
                  + " Found:\n" + _existingDraftFilesDoc);
        }
        // Check for draft_qre, child of draft_acts through the required actId.
        final HashMap<String, TableInfo.Column> _columnsDraftQre = new HashMap<String, TableInfo.Column>(6);
        _columnsDraftQre.put("actId", new TableInfo.Column("actId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftQre.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftQre.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftQre.put("typeId", new TableInfo.Column("typeId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftQre.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftQre.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftQre = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDraftQre.add(new TableInfo.ForeignKey("draft_acts", "CASCADE", "NO ACTION", Arrays.asList("actId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDraftQre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftQre = new TableInfo("draft_qre", _columnsDraftQre, _foreignKeysDraftQre, _indicesDraftQre);
        final TableInfo _existingDraftQre = TableInfo.read(_db, "draft_qre");
        if (!_infoDraftQre.equals(_existingDraftQre)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_qre(ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire).\n"
                  + " Expected:\n" + _infoDraftQre + "\n"
                  + " Found:\n" + _existingDraftQre);
        }
        // Check for draft_result, child of draft_qre.
        final HashMap<String, TableInfo.Column> _columnsDraftResult = new HashMap<String, TableInfo.Column>(5);
        _columnsDraftResult.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftResult.put("questionnaireId", new TableInfo.Column("questionnaireId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftResult.put("questionId", new TableInfo.Column("questionId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftResult.put("answerId", new TableInfo.Column("answerId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftResult.put("answerText", new TableInfo.Column("answerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftResult = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDraftResult.add(new TableInfo.ForeignKey("draft_qre", "CASCADE", "NO ACTION", Arrays.asList("questionnaireId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDraftResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftResult = new TableInfo("draft_result", _columnsDraftResult, _foreignKeysDraftResult, _indicesDraftResult);
        final TableInfo _existingDraftResult = TableInfo.read(_db, "draft_result");
        if (!_infoDraftResult.equals(_existingDraftResult)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_result(ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult).\n"
                  + " Expected:\n" + _infoDraftResult + "\n"
                  + " Found:\n" + _existingDraftResult);
        }
        // Check for attribute_types: typeId and isRequired required, name and typeName nullable.
        final HashMap<String, TableInfo.Column> _columnsAttributeTypes = new HashMap<String, TableInfo.Column>(5);
        _columnsAttributeTypes.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeTypes.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeTypes.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributeTypes.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributeTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttributeTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributeTypes = new TableInfo("attribute_types", _columnsAttributeTypes, _foreignKeysAttributeTypes, _indicesAttributeTypes);
        final TableInfo _existingAttributeTypes = TableInfo.read(_db, "attribute_types");
        if (!_infoAttributeTypes.equals(_existingAttributeTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "attribute_types(ru.dorrodor.office.domain.models.schedule.diary.AttributeType).\n"
                  + " Expected:\n" + _infoAttributeTypes + "\n"
                  + " Found:\n" + _existingAttributeTypes);
        }
        // Check for medical_assignments, with no foreign keys of its own.
        final HashMap<String, TableInfo.Column> _columnsMedicalAssignments = new HashMap<String, TableInfo.Column>(7);
        _columnsMedicalAssignments.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalAssignments.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalAssignments.put("assignmentName", new TableInfo.Column("assignmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalAssignments.put("assignmentDate", new TableInfo.Column("assignmentDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalAssignments.put("canceledDate", new TableInfo.Column("canceledDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalAssignments.put("recommendation", new TableInfo.Column("recommendation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalAssignments.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicalAssignments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicalAssignments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedicalAssignments = new TableInfo("medical_assignments", _columnsMedicalAssignments, _foreignKeysMedicalAssignments, _indicesMedicalAssignments);
        final TableInfo _existingMedicalAssignments = TableInfo.read(_db, "medical_assignments");
        if (!_infoMedicalAssignments.equals(_existingMedicalAssignments)) {
          return new RoomOpenHelper.ValidationResult(false, "medical_assignments(ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment).\n"
                  + " Expected:\n" + _infoMedicalAssignments + "\n"
                  + " Found:\n" + _existingMedicalAssignments);
        }
        // Check for services_standard: three columns, name nullable.
        final HashMap<String, TableInfo.Column> _columnsServicesStandard = new HashMap<String, TableInfo.Column>(3);
        _columnsServicesStandard.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesStandard.put("serviceId", new TableInfo.Column("serviceId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesStandard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServicesStandard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServicesStandard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServicesStandard = new TableInfo("services_standard", _columnsServicesStandard, _foreignKeysServicesStandard, _indicesServicesStandard);
        final TableInfo _existingServicesStandard = TableInfo.read(_db, "services_standard");
        if (!_infoServicesStandard.equals(_existingServicesStandard)) {
          return new RoomOpenHelper.ValidationResult(false, "services_standard(ru.dorrodor.office.domain.models.ServiceStandard).\n"
                  + " Expected:\n" + _infoServicesStandard + "\n"
                  + " Found:\n" + _existingServicesStandard);
        }
        // Check for attr_result, with a three-column key.
        final HashMap<String, TableInfo.Column> _columnsAttrResult = new HashMap<String, TableInfo.Column>(5);
        _columnsAttrResult.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // planId is position 3 and assignmentId position 2, which matches PRIMARY KEY(id,
        // assignmentId, planId) in the file even though the map lists planId first.
        _columnsAttrResult.put("planId", new TableInfo.Column("planId", "BLOB", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttrResult.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttrResult.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttrResult.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttrResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttrResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttrResult = new TableInfo("attr_result", _columnsAttrResult, _foreignKeysAttrResult, _indicesAttrResult);
        final TableInfo _existingAttrResult = TableInfo.read(_db, "attr_result");
        if (!_infoAttrResult.equals(_existingAttrResult)) {
          return new RoomOpenHelper.ValidationResult(false, "attr_result(ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult).\n"
                  + " Expected:\n" + _infoAttrResult + "\n"
                  + " Found:\n" + _existingAttrResult);
        }
        // Check for assignment_result: the key is (assignmentId, planId), plus two single-column
        // indices.
        final HashMap<String, TableInfo.Column> _columnsAssignmentResult = new HashMap<String, TableInfo.Column>(5);
        _columnsAssignmentResult.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentResult.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentResult.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentResult.put("planId", new TableInfo.Column("planId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentResult.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignmentResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignmentResult = new HashSet<TableInfo.Index>(2);
        _indicesAssignmentResult.add(new TableInfo.Index("index_assignment_result_assignmentId", false, Arrays.asList("assignmentId"), Arrays.asList("ASC")));
        _indicesAssignmentResult.add(new TableInfo.Index("index_assignment_result_planId", false, Arrays.asList("planId"), Arrays.asList("ASC")));
        final TableInfo _infoAssignmentResult = new TableInfo("assignment_result", _columnsAssignmentResult, _foreignKeysAssignmentResult, _indicesAssignmentResult);
        final TableInfo _existingAssignmentResult = TableInfo.read(_db, "assignment_result");
        if (!_infoAssignmentResult.equals(_existingAssignmentResult)) {
          return new RoomOpenHelper.ValidationResult(false, "assignment_result(ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult).\n"
                  + " Expected:\n" + _infoAssignmentResult + "\n"
                  + " Found:\n" + _existingAssignmentResult);
        }
        // Check for plan_assign_cross: one foreign key to plans and two indices.
        final HashMap<String, TableInfo.Column> _columnsPlanAssignCross = new HashMap<String, TableInfo.Column>(2);
        _columnsPlanAssignCross.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanAssignCross.put("planId", new TableInfo.Column("planId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanAssignCross = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPlanAssignCross.add(new TableInfo.ForeignKey("plans", "CASCADE", "NO ACTION", Arrays.asList("planId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlanAssignCross = new HashSet<TableInfo.Index>(2);
        _indicesPlanAssignCross.add(new TableInfo.Index("index_plan_assign_cross_assignmentId", false, Arrays.asList("assignmentId"), Arrays.asList("ASC")));
        _indicesPlanAssignCross.add(new TableInfo.Index("index_plan_assign_cross_planId", false, Arrays.asList("planId"), Arrays.asList("ASC")));
        final TableInfo _infoPlanAssignCross = new TableInfo("plan_assign_cross", _columnsPlanAssignCross, _foreignKeysPlanAssignCross, _indicesPlanAssignCross);
        final TableInfo _existingPlanAssignCross = TableInfo.read(_db, "plan_assign_cross");
        if (!_infoPlanAssignCross.equals(_existingPlanAssignCross)) {
          return new RoomOpenHelper.ValidationResult(false, "plan_assign_cross(ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef).\n"
                  + " Expected:\n" + _infoPlanAssignCross + "\n"
                  + " Found:\n" + _existingPlanAssignCross);
        }
        // Check for assign_attr_cross: one foreign key to medical_assignments and two indices.
        final HashMap<String, TableInfo.Column> _columnsAssignAttrCross = new HashMap<String, TableInfo.Column>(2);
        _columnsAssignAttrCross.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignAttrCross.put("attrId", new TableInfo.Column("attrId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignAttrCross = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAssignAttrCross.add(new TableInfo.ForeignKey("medical_assignments", "CASCADE", "NO ACTION", Arrays.asList("assignmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAssignAttrCross = new HashSet<TableInfo.Index>(2);
        _indicesAssignAttrCross.add(new TableInfo.Index("index_assign_attr_cross_assignmentId", false, Arrays.asList("assignmentId"), Arrays.asList("ASC")));
        _indicesAssignAttrCross.add(new TableInfo.Index("index_assign_attr_cross_attrId", false, Arrays.asList("attrId"), Arrays.asList("ASC")));
        final TableInfo _infoAssignAttrCross = new TableInfo("assign_attr_cross", _columnsAssignAttrCross, _foreignKeysAssignAttrCross, _indicesAssignAttrCross);
        final TableInfo _existingAssignAttrCross = TableInfo.read(_db, "assign_attr_cross");
        if (!_infoAssignAttrCross.equals(_existingAssignAttrCross)) {
          return new RoomOpenHelper.ValidationResult(false, "assign_attr_cross(ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef).\n"
                  + " Expected:\n" + _infoAssignAttrCross + "\n"
                  + " Found:\n" + _existingAssignAttrCross);
        }
        // Check for assignment, with one index on id.
        final HashMap<String, TableInfo.Column> _columnsAssignment = new HashMap<String, TableInfo.Column>(12);
        _columnsAssignment.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("citizen_id", new TableInfo.Column("citizen_id", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("medCardId", new TableInfo.Column("medCardId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assignment", new TableInfo.Column("assignment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("prescriptionDate", new TableInfo.Column("prescriptionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("canceledDate", new TableInfo.Column("canceledDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("prescription_stamp", new TableInfo.Column("prescription_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("canceled_stamp", new TableInfo.Column("canceled_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignment = new HashSet<TableInfo.Index>(1);
        _indicesAssignment.add(new TableInfo.Index("index_assignment_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoAssignment = new TableInfo("assignment", _columnsAssignment, _foreignKeysAssignment, _indicesAssignment);
        final TableInfo _existingAssignment = TableInfo.read(_db, "assignment");
        if (!_infoAssignment.equals(_existingAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "assignment(ru.dorrodor.office.domain.models.medicine.assignment.Assignment).\n"
                  + " Expected:\n" + _infoAssignment + "\n"
                  + " Found:\n" + _existingAssignment);
        }
        // Check for actual_assignment, with one foreign key to assignment and two indices.
        final HashMap<String, TableInfo.Column> _columnsActualAssignment = new HashMap<String, TableInfo.Column>(11);
        _columnsActualAssignment.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("medcard_assignment_id", new TableInfo.Column("medcard_assignment_id", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("assignmentId", new TableInfo.Column("assignmentId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("dateStamp", new TableInfo.Column("dateStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("executor", new TableInfo.Column("executor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualAssignment.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActualAssignment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActualAssignment.add(new TableInfo.ForeignKey("assignment", "CASCADE", "NO ACTION", Arrays.asList("medcard_assignment_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesActualAssignment = new HashSet<TableInfo.Index>(2);
        _indicesActualAssignment.add(new TableInfo.Index("index_actual_assignment_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesActualAssignment.add(new TableInfo.Index("index_actual_assignment_medcard_assignment_id", false, Arrays.asList("medcard_assignment_id"), Arrays.asList("ASC")));
        final TableInfo _infoActualAssignment = new TableInfo("actual_assignment", _columnsActualAssignment, _foreignKeysActualAssignment, _indicesActualAssignment);
        final TableInfo _existingActualAssignment = TableInfo.read(_db, "actual_assignment");
        if (!_infoActualAssignment.equals(_existingActualAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "actual_assignment(ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment).\n"
                  + " Expected:\n" + _infoActualAssignment + "\n"
                  + " Found:\n" + _existingActualAssignment);
        }
        // Check for drug; the column names here, such as cancelledDate and canceledStamp, are
        // compared literally with those in the file.
        final HashMap<String, TableInfo.Column> _columnsDrug = new HashMap<String, TableInfo.Column>(12);
        _columnsDrug.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("citizenId", new TableInfo.Column("citizenId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("drug", new TableInfo.Column("drug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("form", new TableInfo.Column("form", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("periodicity", new TableInfo.Column("periodicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("dosage", new TableInfo.Column("dosage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("measure", new TableInfo.Column("measure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("prescriptionDate", new TableInfo.Column("prescriptionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("cancelledDate", new TableInfo.Column("cancelledDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("prescriptionStamp", new TableInfo.Column("prescriptionStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrug.put("canceledStamp", new TableInfo.Column("canceledStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrug = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrug = new HashSet<TableInfo.Index>(1);
        _indicesDrug.add(new TableInfo.Index("index_drug_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoDrug = new TableInfo("drug", _columnsDrug, _foreignKeysDrug, _indicesDrug);
        final TableInfo _existingDrug = TableInfo.read(_db, "drug");
        if (!_infoDrug.equals(_existingDrug)) {
          return new RoomOpenHelper.ValidationResult(false, "drug(ru.dorrodor.office.domain.models.medicine.drugs.Drug).\n"
                  + " Expected:\n" + _infoDrug + "\n"
                  + " Found:\n" + _existingDrug);
        }
        // Check for actual_drug: 13 columns, a foreign key to drug and two indices.
        final HashMap<String, TableInfo.Column> _columnsActualDrug = new HashMap<String, TableInfo.Column>(13);
        _columnsActualDrug.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("med_card_drug_id", new TableInfo.Column("med_card_drug_id", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("drugId", new TableInfo.Column("drugId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("drug", new TableInfo.Column("drug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("storageUnitId", new TableInfo.Column("storageUnitId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("storageUnit", new TableInfo.Column("storageUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("formId", new TableInfo.Column("formId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("form", new TableInfo.Column("form", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualDrug.put("intakes", new TableInfo.Column("intakes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActualDrug = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActualDrug.add(new TableInfo.ForeignKey("drug", "CASCADE", "NO ACTION", Arrays.asList("med_card_drug_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesActualDrug = new HashSet<TableInfo.Index>(2);
        _indicesActualDrug.add(new TableInfo.Index("index_actual_drug_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesActualDrug.add(new TableInfo.Index("index_actual_drug_med_card_drug_id", false, Arrays.asList("med_card_drug_id"), Arrays.asList("ASC")));
        final TableInfo _infoActualDrug = new TableInfo("actual_drug", _columnsActualDrug, _foreignKeysActualDrug, _indicesActualDrug);
        final TableInfo _existingActualDrug = TableInfo.read(_db, "actual_drug");
        if (!_infoActualDrug.equals(_existingActualDrug)) {
          return new RoomOpenHelper.ValidationResult(false, "actual_drug(ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug).\n"
                  + " Expected:\n" + _infoActualDrug + "\n"
                  + " Found:\n" + _existingActualDrug);
        }
        // Check for time_of_takes, INTEGER key with an optional name.
        final HashMap<String, TableInfo.Column> _columnsTimeOfTakes = new HashMap<String, TableInfo.Column>(2);
        _columnsTimeOfTakes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeOfTakes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeOfTakes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeOfTakes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeOfTakes = new TableInfo("time_of_takes", _columnsTimeOfTakes, _foreignKeysTimeOfTakes, _indicesTimeOfTakes);
        final TableInfo _existingTimeOfTakes = TableInfo.read(_db, "time_of_takes");
        if (!_infoTimeOfTakes.equals(_existingTimeOfTakes)) {
          return new RoomOpenHelper.ValidationResult(false, "time_of_takes(ru.dorrodor.office.domain.models.dictionaries.TimeOfDay).\n"
                  + " Expected:\n" + _infoTimeOfTakes + "\n"
                  + " Found:\n" + _existingTimeOfTakes);
        }
        // Check for storages, BLOB key with the required balances text.
        final HashMap<String, TableInfo.Column> _columnsStorages = new HashMap<String, TableInfo.Column>(3);
        _columnsStorages.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStorages.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStorages.put("balances", new TableInfo.Column("balances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStorages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStorages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStorages = new TableInfo("storages", _columnsStorages, _foreignKeysStorages, _indicesStorages);
        final TableInfo _existingStorages = TableInfo.read(_db, "storages");
        if (!_infoStorages.equals(_existingStorages)) {
          return new RoomOpenHelper.ValidationResult(false, "storages(ru.dorrodor.office.domain.models.dictionaries.Storage).\n"
                  + " Expected:\n" + _infoStorages + "\n"
                  + " Found:\n" + _existingStorages);
        }
        // Check for measures, INTEGER key with an optional name.
        final HashMap<String, TableInfo.Column> _columnsMeasures = new HashMap<String, TableInfo.Column>(2);
        _columnsMeasures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasures.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasures = new TableInfo("measures", _columnsMeasures, _foreignKeysMeasures, _indicesMeasures);
        final TableInfo _existingMeasures = TableInfo.read(_db, "measures");
        if (!_infoMeasures.equals(_existingMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "measures(ru.dorrodor.office.domain.models.dictionaries.Measure).\n"
                  + " Expected:\n" + _infoMeasures + "\n"
                  + " Found:\n" + _existingMeasures);
        }
        // Check for drugs_dic, the last table compared.
        final HashMap<String, TableInfo.Column> _columnsDrugsDic = new HashMap<String, TableInfo.Column>(2);
        _columnsDrugsDic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrugsDic.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrugsDic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrugsDic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrugsDic = new TableInfo("drugs_dic", _columnsDrugsDic, _foreignKeysDrugsDic, _indicesDrugsDic);
        final TableInfo _existingDrugsDic = TableInfo.read(_db, "drugs_dic");
        if (!_infoDrugsDic.equals(_existingDrugsDic)) {
          return new RoomOpenHelper.ValidationResult(false, "drugs_dic(ru.dorrodor.office.domain.models.dictionaries.DrugD).\n"
                  + " Expected:\n" + _infoDrugsDic + "\n"
                  + " Found:\n" + _existingDrugsDic);
        }
        // Reached only when every table matched; a valid result with no message lets the open go
        // on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: no work follows a finished migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "787ab65d520340b5a58e9b9f1c190648", "df04b263f23f049850eb79b378faf161");
    // The database name comes from the configuration, and the callback built above is what ties
    // the helper to this schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Creating the helper does not open the file; creation, migration and validation happen on the
    // first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers which tables changed after a write.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty map: no table here has an FTS shadow table whose changes need mapping to a parent
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty map: the database declares no views, so no view has underlying tables to track.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observed table names, in the same order as createAllTables; a table left out would never
    // notify its observers, so a table added to the schema must also be added here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "schedule_items","schedules","plans","citizens","medical_citizens","contracts","work_actions","reginos","servers","person","acts","service_form","category","qre","result","document","files_doc","root_files","qre_type","question","answer","citizen_detail","timestamp","search","available_services","locations","fix","fix_item","file_fix","draft_acts","draft_document","draft_root_files","draft_files_doc","draft_qre","draft_result","attribute_types","medical_assignments","services_standard","attr_result","assignment_result","plan_assign_cross","assign_attr_cross","assignment","actual_assignment","drug","actual_drug","time_of_takes","storages","measures","drugs_dic");
  }

  // Deletes every row from every entity table while keeping the schema, in one transaction, then
  // checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM block.
    super.assertNotMainThread();
    // Getting the writable database may first run creation or migration if nothing has opened the
    // file yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base class's transaction so its bookkeeping, such as invalidation, runs along
      // with the SQL transaction.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Each DELETE has no WHERE clause, so it empties the whole table; the order follows
      // createAllTables.
      _db.execSQL("DELETE FROM `schedule_items`");
      _db.execSQL("DELETE FROM `schedules`");
      _db.execSQL("DELETE FROM `plans`");
      _db.execSQL("DELETE FROM `citizens`");
      _db.execSQL("DELETE FROM `medical_citizens`");
      _db.execSQL("DELETE FROM `contracts`");
      _db.execSQL("DELETE FROM `work_actions`");
      _db.execSQL("DELETE FROM `reginos`");
      _db.execSQL("DELETE FROM `servers`");
      _db.execSQL("DELETE FROM `person`");
      _db.execSQL("DELETE FROM `acts`");
      _db.execSQL("DELETE FROM `service_form`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `qre`");
      _db.execSQL("DELETE FROM `result`");
      _db.execSQL("DELETE FROM `document`");
      _db.execSQL("DELETE FROM `files_doc`");
      _db.execSQL("DELETE FROM `root_files`");
      _db.execSQL("DELETE FROM `qre_type`");
      _db.execSQL("DELETE FROM `question`");
      _db.execSQL("DELETE FROM `answer`");
      _db.execSQL("DELETE FROM `citizen_detail`");
      _db.execSQL("DELETE FROM `timestamp`");
      _db.execSQL("DELETE FROM `search`");
      _db.execSQL("DELETE FROM `available_services`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `fix`");
      _db.execSQL("DELETE FROM `fix_item`");
      _db.execSQL("DELETE FROM `file_fix`");
      _db.execSQL("DELETE FROM `draft_acts`");
      _db.execSQL("DELETE FROM `draft_document`");
      _db.execSQL("DELETE FROM `draft_root_files`");
      _db.execSQL("DELETE FROM `draft_files_doc`");
      _db.execSQL("DELETE FROM `draft_qre`");
      _db.execSQL("DELETE FROM `draft_result`");
      _db.execSQL("DELETE FROM `attribute_types`");
      _db.execSQL("DELETE FROM `medical_assignments`");
      _db.execSQL("DELETE FROM `services_standard`");
      _db.execSQL("DELETE FROM `attr_result`");
      _db.execSQL("DELETE FROM `assignment_result`");
      _db.execSQL("DELETE FROM `plan_assign_cross`");
      _db.execSQL("DELETE FROM `assign_attr_cross`");
      _db.execSQL("DELETE FROM `assignment`");
      _db.execSQL("DELETE FROM `actual_assignment`");
      _db.execSQL("DELETE FROM `drug`");
      _db.execSQL("DELETE FROM `actual_drug`");
      _db.execSQL("DELETE FROM `time_of_takes`");
      _db.execSQL("DELETE FROM `storages`");
      _db.execSQL("DELETE FROM `measures`");
      _db.execSQL("DELETE FROM `drugs_dic`");
      // Marks the work as successful; without this call endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back when a DELETE threw before setTransactionSuccessful; this finally
      // block runs in both cases.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the freed pages are in the main file before
      // VACUUM; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller had an outer transaction open,
      // endTransaction above closed only the inner level, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so the base
  // class can check that the builder supplied them; a DAO missing from this map would skip that
  // check.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converter lists come from each implementation class, so a DAO whose converters change keeps
    // this map in step on its own.
    _typeConvertersMap.put(CitizenDao.class, CitizenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanDao.class, PlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkActionDao.class, WorkActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonDao.class, PersonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActDao.class, ActDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceFormDao.class, ServiceFormDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionnaireTypeDao.class, QuestionnaireTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AvailableServiceDao.class, AvailableServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedTimestampDao.class, CachedTimestampDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoordinateDao.class, CoordinateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FixDao.class, FixDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftActDao.class, DraftActDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftQuestionnaireDao.class, DraftQuestionnaireDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceStandardDao.class, ServiceStandardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssignmentResultDao.class, AssignmentResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MedicalDao.class, MedicalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MedicalDictionaryDao.class, MedicalDictionaryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty set: no auto-migration specs are required, so the builder need not supply any.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist; upgrades from older versions rely on the migrations or the
  // destructive fallback set in the configuration.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation. The unlocked read of the volatile field returns the cached DAO
  // on the fast path; only early callers lock this database, check for null again and build the
  // DAO once. Two threads racing on the first call both get the same instance.
  @Override
  public CitizenDao citizenDao() {
    // Fast path without locking, taken by every call after the first successful one.
    if (_citizenDao != null) {
      return _citizenDao;
    } else {
      // The lock is this database object, shared by every DAO getter, so first-time creation of
      // different DAOs runs one at a time.
      synchronized(this) {
        // The second null check inside the lock stops a thread that waited here from building a
        // second instance after another thread has already set the field.
        if(_citizenDao == null) {
          // The DAO is built with this database, so its queries and transactions run through this
          // instance's helper and invalidation tracker.
          _citizenDao = new CitizenDao_Impl(this);
        }
        return _citizenDao;
      }
    }
  }

  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDao_Impl(this);
        }
        return _contractDao;
      }
    }
  }

  @Override
  public PlanDao planDao() {
    if (_planDao != null) {
      return _planDao;
    } else {
      synchronized(this) {
        if(_planDao == null) {
          _planDao = new PlanDao_Impl(this);
        }
        return _planDao;
      }
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public WorkActionDao workActionDao() {
    if (_workActionDao != null) {
      return _workActionDao;
    } else {
      synchronized(this) {
        if(_workActionDao == null) {
          _workActionDao = new WorkActionDao_Impl(this);
        }
        return _workActionDao;
      }
    }
  }

  @Override
  public RegionDao regionDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDao_Impl(this);
        }
        return _regionDao;
      }
    }
  }

  @Override
  public PersonDao personDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        return _personDao;
      }
    }
  }

  @Override
  public ActDao actDao() {
    if (_actDao != null) {
      return _actDao;
    } else {
      synchronized(this) {
        if(_actDao == null) {
          _actDao = new ActDao_Impl(this);
        }
        return _actDao;
      }
    }
  }

  // The accessor name categoriesDao is fixed by the overridden supertype method, while the field
  // and the implementation class use CategoryDao.
  @Override
  public CategoryDao categoriesDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ServiceFormDao serviceFormDao() {
    if (_serviceFormDao != null) {
      return _serviceFormDao;
    } else {
      synchronized(this) {
        if(_serviceFormDao == null) {
          _serviceFormDao = new ServiceFormDao_Impl(this);
        }
        return _serviceFormDao;
      }
    }
  }

  @Override
  public QuestionnaireTypeDao questionnaireTypeDao() {
    if (_questionnaireTypeDao != null) {
      return _questionnaireTypeDao;
    } else {
      synchronized(this) {
        if(_questionnaireTypeDao == null) {
          _questionnaireTypeDao = new QuestionnaireTypeDao_Impl(this);
        }
        return _questionnaireTypeDao;
      }
    }
  }

  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public AvailableServiceDao availableServiceDao() {
    if (_availableServiceDao != null) {
      return _availableServiceDao;
    } else {
      synchronized(this) {
        if(_availableServiceDao == null) {
          _availableServiceDao = new AvailableServiceDao_Impl(this);
        }
        return _availableServiceDao;
      }
    }
  }

  @Override
  public CachedTimestampDao cachedTimestampDao() {
    if (_cachedTimestampDao != null) {
      return _cachedTimestampDao;
    } else {
      synchronized(this) {
        if(_cachedTimestampDao == null) {
          _cachedTimestampDao = new CachedTimestampDao_Impl(this);
        }
        return _cachedTimestampDao;
      }
    }
  }

  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  @Override
  public CoordinateDao coordinateDao() {
    if (_coordinateDao != null) {
      return _coordinateDao;
    } else {
      synchronized(this) {
        if(_coordinateDao == null) {
          _coordinateDao = new CoordinateDao_Impl(this);
        }
        return _coordinateDao;
      }
    }
  }

  @Override
  public FixDao fixDao() {
    if (_fixDao != null) {
      return _fixDao;
    } else {
      synchronized(this) {
        if(_fixDao == null) {
          _fixDao = new FixDao_Impl(this);
        }
        return _fixDao;
      }
    }
  }

  @Override
  public DraftActDao draftActDao() {
    if (_draftActDao != null) {
      return _draftActDao;
    } else {
      synchronized(this) {
        if(_draftActDao == null) {
          _draftActDao = new DraftActDao_Impl(this);
        }
        return _draftActDao;
      }
    }
  }

  @Override
  public DraftQuestionnaireDao draftQuestionnaireDao() {
    if (_draftQuestionnaireDao != null) {
      return _draftQuestionnaireDao;
    } else {
      synchronized(this) {
        if(_draftQuestionnaireDao == null) {
          _draftQuestionnaireDao = new DraftQuestionnaireDao_Impl(this);
        }
        return _draftQuestionnaireDao;
      }
    }
  }

  @Override
  public DiaryDao diaryDao() {
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDao_Impl(this);
        }
        return _diaryDao;
      }
    }
  }

  @Override
  public ServiceStandardDao serviceStandardDao() {
    if (_serviceStandardDao != null) {
      return _serviceStandardDao;
    } else {
      synchronized(this) {
        if(_serviceStandardDao == null) {
          _serviceStandardDao = new ServiceStandardDao_Impl(this);
        }
        return _serviceStandardDao;
      }
    }
  }

  @Override
  public AssignmentResultDao assignmentResultDao() {
    if (_assignmentResultDao != null) {
      return _assignmentResultDao;
    } else {
      synchronized(this) {
        if(_assignmentResultDao == null) {
          _assignmentResultDao = new AssignmentResultDao_Impl(this);
        }
        return _assignmentResultDao;
      }
    }
  }

  // Same lazy pattern as citizenDao; the medical DAO is built only when first requested.
  @Override
  public MedicalDao medicalDao() {
    if (_medicalDao != null) {
      return _medicalDao;
    } else {
      synchronized(this) {
        if(_medicalDao == null) {
          _medicalDao = new MedicalDao_Impl(this);
        }
        return _medicalDao;
      }
    }
  }

  // Last accessor; like every getter above, it builds MedicalDictionaryDao_Impl once and returns
  // the cached instance on later calls.
  @Override
  public MedicalDictionaryDao medicalDictionaryDao() {
    if (_medicalDictionaryDao != null) {
      return _medicalDictionaryDao;
    } else {
      synchronized(this) {
        if(_medicalDictionaryDao == null) {
          _medicalDictionaryDao = new MedicalDictionaryDao_Impl(this);
        }
        return _medicalDictionaryDao;
      }
    }
  }
}
