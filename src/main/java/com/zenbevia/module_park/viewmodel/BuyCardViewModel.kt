/*
 * Backs the month-card purchase form. On creation it loads the area price and the user's cars.
 * Picking a car, a start date or a month count each calls update, which reprices the order,
 * recomputes the end date and decides whether paying is allowed. Paying sends the vehicle, start
 * date and months as JSON and hands the returned order to payOrder.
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
import com.elranix.lib_base.data.bean.CarItem
import com.elranix.lib_base.event.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BuyCardViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val areaName = ObservableField("")
    val vehicleNo = ObservableField("")
    val phone = ObservableField(model.getLoginPhone() ?: "")
    val startDate = ObservableField("")
    val endDate = ObservableField("")
    val totalAmount = ObservableFloat(0f)
    val canPay = ObservableBoolean(false)
    private var monthPrice = 0f
    private var months = 1
    /**
     * Filled once by the init request; until it returns, a car tap only shows the toast.
     */
    private var cars = emptyList<CarItem>()

    /** 选车：界面以可勾选的车辆列表显示 */
    val chooseCarEvent = SingleLiveEvent<List<CarItem>>()

    val onChoiceCarClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            if (cars.isEmpty()) showNormalToast("请先添加车辆") else chooseCarEvent.value = cars
        }
    })

    val onChoiceStartDateClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            pickDate { startDate.set(it); update() }
        }
    })

    val onPayClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // The order carries no price, only the vehicle number, start date and month count.
            val order = mapOf("vehicleNo" to vehicleNo.get(), "startDate" to startDate.get(), "months" to months)
            payOrder(model.buyCard(GsonUtils.toJson(order)))
        }
    })

    init {
        tvTitle.set("购买月卡")
        request(model.getCardPrice()) {
            areaName.set(it.areaName)
            monthPrice = it.monthPrice
            // Recomputed here because the price can arrive after a date or month was chosen;
            // before it arrives, monthPrice is 0 and canPay stays false.
            update()
        }
        request(model.getCarList()) { cars = it }
    }

    fun chooseCar(car: CarItem) {
        vehicleNo.set(car.vehicleNo)
        update()
    }

    fun setMonths(months: Int) {
        this.months = months
        update()
    }

    /** 金额 = 单价 × 月数；结束日期 = 开始日期加月数的前一天 */
    private fun update() {
        // For example, a price of 200 for 3 months gives 600.
        totalAmount.set(monthPrice * months)
        endDate.set(endDate(startDate.get()!!, months))
        // Paying needs a car, a start date and a positive total, and a positive total needs the
        // price to have loaded.
        canPay.set(!vehicleNo.get().isNullOrEmpty() && !startDate.get().isNullOrEmpty() && totalAmount.get() > 0)
    }
}

/** 从 start（yyyy-MM-dd）起 months 个月的最后一天；start 为空时为空 */
internal fun endDate(start: String, months: Int): String {
    if (start.isEmpty()) return ""
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    // Calendar pins the day to the end of the month: a start on the 31st plus one month into a
    // 30-day month lands on the 30th, so the end is the 29th.
    val day = Calendar.getInstance().apply { time = format.parse(start)!!; add(Calendar.MONTH, months); add(Calendar.DAY_OF_MONTH, -1) }
    return format.format(day.time)
}
