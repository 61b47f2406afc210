/*
 * Keeps the authentication and data API base URLs, a region name and a saved app version in
 * SharedPreferences, and each setter writes its change with commit.
 */
package ru.dorrodor.office.data.repositories

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceRepository @Inject constructor(private val prefs: SharedPreferences) {
    var authBaseUrl: String?
        get() {
            return prefs.getString(AUTH_URL, null)
        }
        set(url) {
            // With commit = true, the value is written to storage before the setter returns rather
            // than in the background.
            prefs.edit(commit = true) {
                putString(AUTH_URL, url)
            }
        }

    var apiBaseUrl: String?
        get() {
            return prefs.getString(DATA_URL, null)
        }
        set(baseUrl) {
            // Ensures a trailing slash, so "host/api" is saved as "host/api/". A null URL also
            // makes this condition true, but plus keeps it null, so null is stored.
            val url = if (baseUrl?.last() != '/') {
                baseUrl?.plus("/")
            } else {
                baseUrl
            }
            prefs.edit(commit = true) {
                putString(DATA_URL, url)
            }
        }

    var region: String?
        get() {
            return prefs.getString(REGION_NAME, null)
        }
        set(region) {
            prefs.edit(commit = true) {
                putString(REGION_NAME, region)
            }
        }

    var savedVersionApp: Int
        get() = prefs.getInt(SAVED_VERSION_APP, NO_APP_VERSION)
        set(version) {
            prefs.edit(commit = true) {
                putInt(SAVED_VERSION_APP, version)
            }
        }

    companion object {
        const val AUTH_URL = "auth_url"
        const val DATA_URL = "data_url"
        const val REGION_NAME = "region_name"
        const val SHARED_NAME = "prefs"
        const val SAVED_VERSION_APP = "saved_version_app"
        const val NO_APP_VERSION = -1
    }
}
