/*
 * A single-method callback that passes the chosen country code string to implementers.
 */
package com.velvabex.alphalink.utlis

interface SelectCountryCodeClick {
    fun selectCountryCode(code: String)
}
