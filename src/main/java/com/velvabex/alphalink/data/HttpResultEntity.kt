package com.velvabex.alphalink.data

//接收服务端的数据 Entity 类
data class HttpResultEntity<T>(
    private val status: Int = 0,
    private val message: String = "",
    private val response: T
)
