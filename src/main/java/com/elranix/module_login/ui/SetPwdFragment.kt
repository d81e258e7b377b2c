/*
 * Form for setting a password by phone and SMS code. The phone field starts with the saved login
 * phone, the get-code button asks for a code, and submit sends phone, code and password, a call
 * that subclasses can override. Each request goes through request, which adds its subscription to
 * requests so that onDestroyView can drop answers arriving after the view is gone. On a 200 answer
 * to submit, the password is saved and the host activity finishes.
 */
package com.elranix.module_login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.RegexUtils
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.util.RxThreadHelper
import com.elranix.module_login.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/** 设置密码：手机号、短信验证码、新密码（没有账号时即注册） */
open class SetPwdFragment : Fragment() {
    /**
     * Read from the application when the fragment is constructed, so MyApplication.instance must
     * exist by then.
     */
    protected val model: DataRepository = MyApplication.instance.repository
    private val requests = CompositeDisposable()

    /** 提交新密码的请求 */
    protected open fun submit(phone: String, code: String, pwd: String): Observable<BaseBean<Any>> =
        model.setPassword(phone, code, pwd)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_set_pwd, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phone = ViewCompat.requireViewById<EditText>(view, R.id.et_phone).apply { setText(model.getLoginPhone()) }
        val code = ViewCompat.requireViewById<EditText>(view, R.id.et_code)
        val pwd = ViewCompat.requireViewById<EditText>(view, R.id.et_pwd)
        ViewCompat.requireViewById<View>(view, R.id.btn_get_code).setOnClickListener {
            if (checkPhone(phone.text.toString())) {
                // The code request needs no follow-up on success, but request still toasts the
                // server's message or the failure.
                request(model.getPhoneCode(phone.text.toString())) {}
            }
        }
        ViewCompat.requireViewById<View>(view, R.id.btn_submit).setOnClickListener {
            when {
                // checkPhone has already shown its own prompt, so nothing more happens here.
                !checkPhone(phone.text.toString()) -> Unit
                code.text.isBlank() -> toast("请输入验证码")
                pwd.text.isBlank() -> toast("请输入密码")
                else -> request(submit(phone.text.toString(), code.text.toString(), pwd.text.toString())) {
                    model.saveLoginPwd(pwd.text.toString())
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onDestroyView() {
        // clear disposes pending requests but leaves the composite usable if the view is created
        // again.
        requests.clear()
        super.onDestroyView()
    }

    private fun checkPhone(phone: String): Boolean {
        when {
            phone.isBlank() -> toast("手机号不能为空")
            !RegexUtils.isMobileExact(phone) -> toast("手机号码格式不正确")
            else -> return true
        }
        return false
    }

    /** 请求并提示结果，成功时执行 onSuccess */
    private fun request(observable: Observable<BaseBean<Any>>, onSuccess: () -> Unit) {
        observable.compose(RxThreadHelper.rxSchedulerHelper(null))
            .doOnSubscribe { requests.add(it) }
            .subscribe(object : ApiSubscriberHelper<BaseBean<Any>>() {
                override fun onResult(t: BaseBean<Any>) {
                    t.msg?.let { toast(it) }
                    // The message is shown whatever the code, and only 200 runs onSuccess; a 400
                    // with a message, say, shows it and leaves the screen open.
                    if (t.code == 200) {
                        onSuccess()
                    }
                }

                override fun onFailed(msg: String?) {
                    toast(msg ?: "请求失败")
                }
            })
    }

    private fun toast(msg: String) {
        // The application context keeps the toast working after the fragment has left its
        // activity.
        Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
