/*
 * Collects table and column names as compile-time constants, grouped in nested objects. Db.Table
 * holds table names taken from each model's contract object. Db.Column holds column names per
 * table. ColumnReference holds a few more column names. Because each is a const val, it can be
 * joined into SQL text inside annotation arguments, and table names follow their models instead of
 * being retyped.
 */
package ru.dorrodor.office.data.db

import ru.dorrodor.office.domain.LocationContract
import ru.dorrodor.office.domain.models.AvailableServicesContract
import ru.dorrodor.office.domain.models.ContractContract
import ru.dorrodor.office.domain.models.OfflineModeContract
import ru.dorrodor.office.domain.models.PersonContract
import ru.dorrodor.office.domain.models.SearchContract
import ru.dorrodor.office.domain.models.ServiceStandardContract
import ru.dorrodor.office.domain.models.TimestampContract
import ru.dorrodor.office.domain.models.WorkActionContract
import ru.dorrodor.office.domain.models.act.CategoryContract
import ru.dorrodor.office.domain.models.act.ServiceFormContract
import ru.dorrodor.office.domain.models.citizen.CitizenContract
import ru.dorrodor.office.domain.models.citizen.CitizenDetailContract
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenContract
import ru.dorrodor.office.domain.models.file.FileFixContract
import ru.dorrodor.office.domain.models.fix.FixContract
import ru.dorrodor.office.domain.models.fix.FixItemContract
import ru.dorrodor.office.domain.models.region.RegionContract
import ru.dorrodor.office.domain.models.region.ServerContract
import ru.dorrodor.office.domain.models.schedule.ScheduleItemContract
import ru.dorrodor.office.domain.models.schedule.SchedulesContract
import ru.dorrodor.office.domain.models.schedule.plan.PlanContract

/**
 * Table and column names the DAO queries use, as the tables are created in AppDatabase_Impl.
 */
object DataConstants {
    /**
     * The nesting only groups names; none of these objects holds state.
     */
    object Db {
        object Table {
            /**
             * A const val can only be set from another compile-time constant, so every TABLE_NAME
             * referenced here must itself stay const for this file to compile.
             */
            const val AVAILABLE_SERVICES_CITIZENS = AvailableServicesContract.TABLE_NAME
            const val CACHED_TIMESTAMP = TimestampContract.TABLE_NAME
            const val CATEGORY = CategoryContract.TABLE_NAME
            const val CITIZEN_DETAIL = CitizenDetailContract.TABLE_NAME
            const val CITIZEN_ITEM = CitizenContract.TABLE_NAME
            const val CITIZEN_MEDICAL = MedicalCitizenContract.TABLE_NAME
            const val CONTRACT = ContractContract.TABLE_NAME
            const val COORDINATE = LocationContract.TABLE_NAME
            const val FIX = FixContract.TABLE_NAME
            const val FIX_FILE = FileFixContract.TABLE_NAME
            const val FIX_ITEM = FixItemContract.TABLE_NAME
            const val OFFLINE_MODE = OfflineModeContract.TABLE_NAME
            const val PERSON = PersonContract.TABLE_NAME
            const val PLAN = PlanContract.TABLE_NAME
            const val REGION = RegionContract.TABLE_NAME
            const val SCHEDULE = SchedulesContract.TABLE_NAME
            const val SCHEDULE_ITEM = ScheduleItemContract.TABLE_NAME
            const val SEARCH = SearchContract.TABLE_NAME
            const val SERVER = ServerContract.TABLE_NAME
            const val SERVICE_FORM = ServiceFormContract.TABLE_NAME
            const val SERVICE_STANDARD = ServiceStandardContract.TABLE_NAME
            const val WORK_ACTION = WorkActionContract.TABLE_NAME
        }

        /**
         * The literal names here must match the column names the entity classes map, or queries
         * built from them fail.
         */
        object Column {
            object ActNetJson {
                const val CITIZEN_ID = "citizenId"
            }

            object CachedTimeStamp {
                const val KEY = "key"
            }

            /**
             * ID is taken from CitizenDetailContract; the position columns are plain literals.
             */
            object CitizenDetail {
                const val ID = CitizenDetailContract.ID
                const val LATITUDE = "latitude"
                const val LONGITUDE = "longitude"
            }

            object CitizenItem {
                const val ID = "id"
            }

            /**
             * The fix table is keyed by scheduleId; FixDao looks fixes up with WHERE scheduleId =
             * ?.
             */
            object Fix {
                const val ID = "scheduleId"
            }

            /**
             * planId is the fix_item column that FixDao's file lookup matches against
             * file_fix.fixItemParentId.
             */
            object FixItem {
                const val ID = "planId"
            }

            object MedicalCitizenItem {
                const val ID = "id"
            }

            object OfflineMode {
                const val ID = "id"
            }

            object Plan {
                const val ID = "id"
            }

            /**
             * beginDateStart is read from schedules as a long, so filters on DATE compare numbers,
             * not date text.
             */
            object Schedule {
                const val ID = "id"
                const val DATE = "beginDateStart"
            }

            /**
             * ID and DATE here are the same strings as in Schedule.
             */
            object ScheduleItem {
                const val ID = "id"
                const val DATE = "beginDateStart"
                const val DIARY_READ = "isCommentRead"
                // The read date is kept on the schedules table.
                const val DIARY_READ_AT = "cReadDate"
            }

            /**
             * Another table whose key column is named plainly id.
             */
            object Search {
                const val ID = "id"
                const val UUID_IDS = "ids"
            }
        }
    }

    /**
     * Column names kept apart from Db.Column. CITIZEN_ID and SERVICE_ID are taken from
     * ContractContract, so they follow the contracts model.
     */
    object ColumnReference {
        const val CITIZEN_ID = ContractContract.CITIZEN_ID
        /**
         * A plain literal, the same string as several Db.Column ID entries.
         */
        const val PERSON_ID = "id"
        // The contracts column; services_standard names its column serviceId.
        const val SERVICE_ID = ContractContract.SERVICE_ID
    }
}
