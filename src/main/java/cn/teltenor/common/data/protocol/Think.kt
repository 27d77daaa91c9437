package cn.teltenor.common.data.protocol

/**
 * Response envelope. With out T, a Think<Sub> can be used where a Think<Super> is expected.
 */
class Think<out T>(
    //状态码
    val status:Int,
    //请求信息
    val message:String,
    //请求数据
    val response:T
)
