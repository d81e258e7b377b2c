/*
 * Shows the user info page bound to UserInfoViewModel. It also handles two actions here: routing
 * to the car page and picking an avatar image.
 */
package com.elranix.module_user.ui

import android.content.Intent
import com.elranix.lib_base.base.BaseActivity
import com.elranix.lib_base.route.RouteCenter
import com.elranix.module_user.BR
import com.elranix.module_user.R
import com.elranix.module_user.databinding.ActivityUserInfoBinding
import com.elranix.module_user.viewmodel.UserInfoViewModel

/** 个人信息 */
class UserInfoActivity : BaseActivity<ActivityUserInfoBinding, UserInfoViewModel>() {

    override fun initContentView() = R.layout.activity_user_info

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        binding.btnMyCar.setOnClickListener { RouteCenter.navigate("/car/MyCarActivity") }
        // The view model fires this event, and the activity then opens a system picker for any
        // image type under request code PICK_AVATAR.
        viewModel.uc.pickAvatarEvent.observe(this) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a different request code leaves the avatar unchanged. Otherwise the
        // picked content URI is stored in avatarUrl as a string.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK) {
            data?.data?.let { viewModel.avatarUrl.set(it.toString()) }
        }
    }

    private companion object {
        const val PICK_AVATAR = 1
    }
}
