package testsupport

import appserver.AppServer

/**
 * The app's replacement server (stubs/appserver), started once per test class loader on a free port. Every call of
 * [start] points the JVM's HTTP proxy properties at it again, since other tests may clear them.
 */
object Server {
    private val app: AppServer by lazy { AppServer.startAsProxy() }

    fun start(): AppServer = app.useAsProxy()

    /** The code the server "sent" by SMS to [phone] (it also prints it to its log). */
    fun smsCode(phone: String): String = start().smsCode(phone) ?: error("no SMS code was sent to $phone")
}
