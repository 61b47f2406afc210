package ru.dorrodor.office.ui.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dorrodor.appupdater.Updater
import ru.dorrodor.office.ui.AuthGraph
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.AuthGraph.Companion.collected
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShellTest {
    private val server = StubServer.start()
    private val graph = AuthGraph(server)

    @After
    fun close() {
        System.clearProperty(Updater.UPDATE_URL)
        server.close()
    }

    private fun redirects(events: List<EventBase>) = events.filterIsInstance<EventBase.RedirectTo>().map { it.intent }

    @Test
    fun onlyANewerVersionOnTheServerYieldsTheUpdatersIntent() {
        System.setProperty(Updater.UPDATE_URL, server.baseUrl)
        val id = graph.appInfo.applicationId
        val main = graph.mainViewModel()
        val events = collected(main.eventFlow)

        server.publishUpdate(id, graph.appInfo.versionCode, "market://details?id=$id&same")
        main.updateApp()
        await { server.requests.any { it.path == "/updates/$id" } }
        server.publishUpdate(id, graph.appInfo.versionCode + 1, "market://details?id=$id")
        main.updateApp()
        await { redirects(events).isNotEmpty() }

        val intent = redirects(events).single()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=$id"), intent.data)
    }

    @Test
    fun sendReportYieldsTheMailtoIntent() {
        val main = graph.mainViewModel()
        val events = collected(main.eventFlow)
        await { events.isNotEmpty() }
        main.intentSendEmail("Сервер недоступен", "java.net.ConnectException")
        await { redirects(events).isNotEmpty() }

        val intent = redirects(events).single()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(Uri.parse("mailto:"), intent.data)
        assertEquals("helpdesk@support.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("java.net.ConnectException"))
    }
}
