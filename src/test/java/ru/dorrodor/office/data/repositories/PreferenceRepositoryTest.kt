/*
 * Stores the region name and both server URLs through one PreferenceRepository and reads them
 * through a second one on the same preferences. This way the values read back come from storage
 * and not from the first object.
 */
package ru.dorrodor.office.data.repositories

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceRepositoryTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun regionPickStoresNameAndServerUrls() {
        val repository = PreferenceRepository(prefs)
        // Before anything is written, apiBaseUrl reads as null.
        assertNull(repository.apiBaseUrl)

        repository.region = "Region"
        repository.authBaseUrl = "http://127.0.0.1:8080/auth/"
        // This URL is written without a trailing slash. The assertion below checks how it reads
        // back.
        repository.apiBaseUrl = "http://127.0.0.1:8080"

        // A new instance on the same preferences reads only what was stored.
        val reread = PreferenceRepository(prefs)
        assertEquals("Region", reread.region)
        assertEquals("http://127.0.0.1:8080/auth/", reread.authBaseUrl)
        // the data API's base URL always ends with a slash, as Retrofit needs
        assertEquals("http://127.0.0.1:8080/", reread.apiBaseUrl)
    }
}
