/*
 * Loads the parking state once on creation and shows either the parked car's details with the fee
 * due or an empty state. The pay button turns the unpaid fee into an order through payOrder.
 */
package com.zenbevia.module_park.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository

class ParkDetailViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val stopTime = ObservableField("")
    val vehicleNo = ObservableField("")
    val areaName = ObservableField("")
    val createTime = ObservableField("")
    val chargeTotal = ObservableField("0.00")

    /** 0：没有在场车辆，1：有 */
    val showHasData = ObservableInt(0)

    //补缴停车费
    val onPayClick = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            payOrder(model.payParkFee())
        }
    })

    val onBackClick = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            finish()
        }
    })

    init {
        // The fields are filled before showHasData flips to 1, so the detail appears with its
        // values in place. When no car is parked, the fields keep their earlier values and only
        // the flag changes.
        request(model.getParkDetail()) {
            if (it.parked) {
                stopTime.set(it.stopTime)
                vehicleNo.set(it.vehicleNo)
                areaName.set(it.areaName)
                createTime.set(it.createTime)
                chargeTotal.set(it.chargeTotal)
            }
            showHasData.set(if (it.parked) 1 else 0)
        }
    }
}
