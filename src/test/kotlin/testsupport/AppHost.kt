package testsupport

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays Android's part for the app under Robolectric: starts the manifest's launcher activity, then every
 * activity the app starts, keeps them on a back stack, runs the main looper while the replacement server
 * answers, and hands a user's clicks, typing and back presses to the screen on top.
 */
class AppHost {
    val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    val current: Activity get() = stack.last().get()

    /** Starts the launcher activity named in the manifest (or [intent]). */
    fun launch(intent: Intent? = null): AppHost {
        Server.start()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        open((intent ?: main).setClassName(app.packageName, info.name))
        return settle()
    }

    /** Starts the activity an Intent names, as the system does when nothing else started it. */
    fun open(intent: Intent): AppHost {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        return this
    }

    /** From now on a screen started for a result hands it back before its caller resumes, as the system does. */
    fun handBackResults(): AppHost {
        var closed: Activity? = null
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(a: Activity) { if (a.isFinishing) closed = a }
            override fun onActivityPreResumed(a: Activity) {
                val c = closed ?: return
                closed = null
                runCatching { shadowOf(a).receiveResult(c.intent, shadowOf(c).resultCode, shadowOf(c).resultIntent) }
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        return this
    }

    /** Runs the main looper (and [seconds] of its clock) until the server's answers and new screens are in. */
    fun settle(seconds: Long = 0): AppHost {
        val looper = shadowOf(Looper.getMainLooper())
        if (seconds > 0) looper.idleFor(Duration.ofSeconds(seconds))
        repeat(40) {
            Thread.sleep(25)
            looper.idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) open(next)
            val top = stack.lastOrNull()
            if (top != null && top.get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            }
        }
        return this
    }

    fun <T : View> view(id: String): T {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        return current.findViewById<T>(res) ?: error("no view $id on ${current.javaClass.simpleName}")
    }

    fun click(id: String): AppHost { view<View>(id).performClick(); return settle() }

    fun type(id: String, text: String): AppHost { view<EditText>(id).setText(text); return settle() }

    fun back(): AppHost { current.onBackPressed(); return settle() }

    /** The screen's visible views, one a line, with their ids and texts. */
    fun screen(): String {
        val out = StringBuilder("=== ${current.javaClass.simpleName} ===\n")
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id > 0) runCatching { "#" + app.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
            val text = (v as? TextView)?.let { t -> (t.text ?: "").toString().ifEmpty { t.hint?.let { "hint:$it" } ?: "" } } ?: ""
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(' ').append(id)
            if (text.isNotEmpty()) out.append(" \"").append(text.replace('\n', ' ')).append('"')
            out.append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(current.window.decorView, 0)
        return out.toString()
    }

    /** Saves what the screen shows as a PNG. */
    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
