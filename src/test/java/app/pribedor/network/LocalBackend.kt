/*
 * Runs a local HTTP server whose replies are taken from a queue in order and whose requests are
 * all recorded, for the client tests.
 */
package app.pribedor.network

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * A scripted HTTP peer on 127.0.0.1 for the network tests: each request gets the next queued
 * reply (500 when none is left) and is recorded.
 */
class LocalBackend : AutoCloseable {
    /**
     * Keeps the request headers and exposes only the first value of a named header.
     */
    class Received(val method: String, val uri: URI, private val headers: Headers) {
        fun header(name: String): String? = headers.getFirst(name)
    }

    /**
     * Copy-on-write because the server's handler thread appends while the test thread reads.
     */
    val received = CopyOnWriteArrayList<Received>()
    private val replies = LinkedBlockingQueue<Pair<Int, String>>()
    /**
     * Port 0 lets the system pick a free port; url reads the port actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received += Received(exchange.requestMethod, exchange.requestURI, exchange.requestHeaders)
            // poll does not block, so an empty queue answers at once with 500 and no body.
            val (code, body) = replies.poll() ?: (500 to "")
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer that there is no body, whereas 0 would start a
            // chunked one.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun reply(code: Int, body: String = "") {
        replies += code to body
    }

    /**
     * stop(0) closes the server without waiting for exchanges that are still open.
     */
    override fun close() = server.stop(0)
}
