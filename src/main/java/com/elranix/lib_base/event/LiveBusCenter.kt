/*
 * Relays payment results between screens: PayHelper posts a PayResultEvent after a successful
 * Alipay payment, and observers registered with a lifecycle owner receive it once through one
 * shared SingleLiveEvent.
 */
package com.elranix.lib_base.event

import androidx.lifecycle.LifecycleOwner

/** 支付结果，payType 100：支付宝支付成功，101：微信支付成功 */
class PayResultEvent(val payType: Int)

/** 跨界面的事件 */
object LiveBusCenter {
    private val payResult = SingleLiveEvent<PayResultEvent>()

    fun postPayResultEvent(event: PayResultEvent) {
        // postValue hands the value to the main thread, so this may be called from a worker
        // thread, as openAlipay does; two posts before the main thread runs deliver only the later
        // one.
        payResult.postValue(event)
    }

    fun observePayResultEvent(owner: LifecycleOwner, func: (PayResultEvent) -> Unit) {
        payResult.observe(owner) { func(it) }
    }
}
