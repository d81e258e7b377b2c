/*
 * Adapts an RxJava Observer to two callbacks: each onNext value goes to onResult and an error goes
 * to onFailed as its message only, which can be null; subscription and completion do nothing here,
 * so disposal is left to the caller, such as RxThreadHelper's addSubscribe.
 */
package com.elranix.lib_base.extension

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** 接口请求的订阅者：结果交给 onResult，异常交给 onFailed */
abstract class ApiSubscriberHelper<T : Any> : Observer<T> {

    abstract fun onResult(t: T)

    abstract fun onFailed(msg: String?)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onResult(t)
    }

    override fun onError(e: Throwable) {
        onFailed(e.message)
    }

    override fun onComplete() {}
}
