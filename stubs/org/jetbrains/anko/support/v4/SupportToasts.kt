// Replaces Fragment.toast of Anko Support-v4 Commons 0.10.8 (JCenter only), here on an androidx
// Fragment (the library's targets the old support Fragment).
package org.jetbrains.anko.support.v4

import android.widget.Toast
import androidx.fragment.app.Fragment
import org.jetbrains.anko.toast

fun Fragment.toast(message: CharSequence): Toast = requireActivity().toast(message)
