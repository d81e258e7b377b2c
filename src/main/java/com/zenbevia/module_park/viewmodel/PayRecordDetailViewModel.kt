/*
 * Shows one payment record fetched by order number and lets the user pay it. The pay tap offers
 * Alipay or WeChat and emits the record's payInfo on the matching uc event, so the view can start
 * that payment.
 */
package com.zenbevia.module_park.viewmodel

import androidx.databinding.ObservableField
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.event.SingleLiveEvent
import java.util.Date

class PayRecordDetailViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val uc = UiChangeEvent()
    val orderNo = ObservableField("")
    val bizType = ObservableField("")
    val carNo = ObservableField("")
    /**
     * Until a record loads, this holds the time the view model was created.
     */
    val payTime = ObservableField(Date())
    val validPeriod = ObservableField("")
    val payType = ObservableField("")
    val amount = ObservableField("")

    /** 待支付、已支付 */
    val payResult = ObservableField("")
    /**
     * Set only by getRecordDetail, so a pay tap before the record loads emits the initial value.
     */
    private var payInfo = ""

    //去支付：选择支付宝或微信
    val onCopClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            choose(listOf("支付宝", "微信")) {
                // Index 0 is the first label; any other index is treated as WeChat.
                if (it == 0) uc.openAliPayEvent.value = payInfo else uc.openWxPayEvent.value = payInfo
            }
        }
    })

    inner class UiChangeEvent {
        val openAliPayEvent = SingleLiveEvent<String>()
        val openWxPayEvent = SingleLiveEvent<String>()
    }

    fun getRecordDetail(orderNo: String) {
        request(model.getPayDetail(orderNo)) {
            this.orderNo.set(it.orderNo)
            bizType.set(it.bizType)
            carNo.set(it.carNo)
            // payTime is taken as milliseconds since the epoch, as Date(long) expects.
            payTime.set(Date(it.payTime))
            validPeriod.set(it.validPeriod ?: "")
            payType.set(it.payType)
            amount.set(it.amount)
            payResult.set(it.payResult)
            payInfo = it.payInfo ?: ""
        }
    }
}
