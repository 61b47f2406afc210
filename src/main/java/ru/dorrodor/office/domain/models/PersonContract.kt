/*
 * Holds the name "person" as a compile-time table name constant.
 */
package ru.dorrodor.office.domain.models

object PersonContract {
  const val TABLE_NAME = "person"
}
