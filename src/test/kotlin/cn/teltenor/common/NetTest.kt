/*
 * Tests the shared network layer under Robolectric. It covers the headers the Retrofit client adds
 * from stored preferences and how BaseFunc unwraps a Think envelope by its status. It also covers
 * how BaseSubscriber reports failures to an AppView, including the once-only login prompt on 401.
 * RecordingView logs each view callback as a string, so the order of calls can be asserted.
 */
package cn.teltenor.common

import cn.teltenor.common.common.Constant
import cn.teltenor.common.data.net.RetrofitFactory
import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.presenter.view.AppView
import cn.teltenor.common.rx.BaseFunc
import cn.teltenor.common.rx.BaseSubscriber
import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.data.api.UserApi
import com.velvabex.alphalink.data.protocol.Request
import com.zyao89.view.zloading.Z_TYPE
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import testsupport.Server

@RunWith(RobolectricTestRunner::class)
class NetTest {

    /** Records what BaseSubscriber tells its view. */
    class RecordingView : AppView {
        /**
         * Callback names in call order; for onError, the text follows the prefix.
         */
        val events = ArrayList<String>()
        override fun showLoading(type: Z_TYPE) { events.add("show") }
        override fun hideLoading() { events.add("hide") }
        override fun onError(text: String) { events.add("error:$text") }
        override fun toLogin() { events.add("login") }
    }

    /**
     * Builds the HttpException Retrofit raises for a response with the given status code and JSON
     * error body, so BaseSubscriber can be fed server errors without a network.
     */
    private fun httpError(code: Int, body: String) = HttpException(Response.error<Any>(
        ResponseBody.create(MediaType.parse("application/json"), body),
        okhttp3.Response.Builder().code(code).message("HTTP $code").protocol(Protocol.HTTP_1_1)
            .request(okhttp3.Request.Builder().url("http://api.service.example/").build()).build()))

    @Test
    fun headersCarryTheStoredToken() {
        MockWebServer().use { server ->
            // the address the app names stays; the JVM's proxy setting points it at this machine, which takes the
            // tunnel and answers with the replacement server's certificate, that the JVM trusts
            server.useHttps(Server.start().tls.socketFactory, true)
            System.setProperty("https.proxyHost", server.hostName)
            System.setProperty("https.proxyPort", server.port.toString())
            try {
                // Queue order matters: this response answers the CONNECT and then switches the
                // socket to TLS, and the next two bodies answer the two calls.
                server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END))
                repeat(2) { server.enqueue(MockResponse().setBody("""{"status":0,"message":"","response":[]}""")) }
                val api = RetrofitFactory.instance.create(UserApi::class.java)

                // With an empty token the header is still sent, with an empty value, as the
                // asserts below show.
                AppPrefsUtils.putString(Constant.KEY_SP_TOKEN, "")
                api.findCountryPhone().toBlocking().first()
                assertEquals("CONNECT api.service.example:443 HTTP/1.1", server.takeRequest().requestLine)
                val anonymous = server.takeRequest()
                assertEquals("POST /common/region-code HTTP/1.1", anonymous.requestLine)
                assertEquals("", anonymous.getHeader("Access-Token"))
                assertEquals("", anonymous.getHeader("Device-ID"))

                // Headers are read from preferences on each request, so changing the token changes
                // the next call's header. The test expects that call on the same tunnel, with no
                // second CONNECT.
                AppPrefsUtils.putString(Constant.KEY_SP_TOKEN, "t-123")
                api.findCountryPhone().toBlocking().first()
                val signedIn = server.takeRequest()
                assertEquals("t-123", signedIn.getHeader("Access-Token"))
                assertEquals("Android", signedIn.getHeader("Platform"))
            } finally {
                System.clearProperty("https.proxyHost")
                System.clearProperty("https.proxyPort")
                AppPrefsUtils.putString(Constant.KEY_SP_TOKEN, "")
            }
        }
    }

    @Test
    fun baseFuncUnwrapsSuccessAndFailsOtherwise() {
        val ok = Observable.just(Think(0, "", "data")).flatMap(BaseFunc<String>()).toBlocking().first()
        assertEquals("data", ok)
        // materialize turns the error into a notification, so first() returns it instead of
        // throwing.
        val failed = Observable.just(Think(1, "bad", "data")).flatMap(BaseFunc<String>())
            .materialize().toBlocking().first()
        assertTrue(failed.isOnError)
    }

    @Test
    fun baseSubscriberTellsTheViewWhatWentWrong() {
        val view = RecordingView()
        // For an HTTP error with a JSON body, the view first hides loading and then gets the
        // body's message.
        object : BaseSubscriber<String>(view) {}.onError(httpError(422, """{"status":1,"message":"验证码错误","response":null}"""))
        assertEquals(listOf("hide", "error:验证码错误"), view.events)

        val other = RecordingView()
        // With no error body, only the order is fixed: hide first, then some error text.
        object : BaseSubscriber<String>(other) {}.onError(RuntimeException("offline"))
        assertEquals("hide", other.events[0])
        assertTrue(other.events[1].startsWith("error:"))
    }

    @Test
    fun unauthorisedClearsTheTokenAndAsksForLoginOnce() {
        AppPrefsUtils.putString(Constant.KEY_SP_TOKEN, "stale")
        // Reset so the first 401 can ask for a login; the second, identical 401 must not ask
        // again.
        App.isNeedLogin = false
        val view = RecordingView()
        val body = """{"status":401,"message":"请登录","response":null}"""
        object : BaseSubscriber<String>(view) {}.onError(httpError(401, body))
        object : BaseSubscriber<String>(view) {}.onError(httpError(401, body))
        assertEquals(1, view.events.count { it == "login" })
        assertEquals("", AppPrefsUtils.getString(Constant.KEY_SP_TOKEN))
    }
}
