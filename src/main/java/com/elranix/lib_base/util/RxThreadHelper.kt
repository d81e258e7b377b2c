/*
 * Builds an RxJava transformer that subscribes upstream on the io scheduler, delivers results on
 * the Android main thread, and hands each subscription's Disposable to the given ViewModel through
 * addSubscribe; with a null ViewModel nothing is registered.
 */
package com.elranix.lib_base.util

import com.elranix.lib_base.base.BaseViewModel
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxThreadHelper {
    /** 在 io 线程请求、主线程回调；请求随 ViewModel 一起取消 */
    fun <T> rxSchedulerHelper(vm: BaseViewModel<*>?): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d -> vm?.addSubscribe(d) }
    }
}
