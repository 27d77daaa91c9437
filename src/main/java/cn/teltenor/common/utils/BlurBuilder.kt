package cn.teltenor.common.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView

/**
 * Keeps a snapshot of one screen (taken before another screen opens over it) and gives blurred
 * copies of it as that screen's backdrop.
 */
object BlurBuilder {

    private const val SCALE = 8
    private const val RADIUS = 4

    private var snapshot: Bitmap? = null
    private var blurred: Bitmap? = null

    /**
     * Draws the activity's window into a bitmap and keeps it without the status bar area. Nothing
     * is taken while the window has no size.
     */
    fun snapShotWithoutStatusBar(activity: Activity) {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) {
            return
        }
        val full = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(full))
        val top = CommonUtils.getSystemStatusBarHeight().coerceIn(0, view.height - 1)
        snapshot?.recycle()
        blurred = null
        snapshot = Bitmap.createBitmap(full, 0, top, view.width, view.height - top)
        if (snapshot !== full) {
            full.recycle()
        }
    }

    /**
     * True while a snapshot is kept, i.e. blur has something to blur.
     */
    fun isBlurFlag(): Boolean = snapshot != null

    /**
     * A blurred copy of the snapshot sized to the view (to the snapshot when the view has no size
     * yet), or null without a snapshot. The snapshot is scaled down, box blurred and scaled back.
     */
    fun blur(view: ImageView): Bitmap? {
        val source = snapshot ?: return null
        val width = if (view.width > 0) view.width else source.width
        val height = if (view.height > 0) view.height else source.height
        val small = Bitmap.createScaledBitmap(source, maxOf(1, width / SCALE), maxOf(1, height / SCALE), true)
            .copy(Bitmap.Config.ARGB_8888, true)
        boxBlur(small, RADIUS)
        blurred?.recycle()
        blurred = Bitmap.createScaledBitmap(small, width, height, true)
        if (blurred !== small) {
            small.recycle()
        }
        return blurred
    }

    /**
     * Frees the snapshot and the last blurred bitmap.
     */
    fun recycle() {
        snapshot?.recycle()
        snapshot = null
        blurred?.recycle()
        blurred = null
    }

    /**
     * Two passes (rows, then columns) of a moving average over 2 * radius + 1 pixels, per channel.
     */
    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        blurPass(pixels, temp, w, h, radius, 1, w)
        blurPass(temp, pixels, h, w, radius, w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Blurs lines of length len; step is the distance between neighbours on a line, lineStep the
     * distance between the starts of two lines.
     */
    private fun blurPass(src: IntArray, dst: IntArray, len: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        val window = 2 * radius + 1
        for (line in 0 until lines) {
            val start = line * lineStep
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            for (k in -radius..radius) {
                val p = src[start + k.coerceIn(0, len - 1) * step]
                a += p ushr 24
                r += (p shr 16) and 0xff
                g += (p shr 8) and 0xff
                b += p and 0xff
            }
            for (i in 0 until len) {
                dst[start + i * step] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = src[start + (i - radius).coerceIn(0, len - 1) * step]
                val add = src[start + (i + radius + 1).coerceIn(0, len - 1) * step]
                a += (add ushr 24) - (out ushr 24)
                r += ((add shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (add and 0xff) - (out and 0xff)
            }
        }
    }
}
