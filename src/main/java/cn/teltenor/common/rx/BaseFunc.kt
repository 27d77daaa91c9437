package cn.teltenor.common.rx

import cn.teltenor.common.data.protocol.Think

import rx.Observable
import rx.functions.Func1

/**
 * Unwraps Think.response when status is 0 (success); any other status becomes a BaseException
 * carrying the server's message.
 */
class BaseFunc<T> : Func1<Think<T>, Observable<T>> {
    override fun call(t: Think<T>): Observable<T> {
        if (t.status != 0) {
            return Observable.error(BaseException(t.status, t.message))
        }
        return Observable.just(t.response)
    }
}
