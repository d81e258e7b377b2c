/*
 * Prices the renewal of one card. setCard shows the card and computes a one-month renewal, and
 * each month count then recomputes the validity period and the total. Paying sends the card id and
 * month count as JSON and hands the order to payOrder.
 */
package com.zenbevia.module_park.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.blankj.utilcode.util.GsonUtils
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.MonthCardListBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RenewCardViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val vehicleNo = ObservableField("")
    val areaName = ObservableField("")

    /** 续费后的有效期 */
    val validPeriod = ObservableField("")
    val totalAmount = ObservableFloat(0f)
    val canPay = ObservableBoolean(false)
    /**
     * Set by setCard; setMonths and onPayClick throw until then.
     */
    private lateinit var card: MonthCardListBean.Data
    private var months = 1

    val onPayClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            payOrder(model.renewCard(GsonUtils.toJson(mapOf("cardId" to card.cardId, "months" to months))))
        }
    })

    init {
        tvTitle.set("月卡续费")
    }

    fun setCard(card: MonthCardListBean.Data) {
        this.card = card
        vehicleNo.set(card.vehicleNo)
        areaName.set(card.areaName)
        setMonths(1)
    }

    /** 续费从原到期日的次日起算 */
    fun setMonths(months: Int) {
        this.months = months
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // card.endDate must be a non-null yyyy-MM-dd string, or this line throws.
        val nextDay = Calendar.getInstance().apply { time = format.parse(card.endDate!!)!!; add(Calendar.DAY_OF_MONTH, 1) }
        // For example, an old end on the 9th with 2 months runs from the 10th to the 9th two
        // months later; the shown period keeps the card's original start.
        validPeriod.set("${card.startDate} 至 ${endDate(format.format(nextDay.time), months)}")
        totalAmount.set(card.monthPrice * months)
        canPay.set(totalAmount.get() > 0)
    }
}
