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

/**
 * Every entity listed here becomes a table. Changing any entity's columns needs DB_VERSION raised,
 * and exportSchema records each version's schema for migrations.
 */
@Database(
    entities = [PlanEntity::class,
        ActTypeEntity::class,
        CoordinateEntity::class,
        CitizenItemEntity::class,
        WorkActionEntity::class,
        CitizenDetailEntity::class,
        SearchEntity::class,
        MedicalCitizenItemEntity::class,
        DraftActEntity::class,
        DraftQuestionnaireEntity::class,
        CachedTimestampEntity::class,
        ScheduleEntity::class,
        ActMeetingPerson::class,
        AvailableServiceEntity::class,
        RegionEntity::class,
        ServerEntity::class,
        QuestionEntity::class,
        QuestionnaireTypeEntity::class,
        FixEntity::class,
        FixItemEntity::class,
        FixFileEntity::class,
        ScheduleItemEntity::class
    ],
    version = AppDatabase.DB_VERSION, exportSchema = true
)
/**
 * AppConverter supplies the column mappings for non-primitive types the DAOs bind, such as UUID,
 * LocalDateTime and List<UUID>.
 */
@TypeConverters(AppConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * The DAO methods below are plain blocking calls, except those returning Flow. Room refuses
     * them on the main thread unless main-thread queries are allowed.
     */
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
         * Any schema change requires raising this value.
         */
        const val DB_VERSION = 6
        const val DB_NAME = "SOC_WORKER_LOCAL"
    }
}
