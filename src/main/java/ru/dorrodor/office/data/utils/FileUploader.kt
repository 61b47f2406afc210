/*
 * Uploads a list of files at the same time and combines the outcomes into one status. Each file
 * with uriData becomes an async job on the IO dispatcher. The job streams the file's content
 * through ContentUriRequestBody to the API's uploadFile call. Ids of failed files go into a shared
 * synchronized list. The awaited results then decide between Success, Partially and Error.
 */
package ru.dorrodor.office.data.utils

import android.content.ContentResolver
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.await
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.ContentUriRequestBody
import ru.dorrodor.office.domain.models.file.IFile
import ru.dorrodor.office.domain.models.file.UploadFileStatus

suspend fun List<IFile>.upload(
    dataApiFactory: DataApiFactory,
    contentResolver: ContentResolver,
    ioDispatcher: CoroutineDispatcher
): UploadFileStatus =
    withContext(ioDispatcher) {
        // The list is synchronized because the async jobs add to and remove from it at the same
        // time.
        val errors: MutableList<UUID> = Collections.synchronizedList(mutableListOf())
        val deferreds = mutableListOf<Deferred<Result<ResponseBody?>>>()
        for (file in this@upload) {
            // Files without uriData are skipped and never appear in the results or the errors. So
            // an empty list, or one where every file is skipped, ends as Success.
            val uriData = file.uriData ?: continue
            deferreds.add(async {
                val result = runCatching {
                    // Builds the multipart part name with the filename embedded in it. Spaces are
                    // encoded as %20, not +, so "a b.pdf" becomes "a%20b.pdf".
                    val keyValue = "file\"; filename=\"" + URLEncoder.encode(
                        file.name,
                        "UTF-8"
                    ).replace("+", "%20")

                    dataApiFactory.getApi().uploadFile(
                        file.id,
                        mapOf(
                            keyValue to ContentUriRequestBody(
                                contentResolver,
                                uriData
                            )
                        ),
                        file.description?.toRequestBody()
                    ).await()
                }
                if (result.isFailure) errors.add(file.id) else errors.remove(file.id)
                result
            })
        }
        val results = deferreds.awaitAll()
        when {
            // Partially means at least one upload succeeded and at least one failed. Error means
            // every attempted upload failed.
            results.none { it.isFailure } -> UploadFileStatus.Success()
            results.any { it.isSuccess } -> UploadFileStatus.Partially(
                errors
            )
            else -> UploadFileStatus.Error(
                errors
            )
        }
    }
