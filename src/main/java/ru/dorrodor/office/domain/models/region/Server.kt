/*
 * Server record tied to a region by regionId, with a name and two URLs.
 */
package ru.dorrodor.office.domain.models.region

data class Server(
    val id: Int,
    val regionId: Int,
    val name: String,
    val url: String,
    val apiUrl: String,
)
