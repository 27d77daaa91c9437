package testsupport

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays Android's part for the app under Robolectric: starts the manifest's launcher activity, then every
 * activity the app starts, keeps them on a back stack, hands a finished screen's result to the one below, lets
 * the [device] answer the camera, album, crop and permission requests, runs the main looper while the replacement
 * server answers, and hands a user's clicks, typing and back presses to what shows on top (a dialog or popup
 * window over the screen, or the screen).
 */
class AppHost {
    val app = RuntimeEnvironment.getApplication()
    val device = Device(app)
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var toasts = 0

    val current: Activity get() = stack.last().get()

    init {
        // a screen started for a result hands it back before its caller resumes, as the system does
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
    }

    /** Starts the launcher activity named in the manifest (or [intent]). */
    fun launch(intent: Intent? = null): AppHost {
        Server.start()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        open((intent ?: main).setClassName(app.packageName, info.name))
        return settle()
    }

    /**
     * Starts the activity an Intent names, as the system does: FLAG_ACTIVITY_CLEAR_TOP closes the screens above an
     * open one of its class (and that one too, unless FLAG_ACTIVITY_SINGLE_TOP hands it the Intent); a screen that
     * finishes in onCreate is never resumed.
     */
    fun open(intent: Intent): AppHost {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val target = stack.indexOfLast { it.get().javaClass == cls }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && target >= 0) {
            val single = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
            stack.last().pause().stop()
            while (stack.size > target + 1) stack.removeAt(stack.size - 1).destroy()
            if (single) { stack.last().newIntent(intent).restart().resume(); return this }
            stack.removeAt(stack.size - 1).destroy()
        } else stack.lastOrNull()?.pause()?.stop()
        val screen = Robolectric.buildActivity(cls, intent).create()
        if (screen.get().isFinishing) { screen.destroy(); stack.lastOrNull()?.restart()?.resume(); return this }
        stack.add(screen.start().postCreate(null).resume().visible().topActivityResumed(true))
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
            if (next != null && next.component?.packageName == app.packageName) open(next)
            else if (next != null && stack.isNotEmpty()) device.answer(current, next)
            val top = stack.lastOrNull()
            stack.filter { it !== top && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
            if (top != null && top.get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            }
            stack.lastOrNull()?.let { device.allow(it.get()) }
        }
        return this
    }

    private fun activityOf(c: android.content.Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { activityOf(it.baseContext) }

    /** The showing dialogs and popup window of the screen on top, bottom to top. */
    private fun overlays(): List<Any> = ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) === current } +
        listOfNotNull(shadowOf(app).latestPopupWindow?.takeIf { it.isShowing && activityOf(it.contentView.context) === current })

    private fun root(window: Any): View = when (window) {
        is android.app.Dialog -> window.window!!.decorView
        is android.widget.PopupWindow -> window.contentView.rootView
        else -> (window as Activity).window.decorView
    }

    /** What shows, top first: the popup and dialogs over the screen, then the screen. */
    private fun windows(): List<View> = (listOf<Any>(current) + overlays()).map { root(it) }.reversed()

    fun <T : View> view(id: String): T {
        val res = app.resources.getIdentifier(id, "id", app.packageName).takeIf { it != 0 } ?: app.resources.getIdentifier(id, "id", "android")
        return windows().firstNotNullOfOrNull { it.findViewById<T>(res) } ?: error("no view $id on ${current.javaClass.simpleName}")
    }

    fun click(id: String): AppHost { view<View>(id).performClick(); return settle() }

    /** Types [text] into the field [id], the cursor left at its end as a keyboard does. */
    fun type(id: String, text: String): AppHost { view<EditText>(id).apply { setText(text); setSelection(length()) }; return settle() }

    /** Presses the keyboard's action key (search, send, done) while the field [id] is being typed into. */
    fun enter(id: String): AppHost {
        val field = view<TextView>(id)
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        field.onEditorAction(if (action == EditorInfo.IME_ACTION_UNSPECIFIED) EditorInfo.IME_ACTION_DONE else action)
        return settle()
    }

    /** Back closes a dialog or popup window first, then the screen. */
    fun back(): AppHost {
        when (val top = overlays().lastOrNull()) {
            is android.app.Dialog -> top.onBackPressed()
            is android.widget.PopupWindow -> top.dismiss()
            else -> current.onBackPressed()
        }
        return settle()
    }

    /**
     * A finger on what shows [text], top window first: a view with that text or description (touched near its start,
     * off the links further on), or the link that reads so in a text. The view under the finger takes the touch.
     */
    fun tap(text: String): AppHost {
        fun link(v: TextView): Int? = (v.text as? Spanned)?.let { sp -> sp.getSpans(0, sp.length, ClickableSpan::class.java)
            .firstOrNull { sp.substring(sp.getSpanStart(it), sp.getSpanEnd(it)).contains(text) }?.let { sp.indexOf(text, sp.getSpanStart(it)) } }
        fun find(v: View): Pair<View, Int?>? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text || v.contentDescription?.toString() == text -> v to null
            v is TextView -> link(v)?.let { v to it }
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        val (v, offset) = windows().firstNotNullOfOrNull { find(it) } ?: error("nothing shows \"$text\"")
        if (!v.getGlobalVisibleRect(Rect())) { v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); settle() }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        var x = at[0] + minOf(v.width / 2f, 20f); var y = at[1] + v.height / 2f
        if (offset != null) (v as TextView).layout.let { l ->
            val line = l.getLineForOffset(offset)
            x = at[0] + v.totalPaddingLeft + (l.getPrimaryHorizontal(offset) + l.getPrimaryHorizontal(offset + 1)) / 2
            y = at[1] + v.totalPaddingTop + (l.getLineTop(line) + l.getLineBottom(line)) / 2f
        }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(t, t, action, x, y, 0).also { v.rootView.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return settle()
    }

    /** The screen's visible views, one a line, with their ids and texts; then its dialogs and popup, and a new toast. */
    fun screen(): String {
        val out = StringBuilder("=== ${current.javaClass.simpleName} ===\n")
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id > 0) runCatching { "#" + app.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
            val text = (v as? TextView)?.let { t -> (t.text ?: "").toString().ifEmpty { t.hint?.let { "hint:$it" } ?: "" } }
                ?.ifEmpty { null } ?: v.contentDescription?.let { "desc:$it" } ?: ""
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(' ').append(id)
            if (text.isNotEmpty()) out.append(" \"").append(text.replace('\n', ' ')).append('"')
            out.append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(current.window.decorView, 0)
        for (w in overlays()) { out.append("--- ${w.javaClass.simpleName} over it ---\n"); walk(root(w), 1) }
        if (ShadowToast.shownToastCount() > toasts) { toasts = ShadowToast.shownToastCount(); out.append("toast \"${ShadowToast.getTextOfLatestToast()}\"\n") }
        return out.toString()
    }

    /** Saves what the screen shows as a PNG: the screen, dimmed under its dialogs and popup where they show. */
    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (w in overlays()) {
            val v = root(w)
            val lp = v.layoutParams as? WindowManager.LayoutParams
            val g = lp?.gravity ?: Gravity.CENTER
            if (w is android.app.Dialog) canvas.drawColor(Color.argb(110, 0, 0, 0))
            val x = if (g and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL || g == Gravity.CENTER || g == 0) (bitmap.width - v.width) / 2 else lp?.x ?: 0
            val y = when {
                g and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM -> bitmap.height - v.height
                g and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP -> lp?.y ?: 0
                else -> (bitmap.height - v.height) / 2
            }
            canvas.save(); canvas.translate(x.toFloat(), y.toFloat()); v.draw(canvas); canvas.restore()
        }
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
