/*
 * View model for adding a car. On creation it loads the user's rooms; with exactly one room it
 * selects it and sets onlyOne so the room cannot be changed. Otherwise onChoiceRoomClick offers
 * the room names and the picked index sets roomId and roomName. onAddClick checks room, then
 * plate, then plate format, and sends roomId and vehicleNo as JSON; a response code of 200 shows a
 * toast and finishes the screen.
 */
package com.elranix.module_car.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.GsonUtils
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.RoomBean
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.util.RxThreadHelper

class AddCarViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    /** 只有一套房屋时直接选中，不能再选 */
    val onlyOne = ObservableBoolean(false)
    val roomName = ObservableField("")

    /** 车牌号，由界面的车牌键盘写入 */
    var plate = ""
    /**
     * Replaced when the room list arrives; stays empty if the request fails.
     */
    private var rooms = emptyList<RoomBean>()
    /**
     * Empty means no room chosen, which addCar checks first; a room with a null id also leaves it
     * empty.
     */
    private var roomId = ""

    val onChoiceRoomClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // A null houseName becomes an empty label so list positions still line up with rooms;
            // the picked index goes straight into chooseRoom.
            if (!onlyOne.get()) choose(rooms.map { it.houseName ?: "" }) { chooseRoom(it) }
        }
    })

    val onAddClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            addCar()
        }
    })

    init {
        model.getRoomList().compose(RxThreadHelper.rxSchedulerHelper(this))
            .subscribe(object : ApiSubscriberHelper<BaseBean<List<RoomBean>>>() {
                override fun onResult(t: BaseBean<List<RoomBean>>) {
                    // A missing data list counts as empty.
                    rooms = t.data.orEmpty()
                    // With zero or several rooms nothing is preselected and the user must choose.
                    if (rooms.size == 1) {
                        chooseRoom(0)
                        onlyOne.set(true)
                    }
                }

                override fun onFailed(msg: String?) {
                    showErrorToast(msg)
                }
            })
    }

    private fun chooseRoom(position: Int) {
        roomId = rooms[position].roomId ?: ""
        roomName.set(rooms[position].houseName)
    }

    private fun addCar() {
        // Checks run in order and stop at the first failure, each with its own toast; the request
        // is sent only when all pass.
        when {
            roomId.isEmpty() -> showNormalToast("请选择房屋")
            plate.isEmpty() -> showNormalToast("请输入车牌号")
            !PLATE.matches(plate) -> showNormalToast("车牌号格式不正确")
            else -> model.addCar(GsonUtils.toJson(mapOf("roomId" to roomId, "vehicleNo" to plate)))
                .compose(RxThreadHelper.rxSchedulerHelper(this))
                .doOnSubscribe { showLoading() }
                .subscribe(object : ApiSubscriberHelper<BaseBean<Any>>() {
                    override fun onResult(t: BaseBean<Any>) {
                        dismissLoading()
                        // A delivered response with any code other than 200 counts as failure and
                        // shows the server's msg.
                        if (t.code != 200) {
                            showErrorToast(t.msg)
                            return
                        }
                        showNormalToast("添加成功")
                        finish()
                    }

                    override fun onFailed(msg: String?) {
                        dismissLoading()
                        showErrorToast(msg)
                    }
                })
        }
    }

    private companion object {
        /** 省份简称 + 字母 + 5 位（新能源 6 位）字母数字 */
        val PLATE = Regex("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$")
    }
}
