package ru.dorrodor.appupdater

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber

/**
 * Asks the update endpoint (Java system property `office.update.url`; unset means no check) for the
 * newest version of [applicationId]: `GET updates/{applicationId}` gives
 * `{"versionCode": <int>, "url": "<download or store page>"}`. A versionCode above [versionCode]
 * emits an ACTION_VIEW Intent of that url on [updateFlow].
 */
class Updater(
    context: Context,
    private val versionCode: Int,
    private val applicationId: String,
) : IUpdater {

    private val packageName = context.packageName
    private val client = OkHttpClient()
    private val channel = Channel<Intent>(Channel.BUFFERED)

    override val updateFlow: Flow<Intent> = channel.receiveAsFlow()

    override suspend fun update() {
        val baseUrl = System.getProperty(UPDATE_URL) ?: return
        // A failed check is only logged; the app keeps working on its version.
        runCatching {
            val body = withContext(Dispatchers.IO) {
                val request = Request.Builder()
                    .url(baseUrl.trimEnd('/') + "/updates/" + applicationId)
                    .build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) error("Update check failed: ${response.code}")
                    response.body?.string() ?: ""
                }
            }
            val json = JSONObject(body)
            if (json.getInt("versionCode") > versionCode) {
                channel.send(Intent(Intent.ACTION_VIEW, Uri.parse(json.getString("url"))))
            }
        }.onFailure { Timber.e(it, "update check of $packageName") }
    }

    companion object {
        const val UPDATE_URL = "office.update.url"
    }
}
