/*
 * Login screen bound to LoginViewModel through the viewModel variable. It listens for the view
 * model's code-clicked event and then locks the get-code button for a 60-second countdown.
 */
package com.elranix.module_login.ui

import android.os.CountDownTimer
import com.elranix.lib_base.base.BaseActivity
import com.elranix.module_login.BR
import com.elranix.module_login.R
import com.elranix.module_login.databinding.ActivityLoginBinding
import com.elranix.module_login.viewmodel.LoginViewModel

/** 登录：短信验证码登录、密码登录 */
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {
    private var countDown: CountDownTimer? = null

    override fun initContentView() = R.layout.activity_login

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        viewModel.uc.codeClickedEvent.observe(this) { startCountDown() }
    }

    /** 验证码已发送：60 秒后才能再次获取 */
    private fun startCountDown() {
        binding.btnGetCode.isEnabled = false
        // 60,000 ms in total with a tick every 1,000 ms; a tick with 42,800 ms left shows 42,
        // since integer division drops the fraction.
        countDown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = getString(R.string.login_code_again, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.setText(R.string.login_get_code)
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops ticks from writing to the binding after the screen is gone.
        countDown?.cancel()
        super.onDestroy()
    }
}
