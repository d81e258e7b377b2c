/*
 * Runs the login screen in two modes chosen by the tab position: 0 logs in with an SMS code and 1
 * logs in with a password. Binding commands copy user input into the observable fields. The code
 * button calls getPhoneCode, and the login button calls loginByPwd, which validates input, builds
 * a JSON request for the active mode, subscribes to it and on success saves the user and
 * navigates. Shared state flows through isAgree, tabSelectedPosition, ob and userBean. saveData
 * needs userBean, which only a successful login response sets. One-shot signals reach the view
 * through uc.
 */
package com.elranix.module_login.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.RegexUtils
import com.elranix.lib_base.base.AppManager
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.binding.command.BindingConsumer
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.AreaInfo
import com.elranix.lib_base.data.bean.UserBean
import com.elranix.lib_base.event.SingleLiveEvent
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.route.RouteCenter
import com.elranix.lib_base.util.RxThreadHelper
import com.elranix.lib_base.util.SystemUtil
import com.elranix.module_login.bean.LoginParamsBean

import io.reactivex.Observable

class LoginViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val uc = UiChangeEvent()
    /**
     * Set only by the agreement checkbox. It starts false, so every new instance needs the box
     * ticked before loginByPwd proceeds.
     */
    private var isAgree = false
    /**
     * Reassigned on each login attempt to the code-login or password-login request, depending on
     * the tab, then subscribed once.
     */
    private lateinit var ob: Observable<BaseBean<UserBean>>
    /**
     * Assigned only from non-empty data in a successful response; reading it earlier throws,
     * because it is lateinit.
     */
    private lateinit var userBean: UserBean
    /**
     * 0 selects code login and 1 selects password login; validation, request building and success
     * handling all branch on it.
     */
    val tabSelectedPosition = ObservableInt(0)
    /**
     * Comma-separated tab titles whose order matches positions 0 and 1.
     */
    val tabData = ObservableField<String>("免密登录,密码登录")
    /**
     * Prefilled from the repository's stored login phone; pwd is prefilled from the stored
     * password, which a successful password login overwrites.
     */
    var phone = ObservableField(model.getLoginPhone())
    var pwd = ObservableField(model.getLoginPwd())
    var code = ObservableField("")

    /*******************事件点击*************************/
    //手机号改变
    val onPhoneChangeCommand = BindingCommand<String>(object : BindingConsumer<String> {
        override fun call( s: String?) {
            phone.set(s)
        }
    })

    //密码
    val onPwdChangeCommand = BindingCommand<String>(object : BindingConsumer<String> {
        override fun call( s: String?) {
            pwd.set(s)
        }
    })

    //验证码
    val onCodeChangeCommand = BindingCommand<String>(object : BindingConsumer<String> {
        override fun call( s: String?) {
            code.set(s)
        }
    })

    //免费注册
    val registerClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startContainerActivity("/login/SetPwdFragment")
        }
    })

    //忘记密码
    val forgetPwdClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startContainerActivity("/login/ForgetPwFragment")
        }
    })

    //获取验证码
    val onCodeClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            getPhoneCode()
        }
    })

    //登录
    val btnLoginClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            loginByPwd()
        }
    })

    //协议
    val onCheckChangeClick = BindingCommand<Boolean>(object : BindingConsumer<Boolean> {
        override fun call( b: Boolean?) {
            isAgree = b!!
        }
    })

    //选中tab
    val onTabSelectedCommand = BindingCommand<Int>(object : BindingConsumer<Int> {
        // Also posted to checkTabEvent so the view can react to the tab change.
        override fun call( integer: Int?) {
            tabSelectedPosition.set(integer!!)
            uc.checkTabEvent.postValue(integer)
        }
    })

    /**
     * Single-shot events the view observes; codeClickedEvent fires after a code request returns
     * 200, and bindAccountEvent carries the phone before a login request.
     */
    inner class UiChangeEvent() {
        //获取验证码
        val codeClickedEvent = SingleLiveEvent<Void>()
        val checkTabEvent = SingleLiveEvent<Int>()
        val areaListEvent = SingleLiveEvent<List<AreaInfo>>()
        val bindAccountEvent = SingleLiveEvent<String>()
    }

    /*****************************验证码***************************/
    private fun getPhoneCode() {
        // Uses the same checks as loginByPwd: a blank or null phone is rejected first, then
        // anything that fails the exact mobile-number regex.
        if (phone.get().isNullOrBlank()) {
            showNormalToast("手机号不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(phone.get())) {
            showNormalToast("手机号码格式不正确")
            return
        }
        // Safe to dereference here, because the blank check above already returned on null.
        model.getPhoneCode(phone.get()!!)
            .compose(RxThreadHelper.rxSchedulerHelper(this))
            .doOnSubscribe {
                // Loading is shown on subscribe, and both onResult and onFailed dismiss it.
                showLoading()
            }.subscribe(object : ApiSubscriberHelper<BaseBean<Any>>() {
                override fun onResult( t: BaseBean<Any>) {
                    dismissLoading()
                    // Only code 200 counts as success; any other code shows the server message.
                    if (t.code == 200) {
                        uc.codeClickedEvent.call()
                    } else {
                        showErrorToast(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    dismissLoading()
                    showErrorToast(msg)
                }
            })

    }

    /**
     * 保存用户信息
     */
    fun saveData() {
        model.saveUserData(userBean)
    }

    /**
     * 登录
     */
    private fun loginByPwd() {
        if (phone.get().isNullOrBlank()) {
            showNormalToast("手机号不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(phone.get())) {
            showNormalToast("手机号码格式不正确")
            return
        }
        // The agreement is required only for login, not for requesting a code.
        if (!isAgree) {
            showNormalToast("请先同意相关协议政策")
            return
        }
        // Tab 0 requires a code and tab 1 requires a password; any other position skips both
        // checks.
        when (tabSelectedPosition.get()) {
            0 -> {
                if (code.get().isNullOrBlank()) {
                    showNormalToast("请输入验证码")
                    return
                }
            }
            1 -> {
                if (pwd.get().isNullOrBlank()) {
                    showNormalToast("请输入密码")
                    return
                }
            }
        }
        // Posted after validation but before the request, so it fires even when the login later
        // fails.
        uc.bindAccountEvent.postValue(phone.get())
        model.apply {
            when (tabSelectedPosition.get()) {
                0 -> {
                    // The two request bodies differ only in code versus pwd. Both send an empty
                    // IMEI, phone number 0 and the push service device id as deviceSN, serialized
                    // to JSON.
                    val params =
                        LoginParamsBean(
                            account = phone.get()!!,
                            code = code.get()!!,
                            pushBind = LoginParamsBean.PushBind(
                                DeviceModel = SystemUtil.getDeviceBrand(),
                                deviceIMEI = "",
                                devicePhoneNum = 0,
                                deviceSN = PushServiceFactory.getCloudPushService().deviceId
                            )
                        )
                    ob = model.loginByPhoneCode(
                        GsonUtils.toJson(params)
                    )

                }
                1 -> {
                    val params =
                        LoginParamsBean(
                            account = phone.get()!!,
                            pwd = pwd.get()!!,
                            pushBind = LoginParamsBean.PushBind(
                                DeviceModel = SystemUtil.getDeviceBrand(),
                                deviceIMEI = "",
                                devicePhoneNum = 0,
                                deviceSN = PushServiceFactory.getCloudPushService().deviceId
                            )
                        )
                    ob = model.loginByPwd(
                        GsonUtils.toJson(params)
                    )
                }
            }
        }
        ob.compose(RxThreadHelper.rxSchedulerHelper(this))
            .doOnSubscribe {
                showLoading()
            }.subscribe(object : ApiSubscriberHelper<BaseBean<UserBean>>() {
                override fun onResult( t: BaseBean<UserBean>) {
                    dismissLoading()
                    // A response fails if its code is not 200, or if it is 200 but has empty data;
                    // both cases show t.msg.
                    if (t.code != 200) {
                        showErrorToast(t.msg)
                    } else {
                        if (!ObjectUtils.isNotEmpty(t.data)) {
                            showErrorToast(t.msg)
                        } else {
                            userBean = t.data!!
                            when (tabSelectedPosition.get()) {
                                0 -> {
                                    //如果该账号没有修改登录密码，强制去修改
                                    if (userBean.loginUser?.initPwdFlag == 0) {
                                        model.saveLoginToken(userBean.loginUser?.loginToken)
                                        startContainerActivity("/login/SetPwdFragment")

                                    } else {
                                        // Persists the user, starts the main route, then finishes
                                        // every tracked activity.
                                        saveData()
                                        RouteCenter.navigate("/main/MainActivity")
                                        AppManager.getInstance().finishAllActivity()
                                    }
                                }
                                1 -> {
                                    saveData()
                                    //记录登录密码
                                    model.saveLoginPwd("${pwd.get()}")
                                    RouteCenter.navigate("/main/MainActivity")
                                    AppManager.getInstance().finishAllActivity()

                                }
                            }

                        }
                    }
                }

                // Transport-level failures dismiss loading and show the message without changing
                // any state.
                override fun onFailed(msg: String?) {
                    dismissLoading()
                    showErrorToast(msg)
                }
            })
    }
}
