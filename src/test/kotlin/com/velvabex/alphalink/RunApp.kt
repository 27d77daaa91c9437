package com.velvabex.alphalink

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.AppHost
import java.io.File

/**
 * The app's start (README): Robolectric as the device. The replacement server starts, then the application
 * class and the launcher activity of the manifest, then every activity the app starts in turn. Each screen is
 * printed as its view tree and saved as target/screens/NN-Name.png. A user's input comes from -Dinput, commands
 * split by ';': click ID | tap TEXT (what shows that text, e.g. a tab) | type ID TEXT | back | wait SECONDS. The app's preferences are kept in target/app-data,
 * so a second run is a later run.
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
            val words = command.split(' ', limit = 3)
            when (words[0]) {
                "click" -> host.click(words[1])
                "tap" -> tap(host, command.substringAfter(' '))
                "type" -> host.type(words[1], words.getOrElse(2) { "" })
                "back" -> host.back()
                "wait" -> host.settle(words[1].toLong())
                else -> println("unknown command: $command")
            }
            show()
        }
        host.settle(3)
        show()
        prefs.copyRecursively(kept, overwrite = true)
    }

    /** Clicks the nearest clickable view around the first visible one that shows [text]. */
    private fun tap(host: AppHost, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var v = find(host.current.window.decorView) ?: return println("nothing shows \"$text\"")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        host.settle()
    }
}
