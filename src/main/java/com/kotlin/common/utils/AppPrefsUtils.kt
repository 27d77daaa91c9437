/*
 * Each key maps to one value in a single private preferences file, and every write goes through
 * apply, so the new value can be read at once while the disk write happens later.
 */
package com.kotlin.common.utils

import android.content.Context
import android.content.SharedPreferences

import cn.teltenor.common.App
import cn.teltenor.common.common.Constant

import com.google.gson.Gson

/**
 * SharedPreferences of the app (file Constant.TABLE_PREFS). Missing keys read as "" or false.
 */
object AppPrefsUtils {

    /**
     * This is a getter, so each access fetches the preferences again through App.context instead
     * of keeping a stored instance.
     */
    private val sp: SharedPreferences
        get() = App.context.getSharedPreferences(Constant.TABLE_PREFS, Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String): String {
        // With a non-null default, a missing key yields ""; the elvis turns any null return into
        // "" as well.
        return sp.getString(key, "") ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return sp.getBoolean(key, false)
    }

    /**
     * Stores obj as Gson JSON; getObj returns that JSON.
     */
    fun putObj(key: String, obj: Any) {
        putString(key, Gson().toJson(obj))
    }

    fun getObj(key: String): String {
        return getString(key)
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
