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
    /** Screens paused as they left the front, to be stopped by [settle]. */
    private val leaving = ArrayList<ActivityController<out Activity>>()
    private var toasts = 0
    /** What the app threw while a result was handed back; the step that caused it fails with it. */
    private var crash: Throwable? = null
    private var frame: Canvas? = null

    val current: Activity get() = stack.last().get()

    init {
        // a screen started for a result hands it back before its caller resumes, as the system does
        var closed: Activity? = null
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(a: Activity) { if (a.isFinishing) closed = a }
            override fun onActivityPreResumed(a: Activity) {
                val c = closed ?: return
                closed = null
                // Robolectric refuses a screen that wasn't started for a result; what else is thrown is the app's
                try { shadowOf(a).receiveResult(c.intent, shadowOf(c).resultCode, shadowOf(c).resultIntent) }
                catch (e: RuntimeException) { if (e.message?.startsWith("No intent matches") != true) crash = e.cause ?: e }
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
     * finishes in onCreate is never resumed. The old screen pauses first and stops once the new one is in ([settle]).
     */
    fun open(intent: Intent): AppHost {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val target = stack.indexOfLast { it.get().javaClass == cls }
        stack.lastOrNull()?.pause()?.let { leaving.add(it); device.hideKeyboard(it.get()) }
        val clear = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && target >= 0
        val single = clear && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (clear) while (stack.size > target + (if (single) 1 else 0)) stack.removeAt(stack.size - 1).let { if (it !in leaving) it.destroy() }
        if (single) { front(stack.last().newIntent(intent)); return this }
        val screen = Robolectric.buildActivity(cls, intent).create()
        if (screen.get().isFinishing) { screen.destroy(); stack.lastOrNull()?.let { front(it) }; return this }
        stack.add(screen.start().postCreate(null).resume().visible().topActivityResumed(true))
        return this
    }

    /** Brings a screen back to the front: one only paused resumes, a stopped one restarts first. */
    private fun front(screen: ActivityController<out Activity>) { if (!leaving.remove(screen)) screen.restart(); screen.resume() }

    /** Runs the main looper (and [seconds] of its clock) until the server's answers and new screens are in. */
    fun settle(seconds: Long = 0): AppHost {
        val looper = shadowOf(Looper.getMainLooper())
        if (seconds > 0) looper.idleFor(Duration.ofSeconds(seconds))
        var rounds = 0
        while (rounds++ < 40 || leaving.isNotEmpty()) {
            Thread.sleep(25)
            looper.idle()
            // the screens that left the front stop (and go, when closed) once the new front has been idle, as on a phone
            leaving.forEach { it.stop(); if (it !in stack) it.destroy() }
            leaving.clear()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName == app.packageName) open(next)
            else if (next != null && stack.isNotEmpty()) device.answer(current, next)
            val top = stack.lastOrNull()
            stack.filter { it !== top && it.get().isFinishing }.forEach { stack.remove(it); if (it !in leaving) it.destroy() }
            if (top != null && top.get().isFinishing) {
                device.hideKeyboard(top.get())
                leaving.add(stack.removeAt(stack.size - 1).pause())
                stack.lastOrNull()?.let { front(it) }
            }
            stack.lastOrNull()?.let { device.allow(it.get()); if (device.keyboard(it.get())) looper.idleFor(Duration.ofMillis(50)) }
            if (stack.isNotEmpty() && frame()) looper.idleFor(Duration.ofMillis(50))
        }
        crash?.let { crash = null; throw IllegalStateException("the app crashed taking a result: $it", it) }
        return this
    }

    /** Draws what shows, as the display does on a frame, when any of it asked to be drawn; scrolls run on while drawn. */
    private fun frame(): Boolean {
        val roots = windows()
        if (roots.none { it.isDirty }) return false
        val screen = current.window.decorView
        val canvas = frame?.takeIf { it.width == screen.width && it.height == screen.height }
            ?: Canvas(Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)).also { frame = it }
        roots.forEach { it.draw(canvas) }
        return true
    }

    private fun activityOf(c: android.content.Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { activityOf(it.baseContext) }

    /** The showing dialogs and popup window of the screen on top, bottom to top. */
    private fun overlays(): List<Any> = ShadowDialog.getShownDialogs().distinct().filter { it.isShowing && activityOf(it.context) === current } +
        listOfNotNull(shadowOf(app).latestPopupWindow?.takeIf { it.isShowing && activityOf(it.contentView.context) === current })

    private fun root(window: Any): View = when (window) {
        is android.app.Dialog -> window.window!!.decorView
        is android.widget.PopupWindow -> window.contentView.rootView
        else -> (window as Activity).window.decorView
    }

    /** What shows, top first: the popup and dialogs over the screen, then the screen. */
    private fun windows(): List<View> = (listOf<Any>(current) + overlays()).map { root(it) }.reversed()

    /** What a finger reaches: the windows down to the top dialog, which holds the touches while it shows. */
    private fun touchable(): List<View> = (listOf<Any>(current) + overlays()).reversed().let { all ->
        all.take(all.indexOfFirst { it is android.app.Dialog }.let { if (it < 0) all.size else it + 1 }) }.map { root(it) }

    /**
     * The shown views that [match] takes, with what it says of each, in what a finger reaches: those really on the
     * screen first (not on a pager's page aside or scrolled away), top window first.
     */
    private fun <T : Any> seek(match: (View) -> T?): List<Pair<View, T>> {
        fun walk(v: View): List<Pair<View, T>> = if (v.visibility != View.VISIBLE) listOf() else
            listOfNotNull(match(v)?.let { v to it }) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: listOf())
        return touchable().flatMap { walk(it) }.sortedBy { !it.first.getGlobalVisibleRect(Rect()) }
    }

    /** The [n]th (from 1) of what [seek] found for [what]. */
    private fun <T> List<T>.nth(n: Int, what: String): T = getOrNull(n - 1)
        ?: error(if (isEmpty()) "nothing shows $what on ${current.javaClass.simpleName}" else "only $size show $what")

    /** The [n]th shown view whose id has the name [id] (the app's, else the system's, as the screen prints it). */
    private fun shown(id: String, n: Int): View {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        return seek { v -> v.takeIf { res != 0 && it.id == res } }.ifEmpty {
            seek { v -> v.takeIf { it.id ushr 24 != 0 && runCatching { app.resources.getResourceEntryName(it.id) }.getOrNull() == id } }
        }.nth(n, id).first
    }

    fun <T : View> view(id: String): T {
        val res = app.resources.getIdentifier(id, "id", app.packageName).takeIf { it != 0 } ?: app.resources.getIdentifier(id, "id", "android")
        return windows().firstNotNullOfOrNull { it.findViewById<T>(res) } ?: error("no view $id on ${current.javaClass.simpleName}")
    }

    /** Presses the [n]th view [id] that shows; a disabled one refuses, as under a finger. */
    fun click(id: String, n: Int = 1): AppHost {
        val v = shown(id, n)
        check(v.isEnabled) { "$id is disabled" }
        v.performClick(); return settle()
    }

    /** Types [text] into the [n]th field [id], the cursor left at its end as a keyboard does. */
    fun type(id: String, text: String, n: Int = 1): AppHost {
        (shown(id, n) as EditText).apply { device.typeInto(this); setText(text); setSelection(length()) }; return settle()
    }

    /** Presses the keyboard's action key (search, send, done) while the field [id] is being typed into. */
    fun enter(id: String): AppHost {
        val field = view<TextView>(id)
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        field.onEditorAction(if (action == EditorInfo.IME_ACTION_UNSPECIFIED) EditorInfo.IME_ACTION_DONE else action)
        return settle()
    }

    /** Back closes the keyboard first, then a dialog or popup window, then the screen. */
    fun back(): AppHost {
        if (device.keyboardShows) { device.hideKeyboard(current); return settle() }
        when (val top = overlays().lastOrNull()) {
            is android.app.Dialog -> top.onBackPressed()
            is android.widget.PopupWindow -> top.dismiss()
            else -> current.onBackPressed()
        }
        return settle()
    }

    /**
     * A finger on the [n]th of what shows [text] (see [seek]): a view with that text or description (touched near its
     * start, off the links further on), or the link that reads so in a text. The view under the finger takes the touch.
     */
    fun tap(text: String, n: Int = 1): AppHost {
        fun link(v: TextView): Int? = (v.text as? Spanned)?.let { sp -> sp.getSpans(0, sp.length, ClickableSpan::class.java)
            .firstOrNull { sp.substring(sp.getSpanStart(it), sp.getSpanEnd(it)).contains(text) }?.let { sp.indexOf(text, sp.getSpanStart(it)) } }
        val (v, offset) = seek { v -> when {
            v is TextView && v.text.toString() == text || v.contentDescription?.toString() == text -> -1
            v is TextView -> link(v)
            else -> null
        } }.nth(n, "\"$text\"")
        if (!v.getGlobalVisibleRect(Rect())) { v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); settle() }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        var x = at[0] + minOf(v.width / 2f, 20f); var y = at[1] + v.height / 2f
        if (offset >= 0) (v as TextView).layout.let { l ->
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

    /**
     * A finger put on the middle of the [n]th view [id], drawn [dx], [dy] dp over a fifth of a second and held still
     * before it lifts (no fling): a list pulled to refresh, a wheel turned.
     */
    fun drag(id: String, dx: Float, dy: Float, n: Int = 1): AppHost {
        val v = shown(id, n)
        val d = v.resources.displayMetrics.density
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val looper = shadowOf(Looper.getMainLooper())
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, f: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f + dx * d * f, at[1] + v.height / 2f + dy * d * f, 0)
            .also { v.rootView.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..10) { looper.idleFor(Duration.ofMillis(20)); touch(MotionEvent.ACTION_MOVE, i / 10f) }
        looper.idleFor(Duration.ofMillis(100)); touch(MotionEvent.ACTION_MOVE, 1f); touch(MotionEvent.ACTION_UP, 1f)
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
