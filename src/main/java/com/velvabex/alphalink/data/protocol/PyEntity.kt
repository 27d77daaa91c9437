/*
 * Contract for items that expose a pinyin string through getPinyins.
 */
package com.velvabex.alphalink.data.protocol

interface PyEntity {

    fun getPinyins(): String
}
