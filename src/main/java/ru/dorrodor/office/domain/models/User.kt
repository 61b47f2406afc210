/*
 * Holds a user's profile and role map and derives module-access flags from it. The flags depend on
 * which role UUIDs appear as keys in roles and, for acts, on the permission codes listed under a
 * role. Moshi reads and writes the class through the generated UserJsonAdapter that the annotation
 * requests.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class User(
    val sub: UUID? = null,
    val userId: UUID? = null,
    val username: String = "",
    val familyName: String = "",
    val givenName: String = "",
    val middleName: String = "",
    val fullName: String = "",
    val position: String = "",
    val office: String = "",
    val officeId: UUID? = null,
    val roles: Map<UUID, List<Int>> = emptyMap()
) {
    companion object {
        val SCHEDULES_ROLE: UUID = UUID.fromString("46a86a19-3954-4e73-8c81-698e5e2b3b71")
        val CITIZENS_ROLE: UUID = UUID.fromString("46a86a19-3954-4e73-8c81-698e5e2b3b71")
        val ACTS_ROLE: UUID = UUID.fromString("3d419acd-9637-4cc9-a2ef-a3bdfce355a9")
        /**
         * This permission code must appear in the list stored under ACTS_ROLE. For example, roles
         * {ACTS_ROLE: [1054, 7]} grants acts, while {ACTS_ROLE: [7]} or an empty list does not.
         */
        val ACTS_PERMISSION: Int = 1054
        val MEDICINE_ROLE: UUID = UUID.fromString("d3f2420e-120b-406b-b399-493320660e43")
        val ZONE_EXTENDED_ROLE: UUID = UUID.fromString("6e1d9b2e-d565-4f2d-b213-50f7380eef78")
    }

    /**
     * These flags are body properties, so they are computed once whenever the constructor runs,
     * including through copy. They are not part of equals, hashCode or toString, and the JSON
     * adapter never writes them, so after a round trip they are derived again from roles.
     */
    val hasAccessToSchedules: Boolean = roles.containsKey(SCHEDULES_ROLE)
    val hasAccessToCitizens: Boolean = roles.containsKey(CITIZENS_ROLE)

    /**
     * Доступ к модулю актов
     * Составной: роль ACTS_ROLE и разрешение ACTS_PERMISSION в ней
     */
    val hasAccessToActs: Boolean = roles.containsKey(ACTS_ROLE) &&
            roles[ACTS_ROLE]?.contains(ACTS_PERMISSION) == true

    /**
     * Доступ к модулю медикаментов
     */
    val hasAccessToMedicine: Boolean = roles.containsKey(MEDICINE_ROLE)

    /**
     * Доступ есть, только если у пользователя НЕТ роли ZONE_EXTENDED_ROLE
     */
    val hasAccessToZoneExtended: Boolean = !roles.containsKey(ZONE_EXTENDED_ROLE)
}
