package cn.teltenor.common.rx

/**
 * A reply whose Think.status is not success. BaseSubscriber shows its msg.
 */
class BaseException(val status: Int, val msg: String) : Throwable(msg)
