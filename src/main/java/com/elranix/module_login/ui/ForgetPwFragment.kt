/*
 * Reuses the SetPwdFragment flow and submits the phone, SMS code and new password through
 * model.resetPassword.
 */
package com.elranix.module_login.ui

import com.elranix.lib_base.base.BaseBean
import io.reactivex.Observable

/** 忘记密码：用短信验证码重设已有账号的密码 */
class ForgetPwFragment : SetPwdFragment() {
    override fun submit(phone: String, code: String, pwd: String): Observable<BaseBean<Any>> =
        model.resetPassword(phone, code, pwd)
}
