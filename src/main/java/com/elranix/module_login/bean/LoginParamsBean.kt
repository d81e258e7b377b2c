package com.elranix.module_login.bean

/** 登录请求参数，code 与 pwd 二选一 */
data class LoginParamsBean(
    val account: String,
    val code: String = "",
    val pwd: String = "",
    val pushBind: PushBind
) {
    /** 推送绑定的设备 */
    data class PushBind(
        val DeviceModel: String,
        val deviceIMEI: String,
        val devicePhoneNum: Long,
        val deviceSN: String?
    )
}
