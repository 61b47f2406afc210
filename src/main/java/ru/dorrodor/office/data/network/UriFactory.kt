/*
 * Builds the download URL of a stored image by creating a getFile Retrofit call and reading its
 * request URL without executing it. It then converts that URL to an Android Uri.
 */
package ru.dorrodor.office.data.network

import android.net.Uri

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import ru.dorrodor.office.data.di.DataApiFactory

@Singleton
class UriFactory @Inject constructor(
    private val dataApiFactory: DataApiFactory
) {
    fun getImageUri(id: UUID, preview: Boolean = true, size: Int = 300): Uri {
        val uri = dataApiFactory.getApi().getFile(
            id = id, preview = preview, size = size,
        ).request().url.toUri().toString()
        return Uri.parse(uri)
    }
}
