/*
 * LiveData for one-off screen events: setValue raises a pending flag, and the wrapped observer
 * forwards a value only if it can clear that flag, so an observer that starts again later gets no
 * old value replayed.
 */
package com.elranix.lib_base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** 只通知一次的 LiveData，用于界面事件 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag is shared by all observers, so when several observe, only the first one called for
     * a value receives it.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T?) {
        // postValue also ends in setValue on the main thread, so posted values raise the flag too.
        pending.set(true)
        super.setValue(value)
    }

    fun call() {
        value = null
    }
}
