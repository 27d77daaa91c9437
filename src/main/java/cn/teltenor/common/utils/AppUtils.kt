package cn.teltenor.common.utils

object AppUtils {

    /**
     * Compares dotted versions part by part as numbers ("2.10" is above "2.9"); a missing or
     * non-numeric part counts as 0. Returns -1 when v1 is older, 0 when equal, 1 when newer.
     */
    fun compareVersion(v1: String, v2: String): Int {
        val parts1 = v1.split(".")
        val parts2 = v2.split(".")
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val n1 = parts1.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val n2 = parts2.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (n1 != n2) {
                return if (n1 < n2) -1 else 1
            }
        }
        return 0
    }
}
