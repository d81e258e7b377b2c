/*
 * Gson model of the login response. The repository saves it as JSON and reads areaId, userId,
 * loginToken and account from loginUser.
 */
package com.elranix.lib_base.data.bean

/** 登录返回的用户 */
data class UserBean(val loginUser: LoginUser?) {

    data class LoginUser(
        val userId: String?,
        val account: String?,
        val nickName: String?,
        /** 0：还没有设置过登录密码 */
        val initPwdFlag: Int?,
        val loginToken: String?,
        /** 所在小区 */
        val areaId: String?
    )
}
