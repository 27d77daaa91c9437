/*
 * Place record whose id defaults to the next value of a shared counter, starting at 0.
 */
package com.velvabex.alphalink.data

data class Spot(val id: Long = counter++, val name: String, val city: String, val url: String) {
    companion object {
        /**
         * A Spot built with an explicit id leaves this counter unchanged.
         */
        private var counter: Long = 0
    }
}
