package cn.teltenor.common.rx

import cn.teltenor.common.data.protocol.Think

import rx.Observable
import rx.functions.Func1

/**
 * Like BaseFunc, but a success gives true instead of the response.
 */
class BaseFuncBoolean<T> : Func1<Think<T>, Observable<Boolean>> {
    override fun call(t: Think<T>): Observable<Boolean> {
        if (t.status != 0) {
            return Observable.error(BaseException(t.status, t.message))
        }
        return Observable.just(true)
    }
}
