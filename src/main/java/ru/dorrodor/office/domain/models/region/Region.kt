/*
 * Region record holding its id, name and integer server ids.
 */
package ru.dorrodor.office.domain.models.region

data class Region(
    val id: Int,
    val name: String,
    val servers: List<Int>,
)
