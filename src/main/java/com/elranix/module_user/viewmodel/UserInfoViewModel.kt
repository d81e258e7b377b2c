/*
 * Holds the editable user profile as observable fields, loads it once on creation and saves it
 * back. The change commands copy typed text into the fields. Avatar, gender and birthday are set
 * through the picker event, a choice list and a date picker. submit validates the input and sends
 * the editable fields as JSON. On success it refreshes every field from the reply and updates the
 * cached nickname.
 */
package com.elranix.module_user.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.binding.command.BindingConsumer
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.UserInfoBean
import com.elranix.lib_base.event.SingleLiveEvent

class UserInfoViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val uc = UiChangeEvent()
    val avatarUrl = ObservableField("")
    /**
     * Starts from cached login data so the page shows a name before the server replies; it is
     * empty when nothing is cached.
     */
    val nickName = ObservableField(model.getUserData()?.loginUser?.nickName ?: "")
    val name = ObservableField("")

    /** 0：男，1：女 */
    val gender = ObservableInt(0)
    val phone = ObservableField(model.getLoginPhone() ?: "")
    val idCard = ObservableField("")
    val birthday = ObservableField("")
    val email = ObservableField("")
    val roomNum = ObservableField("")
    val carNames = ObservableField("")

    val onNickNameChangeCommand = BindingCommand<String>(BindingConsumer { nickName.set(it) })
    val onNameChangeCommand = BindingCommand<String>(BindingConsumer { name.set(it) })
    val onIdCardChangeCommand = BindingCommand<String>(BindingConsumer { idCard.set(it) })
    val onEmailChangeCommand = BindingCommand<String>(BindingConsumer { email.set(it) })

    val onAvatarClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Only raises the event; UserInfoActivity observes it and opens the image picker.
            uc.pickAvatarEvent.call()
        }
    })

    val onGenderClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // The chosen position, 0 or 1, is stored as it is, which matches the gender mapping
            // above.
            choose(listOf("男", "女")) { gender.set(it) }
        }
    })

    val onBirthdayClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            pickDate { birthday.set(it) }
        }
    })

    val onSubmitClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            submit()
        }
    })

    inner class UiChangeEvent {
        val pickAvatarEvent = SingleLiveEvent<Void>()
    }

    init {
        // Runs once for each view model. The reply overwrites all fields, including any edits made
        // before it arrives.
        request(model.getUserInfo()) { fill(it) }
    }

    private fun submit() {
        // Checks run in order and only the first failure is shown. An empty ID card or email is
        // allowed, but a filled one must pass the 18-digit ID format or the email format.
        when {
            nickName.get().isNullOrBlank() -> showNormalToast("昵称不能为空")
            !idCard.get().isNullOrEmpty() && !RegexUtils.isIDCard18(idCard.get()) -> showNormalToast("身份证号格式不正确")
            !email.get().isNullOrEmpty() && !RegexUtils.isEmail(email.get()) -> showNormalToast("邮箱格式不正确")
            else -> {
                // phone, roomNum and carNames are for display only and are not sent.
                val fields = mapOf(
                    "nickName" to nickName.get(), "name" to name.get(), "gender" to gender.get(),
                    "idCard" to idCard.get(), "birthday" to birthday.get(), "email" to email.get(),
                    "avatarUrl" to avatarUrl.get()
                )
                request(model.updateUserInfo(GsonUtils.toJson(fields))) { info ->
                    fill(info)
                    model.getUserData()?.let {
                        // Keeps the cached login user's nickname in step with the saved one, so
                        // the home screen greeting shows it.
                        model.saveUserData(it.copy(loginUser = it.loginUser?.copy(nickName = info.nickName)))
                    }
                    showNormalToast("保存成功")
                }
            }
        }
    }

    private fun fill(info: UserInfoBean) {
        avatarUrl.set(info.avatarUrl ?: "")
        nickName.set(info.nickName ?: "")
        name.set(info.name ?: "")
        gender.set(info.gender)
        phone.set(info.phone ?: "")
        idCard.set(info.idCard ?: "")
        birthday.set(info.birthday ?: "")
        email.set(info.email ?: "")
        // A null list gives an empty string. Names are joined with 、, so rooms A and B give A、B,
        // and a null name leaves an empty part.
        roomNum.set(info.rooms.orEmpty().joinToString("、") { it.houseName ?: "" })
        carNames.set(info.cars.orEmpty().joinToString("、") { it.vehicleNo ?: "" })
    }
}
