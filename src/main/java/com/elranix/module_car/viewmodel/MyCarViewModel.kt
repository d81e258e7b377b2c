/*
 * View model for the car list. loadCars fetches cars into the cars LiveData and fires
 * finishRefreshEvent whether the call succeeds or fails. deleteCars collects the rows whose status
 * the check boxes have set and sends their ids as carIds; on success it leaves edit mode and
 * reloads. MyCarActivity watches isEdit to switch the adapter and the menu.
 */
package com.elranix.module_car.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.CarItem
import com.elranix.lib_base.event.SingleLiveEvent
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.util.RxThreadHelper

class MyCarViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val isEdit = ObservableBoolean(false)
    val cars = MutableLiveData<List<CarItem>>()
    /**
     * Carries no payload: call sets null, and SingleLiveEvent keeps a stop signal from being
     * replayed to a later observer.
     */
    val finishRefreshEvent = SingleLiveEvent<Void>()

    //下拉刷新
    val onRefreshListener = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            loadCars()
        }
    })

    //添加车辆
    val onActionClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // The path is a key of RouteCenter's route table.
            startContainerActivity("/car/AddCarActivity")
        }
    })

    //删除勾选的车辆
    val onDeleteCarClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            deleteCars()
        }
    })

    fun loadCars() {
        model.getCarList().compose(RxThreadHelper.rxSchedulerHelper(this))
            .subscribe(object : ApiSubscriberHelper<BaseBean<List<CarItem>>>() {
                override fun onResult(t: BaseBean<List<CarItem>>) {
                    // Fired before the code is checked, so the indicator also stops on error
                    // codes.
                    finishRefreshEvent.call()
                    // RxThreadHelper delivers results on the main thread, so setting value
                    // directly is allowed; on a non-200 code the previous list stays.
                    if (t.code == 200) cars.value = t.data.orEmpty() else showErrorToast(t.msg)
                }

                override fun onFailed(msg: String?) {
                    finishRefreshEvent.call()
                    showErrorToast(msg)
                }
            })
    }

    private fun deleteCars() {
        // status holds what each row's check box last wrote; with three cars of which the first
        // and third are checked, ids holds those two carIds in list order.
        val ids = cars.value.orEmpty().filter { it.status }.map { it.carId }
        if (ids.isEmpty()) {
            showNormalToast("请选择要删除的车辆")
            return
        }
        model.deleteCars(GsonUtils.toJson(mapOf("carIds" to ids))).compose(RxThreadHelper.rxSchedulerHelper(this))
            .doOnSubscribe { showLoading() }
            .subscribe(object : ApiSubscriberHelper<BaseBean<Any>>() {
                override fun onResult(t: BaseBean<Any>) {
                    dismissLoading()
                    if (t.code != 200) {
                        showErrorToast(t.msg)
                        return
                    }
                    showNormalToast("删除成功")
                    // Setting isEdit false makes MyCarActivity turn off the adapter's edit mode
                    // and restore the menu title; the reload then replaces the list with what the
                    // server returns.
                    isEdit.set(false)
                    loadCars()
                }

                override fun onFailed(msg: String?) {
                    dismissLoading()
                    showErrorToast(msg)
                }
            })
    }
}
