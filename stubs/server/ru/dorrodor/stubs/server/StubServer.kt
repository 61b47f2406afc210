/*
 * A stand-in for the office servers (the region list, sign-in, the office data API and the update check),
 * which cannot be had here. Tests and the start command run it on 127.0.0.1; its data lives in memory,
 * seeded from stubs/server/seed.json. StubServer.start(port) runs it in-process; main runs it alone.
 */
package ru.dorrodor.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class StubServer private constructor(seed: Obj, port: Int) : Closeable {

    /** One request as the server answered it. */
    data class Recorded(val method: String, val path: String, val authorization: String?, val status: Int)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor = Executors.newCachedThreadPool()
    private val signIn = SignIn(seed)
    private val office = Office(seed)
    private val regions = seed.objs("regions")
    private val updates = seed.obj("updates") ?: LinkedHashMap()
    private val routes = listOf(
        Route("GET", "api/v2/lk/{environment}/regions") { json(regions(it["environment"])) },
        Route("GET", "updates/{applicationId}") {
            json(updates.obj(it["applicationId"]) ?: throw HttpError(404, "Нет выпусков ${it["applicationId"]}"))
        },
    ) + signIn.routes + office.routes

    /** Every request answered so far, oldest first. */
    val requests: MutableList<Recorded> = CopyOnWriteArrayList()

    /** While true every call is answered 503, as by a server under maintenance. */
    @Volatile
    var unavailable = false

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val authUrl: String get() = "${baseUrl}auth/"

    init {
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.executor = executor
        http.start()
    }

    /** Makes the access tokens issued so far expired, so the next data call gets a 401. */
    fun expireAccessTokens() = synchronized(this) { signIn.expireAccessTokens() }

    /**
     * What the app posted that no call reads back, of one kind: "coordinates", "fixes", "diary" (assignment
     * results) or "organizationServices" (urgent service fixes).
     */
    fun posted(kind: String): List<Map<String, Any?>> = synchronized(this) { office.posted(kind) }

    /** The bytes of a file the app uploaded, or null. */
    fun file(id: String): ByteArray? = synchronized(this) { office.file(id) }

    /** Publishes a release for the update check. */
    fun publishUpdate(applicationId: String, versionCode: Int, url: String) = synchronized(this) {
        updates[applicationId] = linkedMapOf<String, Any?>("versionCode" to versionCode, "url" to url)
    }

    override fun close() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun regions(environment: String): List<Obj> {
        val list = regions.filter { environment in it.objs("environments").map(Any::toString) }
        if (list.isEmpty()) throw HttpError(404, "Нет регионов для окружения $environment")
        return list.map { region ->
            region.pick("id", "name").with("servers" to region.objs("servers").map {
                it.pick("id", "name").with("url" to authUrl, "apiUrl" to baseUrl)
            })
        }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        val reply = try {
            if (unavailable) throw HttpError(503, "Сервер недоступен")
            val body = exchange.requestBody.readBytes()
            val matching = routes.mapNotNull { route -> route.match(path)?.let { route to it } }
            val (route, params) = matching.find { it.first.method == exchange.requestMethod }
                ?: throw HttpError(if (matching.isEmpty()) 404 else 405, "Нет такого вызова: ${exchange.requestMethod} /${path.joinToString("/")}")
            synchronized(this) {
                val user = if (route.signedIn) signIn.userOf(authorization) else null
                if (route.signedIn && user == null) {
                    exchange.responseHeaders.add("WWW-Authenticate", "Bearer error=\"invalid_token\"")
                    errorReply(401, "Требуется действующий токен доступа")
                } else {
                    route.handler(Request(params, decodeForm(exchange.requestURI.rawQuery), exchange.requestHeaders, body, user))
                }
            }
        } catch (e: HttpError) {
            errorReply(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            errorReply(500, e.toString())
        }
        requests += Recorded(exchange.requestMethod, exchange.requestURI.toString(), authorization, reply.status)
        exchange.responseHeaders.add("Content-Type", reply.type)
        val length = if (reply.body.isEmpty()) -1L else reply.body.size.toLong()
        exchange.sendResponseHeaders(reply.status, length)
        if (length > 0) exchange.responseBody.write(reply.body)
    }

    companion object {
        /** Starts the server on 127.0.0.1 ([port] 0 takes a free one) with fresh data from the seed. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            @Suppress("UNCHECKED_CAST")
            val seed = parseJson(seedFile().readText(), seed = true) as Obj
            return StubServer(seed, port)
        }

        /**
         * The seed: the system property office.stub.seed, else stubs/server/seed.json of the project, looked
         * for from the working directory up, then from where this class was loaded.
         */
        private fun seedFile(): File {
            System.getProperty("office.stub.seed")?.let { return File(it) }
            val relative = "stubs/server/seed.json"
            val classes = runCatching { File(StubServer::class.java.protectionDomain.codeSource.location.toURI()) }.getOrNull()
            for (start in listOfNotNull(File("").absoluteFile, classes)) {
                generateSequence(start) { it.parentFile }.map { File(it, relative) }.find { it.isFile }?.let { return it }
            }
            throw FileNotFoundException(relative)
        }

        /** Runs the server alone: the port is the first argument (8080 when none). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Office stand-in server on ${server.baseUrl}; start the app with -Doffice.region.url=${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
