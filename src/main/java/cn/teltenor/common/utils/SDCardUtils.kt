package cn.teltenor.common.utils

import java.io.File
import java.util.UUID

import cn.teltenor.common.App

object SDCardUtils {

    /**
     * The app's image folder (in its external files dir, or internal when there is none), ending
     * with a separator so a file name can be appended.
     */
    fun getLaolaDirByIMGPath(): String {
        val root = App.context.getExternalFilesDir(null) ?: App.context.filesDir
        return root.absolutePath + "/alphalink/img/"
    }

    /**
     * Makes the folder and its parents if needed; true when it exists afterwards.
     */
    fun createFolder(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /**
     * A unique file name without extension: time in milliseconds plus a random part, so names made
     * in the same millisecond still differ.
     */
    fun getFileName(): String {
        return System.currentTimeMillis().toString() + "_" + UUID.randomUUID().toString().substring(0, 8)
    }
}
