package ru.dorrodor.office.data.network

import android.content.ContentResolver
import android.net.Uri

import java.io.FileNotFoundException
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

import ru.dorrodor.office.data.utils.getSize

import timber.log.Timber

/**
 * Request body that streams the file behind a content Uri through the ContentResolver instead of
 * loading it into memory.
 */
internal class ContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {

    /**
     * Null when the resolver reports no type or OkHttp cannot parse it, so no Content-Type is set
     * for this body.
     */
    override fun contentType(): MediaType? {
        return contentResolver.getType(uri)?.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return uri.getSize(contentResolver).toLong()
    }

    /**
     * A null stream writes nothing, and a missing or revoked file is logged and fails the request
     * with an IOException.
     */
    override fun writeTo(sink: BufferedSink) {
        try {
            val data = contentResolver.openInputStream(uri)
            data?.let {
                // use() closes the source after writeAll, including when writing fails.
                it.source().use(sink::writeAll)
            }
        } catch (e: Throwable) {
            // A missing or no longer accessible file is logged and reported as an IOException
            if (e is FileNotFoundException || e is SecurityException) {
                Timber.e("error $uri")
                throw IOException("error $uri", e)
            } else
                throw e
        }
    }
}
