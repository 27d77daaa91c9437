/*
 * Loads a URL into an ImageView with Glide, bound to the given context.
 */
package com.kotlin.common.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

object GlideUtils {

    fun loadUrlImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
