// Replaces AnkoInternals.createIntent of Anko Commons 0.10.8 (JCenter only): an Intent for the
// class with the pairs as extras.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import org.jetbrains.anko.bundleOf

object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
        return intent
    }
}
