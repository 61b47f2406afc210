/*
 * Drives a signed-in app under Robolectric against a stub server and checks the intents it hands
 * the system: the update check's view intent and the error dialog's mail report. Each test starts
 * its own server. The update test also points the updater at that server through a system
 * property, which close removes so later tests in the same JVM do not inherit it.
 */
package ru.dorrodor.office.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dorrodor.appupdater.Updater
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.stubs.server.StubServer

/** The running app's update check and error report, which hand the system an intent. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val server = StubServer.start()

    /**
     * Runs after each test, even one that fails, so neither the updater property nor the open
     * server outlives the test.
     */
    @After
    fun close() {
        System.clearProperty(Updater.UPDATE_URL)
        server.close()
    }

    /** The next intent that the app started, once there is one. */
    private fun MainActivity.started(): Intent {
        // Start requests arrive asynchronously, so this polls with peek, which leaves the intent
        // queued, and only then takes it with nextStartedActivity, which removes it.
        await { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun aFreshStartYieldsTheUpdatersIntentOnlyForANewerVersion() {
        // Set before the app starts, so its update checks go to this server.
        System.setProperty(Updater.UPDATE_URL, server.baseUrl)
        val running = RunningApp(server)
        val info = ServiceModule.provideAppInfo(running.app, ServiceModule.providePackageManager(running.app))
        val id = info.applicationId
        // Counts update-check requests for this app id; the awaits below use it to know each check
        // has run before the next step.
        val checks = { server.requests.count { it.path == "/updates/$id" } }

        // The first check sees the installed version code itself, so it must start nothing; it is
        // published before sign-in so that check reads it.
        server.publishUpdate(id, info.versionCode, "market://details?id=$id&same")
        val activity = running.signedIn("ivanova", "Ivanova-2024")
        await { checks() == 1 }
        // The newer version goes up only after the first check is counted; a second MainActivity,
        // built and set up, runs a fresh check that sees versionCode + 1.
        server.publishUpdate(id, info.versionCode + 1, "market://details?id=$id")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { checks() == 2 }

        // The started intent must carry the newer version's link without the "&same" suffix, which
        // shows the same-version check started nothing.
        val intent = activity.started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=$id"), intent.data)
    }

    @Test
    fun sendReportYieldsTheMailtoIntent() {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        // The dialog is shown directly with a message and an exception name, and its positive
        // button, the report action, is clicked.
        activity.showErrorDialog("Сервер недоступен", "java.net.ConnectException", false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val intent = activity.started()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(Uri.parse("mailto:"), intent.data)
        // The report has exactly one recipient, and its body carries the exception name given to
        // the dialog.
        assertEquals("helpdesk@support.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("java.net.ConnectException"))
    }
}
