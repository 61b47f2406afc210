/*
 * Holds a person's identity and contact details as a removable item whose title is name and which
 * never has a parent.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime
import ru.dorrodor.utils.datetime.toddMMYYYY

@JsonClass(generateAdapter = true)
data class Person(
  override val id: UUID,
  val name: String = "",
  val lastName: String?,
  val firstName: String?,
  val middleName: String?,
  val birthDate: LocalDateTime? = null,
  val email: String? = null,
  val materialStatus: String? = null,
  val identityCard: String? = null,
  val address: String? = null
) : ISingleRemoveItem {
  override val parentId: UUID?
    get() = null

  override val title: String
    get() = name

  /**
   * This is formatted once at construction and is empty when birthDate is null; because it is
   * declared in the body, it stays out of equals, hashCode and copy.
   */
  val dBirthday: String = birthDate?.toddMMYYYY() ?: ""
}
