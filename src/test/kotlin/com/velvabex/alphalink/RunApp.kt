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
 * first) | type ID TEXT (sms:PHONE stands for the code last sent to PHONE) | enter ID (the keyboard's action key) |
 * photo FILE (an image of the user's put into the album) | back | wait SECONDS. The device allows the app's permission
 * requests and answers its camera, album and crop Intents. The app's preferences are kept in target/app-data, so a
 * second run is a later run.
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
            // "sms:PHONE" is the code the server last sent to that phone, as the user reads it off the SMS
            val words = command.replace(Regex("sms:(\\d+)")) { Server.smsCode(it.groupValues[1]) }.split(' ', limit = 3)
            try {
                when (words[0]) {
                    "click" -> host.click(words[1])
                    "tap" -> host.tap(command.substringAfter(' '))
                    "type" -> host.type(words[1], words.getOrElse(2) { "" })
                    "enter" -> host.enter(words[1])
                    "photo" -> host.device.photo(File(command.substringAfter(' ')))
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
