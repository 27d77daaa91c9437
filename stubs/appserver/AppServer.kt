// Replacement for the app's HTTP API server (the Retrofit MainApi/UserApi backend and the Aliyun OSS uploads), for tests
// and local runs: an in-memory server on the JDK's com.sun.net.httpserver with Gson. The app keeps its addresses; the JVM's
// proxy properties (http.proxyHost/http.proxyPort) send its HTTP traffic here, and requests are answered by Host + path:
// HTTPS comes as a CONNECT tunnel (https.proxyHost/https.proxyPort) whose TLS ends here, with a certificate of this
// server's own for the API host that the JVM is told to trust (javax.net.ssl.trustStore), and goes on as HTTP.
// POST of an API path -> the endpoint (Api.kt), PUT -> keep the bytes, GET/HEAD -> serve them back.
package appserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class AppServer private constructor(port: Int) {
    val store = Store(Files())
    private val api = Api(store)
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = http.address.port
    private val tunnels = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /** The TLS of the API host, with the certificate in [keyStore]. */
    val tls: SSLContext = SSLContext.getInstance("TLS").apply {
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD) } }
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }.keyManagers, null, null)
    }

    init {
        http.createContext("/") { ex -> try { handle(ex) } catch (e: Exception) { e.printStackTrace() } finally { ex.close() } }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "appserver").apply { isDaemon = true } }
        http.start()
        http.executor.execute { runCatching { while (true) tunnels.accept().let { c -> http.executor.execute { try { tunnel(c) } catch (e: Exception) { c.close() } } } } }
        println("[appserver] listening on " + InetAddress.getLoopbackAddress().hostAddress + ":" + this.port)
    }

    /** Points the JVM's HTTP proxy at this server, so OkHttp (Retrofit, OSS SDK, Glide) reaches it. */
    fun useAsProxy(): AppServer {
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().hostAddress)
        System.setProperty("http.proxyPort", port.toString())
        System.setProperty("http.nonProxyHosts", "")
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().hostAddress)
        System.setProperty("https.proxyPort", tunnels.localPort.toString())
        System.setProperty("javax.net.ssl.trustStore", keyStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return this
    }

    /** A CONNECT tunnel: its request up to the blank line is answered, then TLS is taken off and the bytes go on to [http]. */
    private fun tunnel(client: Socket) {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(client.getInputStream().read().also { if (it < 0) return client.close() }.toChar())
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        val secure = (tls.socketFactory.createSocket(client, client.inetAddress.hostAddress, client.port, true) as SSLSocket).apply { useClientMode = false }
        val plain = Socket(InetAddress.getLoopbackAddress(), port)
        http.executor.execute { try { secure.inputStream.copyTo(plain.getOutputStream()); plain.shutdownOutput() } catch (e: Exception) { plain.close() } }
        try { plain.getInputStream().copyTo(secure.outputStream) } finally { secure.close(); plain.close() }
    }

    fun stop() {
        http.stop(0)
        tunnels.close()
        if (System.getProperty("http.proxyPort") == port.toString()) { System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort") }
        if (System.getProperty("https.proxyPort") == tunnels.localPort.toString()) { System.clearProperty("https.proxyHost"); System.clearProperty("https.proxyPort") }
    }

    /** The last SMS code "sent" to [phone] (any region), or null. */
    fun smsCode(phone: String): String? = synchronized(store) { store.smsCodes.entries.lastOrNull { it.key.endsWith(" $phone") }?.value?.first }
    /** Runs [read] on the store under its lock (users, posts, reviews, … are plain lists). */
    fun <T> state(read: (Store) -> T): T = synchronized(store) { read(store) }

    private fun handle(ex: HttpExchange) {
        val host = (ex.requestHeaders.getFirst("Host") ?: ex.requestURI.host ?: "").substringBefore(':')
        val path = ex.requestURI.rawPath ?: "/"
        val route = api.routes[path.trim('/')]
        when {
            ex.requestMethod == "POST" && route != null -> call(ex, route, path)
            ex.requestMethod == "PUT" -> {
                val bytes = ex.requestBody.readBytes()
                store.files.put(host + path, bytes, ex.requestHeaders.getFirst("Content-Type"))
                val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { String.format("%02X", it) }
                ex.responseHeaders.add("ETag", "\"$md5\"")
                ex.responseHeaders.add("x-oss-request-id", store.newId())
                println("[appserver] PUT $host$path (${bytes.size} bytes)")
                ex.sendResponseHeaders(200, -1)
            }
            (ex.requestMethod == "GET" || ex.requestMethod == "HEAD") && store.files.has(host + path) -> {
                val o = store.files.get(host + path)!!
                ex.responseHeaders.add("Content-Type", o.type)
                if (ex.requestMethod == "HEAD") { ex.responseHeaders.add("Content-Length", o.bytes.size.toString()); ex.sendResponseHeaders(200, -1) }
                else { ex.sendResponseHeaders(200, o.bytes.size.toLong()); ex.responseBody.write(o.bytes) }
            }
            else -> reply(ex, 404, m("status" to 404, "message" to "Not found: " + ex.requestMethod + " " + host + path, "response" to listOf<Any>()))
        }
    }

    private fun call(ex: HttpExchange, route: Route, path: String) {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val (code, env) = synchronized(store) {
            try {
                val json = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
                val me = store.tokens[ex.requestHeaders.getFirst("Access-Token") ?: ""]?.let { id -> store.users.find { it.id == id } }
                if (route.auth && me == null) throw ApiError(401, "请先登录")
                Pair(200, m("status" to 0, "message" to "ok", "response" to route.fn(Call(Body(json), me, store))))
            } catch (e: ApiError) {
                Pair(e.code, m("status" to e.code, "message" to e.message, "response" to listOf<Any>()))
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(500, m("status" to 500, "message" to "服务器错误: " + e, "response" to listOf<Any>()))
            }
        }
        println("[appserver] POST " + path + " -> " + code + if (code != 200) " " + env["message"] else "")
        reply(ex, code, env)
    }

    private fun reply(ex: HttpExchange, code: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        private val PASSWORD = "appserver".toCharArray()

        /** The API host's key and certificate, made once a JVM by the JDK's keytool. */
        private val keyStore: File by lazy {
            File(System.getProperty("java.io.tmpdir"), "appserver-" + ProcessHandle.current().pid() + ".p12").also { f ->
                if (!f.exists()) {
                    ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "api", "-keyalg", "RSA",
                        "-keysize", "2048", "-dname", "CN=api.service.example", "-ext", "SAN=dns:api.service.example", "-validity", "3650",
                        "-storetype", "PKCS12", "-keystore", f.path, "-storepass", String(PASSWORD)).inheritIO().start().waitFor()
                    f.deleteOnExit()
                }
            }
        }

        /** Starts on [port] (0 = a free one). */
        @JvmStatic @JvmOverloads fun start(port: Int = 0) = AppServer(port)

        /** Starts on a free port and sets the JVM's proxy properties to it. */
        @JvmStatic fun startAsProxy() = start(0).useAsProxy()

        /** `appserver.AppServer [port]`: runs until killed; point the app's JVM at it with the properties it prints. */
        @JvmStatic fun main(args: Array<String>) {
            val s = start(args.firstOrNull()?.toInt() ?: 8080)
            val host = InetAddress.getLoopbackAddress().hostAddress
            println("[appserver] use -Dhttp.proxyHost=$host -Dhttp.proxyPort=${s.port} -Dhttps.proxyHost=$host -Dhttps.proxyPort=${s.tunnels.localPort}" +
                " -Djavax.net.ssl.trustStore=${keyStore.path} -Djavax.net.ssl.trustStorePassword=${String(PASSWORD)} -Djavax.net.ssl.trustStoreType=PKCS12")
            Thread.currentThread().join()
        }
    }
}

class Route(val auth: Boolean, val fn: Call.() -> Any)

/** A request body, read leniently: ids and pages come as strings or numbers. */
class Body(val o: JsonObject) {
    fun s(k: String): String = o.get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString.trim() else it.toString() } ?: ""
    fun i(k: String, d: Int = 0): Int = s(k).toIntOrNull() ?: s(k).toDoubleOrNull()?.toInt() ?: d
    fun has(k: String) = s(k).isNotEmpty()
    fun page() = i("page", 1).coerceAtLeast(1)
    fun size(d: Int) = i("pagesize", i("pageSize", d)).coerceIn(1, 100)
}

class Call(val b: Body, val me: User?, val st: Store) {
    val user: User get() = me ?: throw ApiError(401, "请先登录")
}
