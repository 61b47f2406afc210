/*
 * Declares the Room database. Every entity class listed in the annotation becomes a table in one
 * SQLite file, and each abstract getter hands out the DAO that reads and writes a group of those
 * tables. Room implements the class and the getters, and callers go through the DAOs rather than
 * the tables. Converters bridges column types SQLite cannot store directly. DB_VERSION ties the
 * schema to its migrations, so the entity list, the entity classes and the version number have to
 * change together.
 */
package ru.dorrodor.office.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.dorrodor.office.data.db.act.ActDao
import ru.dorrodor.office.data.db.act.QuestionDao
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao
import ru.dorrodor.office.data.db.act_draft.DraftActDao
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao
import ru.dorrodor.office.data.db.diary.AssignmentResultDao
import ru.dorrodor.office.data.db.diary.DiaryDao
import ru.dorrodor.office.data.db.medical.MedicalDao
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao
import ru.dorrodor.office.domain.Converters
import ru.dorrodor.office.domain.Coordinate
import ru.dorrodor.office.domain.models.AvailableService
import ru.dorrodor.office.domain.models.CachedTimeStamp
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.Search
import ru.dorrodor.office.domain.models.ServiceStandard
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.domain.models.act.Answer
import ru.dorrodor.office.domain.models.act.Category
import ru.dorrodor.office.domain.models.act.Document
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.act.Question
import ru.dorrodor.office.domain.models.act.QuestionResult
import ru.dorrodor.office.domain.models.act.Questionnaire
import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.domain.models.act.ServiceForm
import ru.dorrodor.office.domain.models.act_draft.DraftAct
import ru.dorrodor.office.domain.models.act_draft.DraftDocument
import ru.dorrodor.office.domain.models.act_draft.DraftFileAct
import ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.domain.models.dictionaries.DrugD
import ru.dorrodor.office.domain.models.dictionaries.Measure
import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay
import ru.dorrodor.office.domain.models.file.FileAct
import ru.dorrodor.office.domain.models.file.FileFix
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.fix.FixItem
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.assignment.Assignment
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.medicine.drugs.Drug
import ru.dorrodor.office.domain.models.region.Region
import ru.dorrodor.office.domain.models.region.Server
import ru.dorrodor.office.domain.models.schedule.Schedule
import ru.dorrodor.office.domain.models.schedule.ScheduleItem
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment
import ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.domain.models.schedule.plan.Plan

/**
 * Adding, removing or altering any entity here changes the schema Room hashes. If an existing
 * database is opened at the same version but with a different stored hash, Room throws. Such a
 * change therefore needs DB_VERSION raised plus a migration or fallback in the Room builder.
 * exportSchema = true makes Room write each version's schema as JSON to the configured schema
 * location, which migration tests compare against. Cross-reference classes such as
 * PlanAssignmentCrossRef and AssignmentAttributeCrossRef are listed as entities, so they get
 * tables like any other.
 */
@Database(
    entities = [ScheduleItem::class,
        Schedule::class,
        Plan::class,
        CitizenItem::class,
        MedicalCitizenItem::class,
        Contract::class,
        WorkAction::class,
        Region::class,
        Server::class,
        Person::class,
        Act::class,
        ServiceForm::class,
        Category::class,
        Questionnaire::class,
        QuestionResult::class,
        Document::class,
        FileDocumentResult::class,
        FileAct::class,
        QuestionnaireType::class,
        Question::class,
        Answer::class,
        CitizenDetail::class,
        CachedTimeStamp::class,
        Search::class,
        AvailableService::class,
        Coordinate::class,
        Fix::class,
        FixItem::class,
        FileFix::class,
        DraftAct::class,
        DraftDocument::class,
        DraftFileAct::class,
        DraftFileDocumentResult::class,
        DraftQuestionnaire::class,
        DraftQuestionResult::class,
        AttributeType::class,
        MedicalAssignment::class,
        ServiceStandard::class,
        AttributeResult::class,
        AssignmentResult::class,
        PlanAssignmentCrossRef::class,
        AssignmentAttributeCrossRef::class,
        Assignment::class,
        ActualAssignment::class,
        Drug::class,
        ActualDrug::class,
        TimeOfDay::class,
        Storage::class,
        Measure::class,
        DrugD::class
    ],
    version = AppDatabase.DB_VERSION, exportSchema = true
)
/**
 * Converters supplies the column mappings for non-primitive types the DAOs bind, such as UUID,
 * LocalDateTime and List<UUID>.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    // Each getter returns the DAO for one area of the schema. All of them should come from the
    // same database instance, because Flow queries only see writes made through the instance that
    // tracks their tables.
    abstract fun scheduleDao(): ScheduleDao
    abstract fun cachedTimestampDao(): CachedTimestampDao
    abstract fun planDao(): PlanDao
    abstract fun serviceFormDao(): ServiceFormDao
    abstract fun coordinateDao(): CoordinateDao
    abstract fun citizenDao(): CitizenDao
    abstract fun workActionDao(): WorkActionDao
    abstract fun searchDao(): SearchDao
    abstract fun medicalDao(): MedicalDao
    abstract fun serviceStandardDao(): ServiceStandardDao
    abstract fun availableServiceDao(): AvailableServiceDao
    abstract fun contractDao(): ContractDao
    abstract fun draftQuestionnaireDao(): DraftQuestionnaireDao
    abstract fun draftActDao(): DraftActDao
    abstract fun personDao(): PersonDao
    abstract fun actDao(): ActDao
    abstract fun questionnaireTypeDao(): QuestionnaireTypeDao
    abstract fun questionDao(): QuestionDao
    abstract fun diaryDao(): DiaryDao
    abstract fun assignmentResultDao(): AssignmentResultDao
    abstract fun regionDao(): RegionDao
    abstract fun medicalDictionaryDao(): MedicalDictionaryDao
    abstract fun categoriesDao(): CategoryDao
    abstract fun fixDao(): FixDao
    companion object {
        /**
         * Must stay a const val, because annotation arguments have to be compile-time constants.
         * Room stores this number in the database file and compares it on open to decide whether
         * migrations run.
         */
        const val DB_VERSION = 6
        const val DB_NAME = "SOC_WORKER_LOCAL"
    }
}
