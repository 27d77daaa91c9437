package com.velvabex.alphalink

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.AppHost
import testsupport.Server
import java.io.File

/**
 * The app's start (README): Robolectric as the device. The replacement server starts, then the application
 * class and the launcher activity of the manifest, then every activity the app starts in turn. Each screen is
 * printed as its view tree and saved as target/screens/NN-Name.png. A user's input comes from -Dinput, commands
 * split by ';': click ID | tap TEXT (a finger on what shows that text or description, e.g. a tab, in a dialog or popup
 * first) | type ID TEXT (sms:PHONE stands for the code last sent to PHONE) | drag ID DX DY (dp) | enter ID (the
 * keyboard's action key) | photo FILE (an image of the user's put into the album) | location LAT LNG | push ACTION ID
 * NAME=VALUE... (a push notification tapped) | back | wait SECONDS; ID@N or TEXT@N is the N-th that shows. The device
 * allows the app's permission requests and answers its camera, album and crop Intents. The app's preferences are kept
 * in target/app-data, so a second run is a later run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    @Test
    fun run() {
        val host = AppHost()
        val prefs = File(host.app.dataDir, "shared_prefs")
        val kept = File("target/app-data/shared_prefs")
        if (kept.exists()) kept.copyRecursively(prefs, overwrite = true)
        var shot = 0
        var last = ""
        fun show() {
            val screen = host.screen()
            if (screen == last) return
            last = screen
            println(screen)
            val file = File("target/screens/%02d-%s.png".format(++shot, host.current.javaClass.simpleName))
            host.screenshot(file)
            println("(screenshot: $file)\n")
        }
        host.launch()
        show()
        for (command in System.getProperty("input", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $command")
            // ID@N or TEXT@N: the N-th of those that show
            fun nth(what: String) = Regex("(.+)@(\\d+)").matchEntire(what)?.destructured?.let { (w, n) -> w to n.toInt() } ?: (what to 1)
            try {
                // "sms:PHONE" is the code the server last sent to that phone, as the user reads it off the SMS
                val words = command.replace(Regex("sms:(\\d+)")) { Server.smsCode(it.groupValues[1]) }.split(' ', limit = 3)
                when (words[0]) {
                    "click" -> nth(words[1]).let { (id, n) -> host.click(id, n) }
                    "tap" -> nth(command.substringAfter(' ')).let { (text, n) -> host.tap(text, n) }
                    "type" -> nth(words[1]).let { (id, n) -> host.type(id, words.getOrElse(2) { "" }, n) }
                    "drag" -> nth(words[1]).let { (id, n) -> val d = words[2].split(' '); host.drag(id, d[0].toFloat(), d[1].toFloat(), n) }
                    "enter" -> host.enter(words[1])
                    "photo" -> host.device.photo(File(command.substringAfter(' ')))
                    "location" -> { host.device.location(words[1].toDouble(), words[2].toDouble()); host.settle() }
                    "push" -> { val p = command.split(' ').drop(3).associate { it.substringBefore('=') to it.substringAfter('=') }
                        host.device.push(words[1], words[2].substringBefore(' '), p); host.settle() }
                    "back" -> host.back()
                    "wait" -> host.settle(words[1].toLong())
                    else -> println("unknown command: $command")
                }
            } catch (e: Exception) {
                println("! ${e.message ?: e}")
            }
            show()
        }
        host.settle(3)
        show()
        prefs.copyRecursively(kept, overwrite = true)
    }
}
