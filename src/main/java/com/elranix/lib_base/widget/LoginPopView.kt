/*
 * Centered popup with a login form and a register form. registerFlag, 0 or 1, and the title label
 * track which form is active, and switchTo changes both together. Each submit reads its form's
 * fields, checks them in order, toasts the first failure, and otherwise passes account and
 * password to onLogin or onRegister and closes. binding is assigned in onCreate, so the submit
 * commands depend on the popup having been created.
 */
package com.elranix.lib_base.widget

import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.elranix.lib_base.R
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.databinding.PopLoginBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 登录 / 注册弹窗：填好的账号密码交给调用方
 * @param onLogin 登录（账号，密码）
 * @param onRegister 注册（账号，密码）
 */
class LoginPopView(
    context: Context,
    account: String = "",
    private val onLogin: (account: String, pwd: String) -> Unit,
    private val onRegister: (account: String, pwd: String) -> Unit
) : CenterPopupView(context) {
    private lateinit var binding: PopLoginBinding

    val tvTitleObservable = ObservableField("登录")
    /**
     * Initial account text comes from the constructor argument, empty by default.
     */
    val tvLoginAccount = ObservableField(account)
    val tvLoginPwd = ObservableField("")

    /** 0：登录，1：注册 */
    val registerFlag = ObservableInt(0)

    val onLoginClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            // isBlank rejects empty or whitespace-only input, but values that pass are sent
            // untrimmed, so surrounding spaces reach onLogin.
            val account = binding.etAccount.text.toString()
            val pwd = binding.etPwd.text.toString()
            when {
                account.isBlank() -> toast("请输入账号")
                pwd.isBlank() -> toast("请输入密码")
                else -> {
                    onLogin(account, pwd)
                    dismiss()
                }
            }
        }
    })

    val onRegisterClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            switchTo(1, "注册")
        }
    })

    val toLoginClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            switchTo(0, "登录")
        }
    })

    val registerClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val account = binding.etRegAccount.text.toString()
            val pwd = binding.etRegPwd.text.toString()
            when {
                account.isBlank() -> toast("请输入账号")
                pwd.isBlank() -> toast("请输入密码")
                // Checked only once both fields are non-blank, so a filled password with an empty
                // confirmation shows the mismatch message.
                pwd != binding.etRegRePwd.text.toString() -> toast("两次输入的密码不一致")
                else -> {
                    onRegister(account, pwd)
                    dismiss()
                }
            }
        }
    })

    override fun getImplLayoutId() = R.layout.pop_login

    override fun onCreate() {
        binding = PopLoginBinding.bind(popupImplView)
        binding.pop = this
    }

    /**
     * Flag and title are always set together so they never disagree; field text is left untouched
     * and the popup stays open.
     */
    private fun switchTo(flag: Int, title: String) {
        registerFlag.set(flag)
        tvTitleObservable.set(title)
    }

    private fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
