// Stand-in for the app's backend (the real server can't be had): an HTTP server on 127.0.0.1 that keeps everything in memory.
package backend

import app.pribedor.network.api.infrastructure.Serializer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Serves the DefaultApi endpoints the app calls under /api/, plus the upload storage under /files/
 * and the shared calendar feed under /ics/. Bodies are read and written with the app's own
 * [Serializer.moshi] and API model classes. Point the app at [baseUrl] with the system property
 * app.pribedor.v2.data.remote.Service.baseUrlProperty ("pribedor.api.baseUrl").
 */
class BackendStandIn(port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String = "http://127.0.0.1:${server.address.port}"
    val baseUrl: String = "$url/api"
    val store = Store(url)
    private val routes = Routes(store).apply {
        accountRoutes()
        coupleRoutes()
        calendarRoutes()
        eventRoutes()
        todoRoutes()
        wishlistRoutes()
        miscRoutes()
    }

    init {
        server.createContext("/") { exchange ->
            try {
                respond(exchange, handle(exchange))
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): BackendStandIn = apply { server.start() }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange): Reply = try {
        val path = exchange.requestURI.rawPath.trim('/')
        // The app gzips some request bodies (GzipRequestInterceptor).
        val bytes = exchange.requestBody.readBytes().let {
            if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(it.inputStream()).readBytes() else it
        }
        val query = parseQuery(exchange.requestURI.rawQuery)
        when {
            path.startsWith("api/") -> synchronized(store) { routes.dispatch(exchange, path.removePrefix("api/"), query, bytes) }
            path.startsWith("files/") -> synchronized(store) {
                store.file(exchange.requestMethod, path.removePrefix("files/"), bytes, exchange.requestHeaders.getFirst("Content-Type"))
            }
            path.startsWith("ics/") -> synchronized(store) {
                store.calendarFeed(path.removePrefix("ics/").substringBefore('/'), exchange.requestHeaders.getFirst("Authorization"))
            }
            path.startsWith("open/") || path.startsWith("oauth/") -> store.page(path, query)
            else -> throw HttpError(404, "no such path: /$path")
        }
    } catch (e: HttpError) {
        errorReply(e.code, e.message ?: "")
    } catch (e: Exception) {
        System.err.println("backend stand-in: ${exchange.requestMethod} ${exchange.requestURI} failed: $e")
        e.printStackTrace()
        errorReply(500, e.toString())
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        val body = if (exchange.requestMethod == "HEAD") ByteArray(0) else reply.body
        exchange.sendResponseHeaders(reply.code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    companion object {
        /** Runs the stand-in until the process is stopped: `BackendStandIn [port]` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Backend stand-in listening on ${backend.baseUrl}")
            println("Start the app with -Dpribedor.api.baseUrl=${backend.baseUrl}; sign-in codes are printed here.")
        }
    }
}

typealias Json = MutableMap<String, Any?>

class HttpError(val code: Int, message: String) : RuntimeException(message)

class Reply(
    val code: Int,
    val body: ByteArray,
    val contentType: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
)

enum class Auth { NONE, ID_TOKEN, ACCESS_TOKEN }

class Route(val method: String, val segments: List<String>, val auth: Auth, val handler: Call.() -> Reply) {
    fun match(method: String, parts: List<String>): Map<String, String>? {
        if (method != this.method || parts.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        segments.zip(parts).forEach { (segment, part) ->
            if (segment.startsWith("{")) params[segment.trim('{', '}')] = part
            else if (segment != part) return null
        }
        return params
    }

    val literalCount = segments.count { !it.startsWith("{") }
}

class Routes(val store: Store) {
    private val routes = mutableListOf<Route>()

    fun get(path: String, auth: Auth = Auth.ACCESS_TOKEN, handler: Call.() -> Reply) = add("GET", path, auth, handler)
    fun post(path: String, auth: Auth = Auth.ACCESS_TOKEN, handler: Call.() -> Reply) = add("POST", path, auth, handler)
    fun put(path: String, auth: Auth = Auth.ACCESS_TOKEN, handler: Call.() -> Reply) = add("PUT", path, auth, handler)
    fun delete(path: String, auth: Auth = Auth.ACCESS_TOKEN, handler: Call.() -> Reply) = add("DELETE", path, auth, handler)

    private fun add(method: String, path: String, auth: Auth, handler: Call.() -> Reply) {
        routes += Route(method, path.split('/'), auth, handler)
    }

    fun dispatch(exchange: HttpExchange, path: String, query: Map<String, String>, bytes: ByteArray): Reply {
        val parts = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        // A literal segment wins over a path parameter: calendars/events/key_dates is not an event id.
        val (route, params) = routes.mapNotNull { route -> route.match(exchange.requestMethod, parts)?.let { route to it } }
            .maxByOrNull { it.first.literalCount }
            ?: throw HttpError(404, "no endpoint ${exchange.requestMethod} $path")
        val call = Call(store, params, query, bytes, exchange.requestHeaders.getFirst("Content-Type"))
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        call.userId = when (route.auth) {
            Auth.NONE -> null
            Auth.ID_TOKEN -> store.userForIdToken(bearer)
            Auth.ACCESS_TOKEN -> store.userForAccessToken(bearer)
        }
        return route.handler(call)
    }
}

/** One request: its path and query values, its body and the signed-in user. */
class Call(
    val store: Store,
    private val params: Map<String, String>,
    private val query: Map<String, String>,
    private val bytes: ByteArray,
    private val contentType: String?,
) {
    var userId: String? = null

    val me: String get() = userId ?: throw HttpError(401, "not signed in")

    fun param(name: String): String = params.getValue(name)

    /** A path value that must be a UUID; the canonical text is returned. */
    fun id(name: String): String = uuid(param(name)) ?: throw HttpError(400, "$name is not a UUID")

    fun query(name: String): String? = query[name]

    fun <T> body(cls: Class<T>): Json = parse(cls) as Json

    fun bodyList(cls: Class<*>): List<Any?> = parse(Types.newParameterizedType(List::class.java, cls)) as List<Any?>

    /** Parses the body as the app's API model (refusing what does not fit), returned as JSON values. */
    private fun parse(type: Type): Any? {
        val adapter = Serializer.moshi.adapter<Any>(type)
        val value = try {
            adapter.fromJson(bytes.decodeToString())
        } catch (e: IOException) {
            throw HttpError(400, "unreadable body: ${e.message}")
        } catch (e: JsonDataException) {
            throw HttpError(400, "unreadable body: ${e.message}")
        } ?: throw HttpError(400, "empty body")
        return deepCopy(adapter.toJsonValue(value))
    }

    /** The first file of a multipart/form-data body: its file name and bytes. */
    fun file(): Pair<String, ByteArray> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "expected a multipart body")
        // ISO-8859-1 maps each byte to one char, so indexes carry over to the bytes.
        val text = String(bytes, Charsets.ISO_8859_1)
        val start = text.indexOf("--$boundary").takeIf { it >= 0 } ?: throw HttpError(400, "no part")
        val headerEnd = text.indexOf("\r\n\r\n", start).takeIf { it >= 0 } ?: throw HttpError(400, "no part")
        val end = text.indexOf("\r\n--$boundary", headerEnd).takeIf { it >= 0 } ?: throw HttpError(400, "no part end")
        val fileName = Regex("filename=\"([^\"]*)\"").find(text.substring(start, headerEnd))?.groupValues?.get(1) ?: "file"
        return fileName to bytes.copyOfRange(headerEnd + 4, end)
    }
}

fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

fun uuid(text: String?): String? = text?.let { runCatching { UUID.fromString(it).toString() }.getOrNull() }

@Suppress("UNCHECKED_CAST")
fun deepCopy(value: Any?): Any? = when (value) {
    is Map<*, *> -> (value as Map<String, Any?>).mapValuesTo(mutableMapOf()) { deepCopy(it.value) }
    is List<*> -> value.mapTo(mutableListOf()) { deepCopy(it) }
    else -> value
}

/** Writes [value] as the app's model [cls]; a value that does not fit the model is a stand-in fault. */
fun one(cls: Class<*>, value: Any?): Reply = reply(cls, value)

fun many(cls: Class<*>, values: List<Any?>): Reply = reply(Types.newParameterizedType(List::class.java, cls), values)

fun success(message: String = "ok"): Reply = one(app.pribedor.network.api.model.Success::class.java, mapOf("message" to message))

private fun reply(type: Type, value: Any?): Reply {
    val adapter = Serializer.moshi.adapter<Any>(type)
    val typed = try {
        adapter.fromJsonValue(value)
    } catch (e: JsonDataException) {
        throw IllegalStateException("stand-in built an invalid $type: ${e.message}", e)
    }
    return Reply(200, adapter.toJson(typed).toByteArray())
}

fun errorReply(code: Int, message: String): Reply =
    Reply(code, Serializer.moshi.adapter(Map::class.java).toJson(mapOf("message" to message)).toByteArray())
