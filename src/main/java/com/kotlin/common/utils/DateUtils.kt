package com.kotlin.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {

    private const val FORMAT_SERVER = "yyyy-MM-dd HH:mm:ss"

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Relative label for a server time "yyyy-MM-dd HH:mm:ss": 刚刚, x分钟前, x小时前, x天前 (under a
     * week), then "MM-dd" in the current year and "yyyy-MM-dd" before it. A time in the future is
     * shown as "yyyy-MM-dd HH:mm"; a string that does not parse is returned as it is.
     */
    fun totimeLabel(time: String): String {
        val date = try {
            SimpleDateFormat(FORMAT_SERVER, Locale.getDefault()).parse(time)
        } catch (e: Exception) {
            null
        } ?: return time
        val diff = System.currentTimeMillis() - date.time
        return when {
            diff < 0 -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 7 * DAY -> "${diff / DAY}天前"
            else -> {
                val then = Calendar.getInstance().apply { this.time = date }
                val sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                SimpleDateFormat(if (sameYear) "MM-dd" else "yyyy-MM-dd", Locale.getDefault()).format(date)
            }
        }
    }

    /**
     * The date part of a server birthday, as "yyyy-MM-dd". Throws ParseException if it does not
     * start with a date.
     */
    fun showBirthday(birthday: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(format.parse(birthday)!!)
    }
}
