/*
 * Supplies fragment_about as the layout and BR.viewModel as the variable id the AboutViewModel is
 * bound under.
 */
package com.elranix.module_user.ui

import com.elranix.lib_base.base.BaseFragment
import com.elranix.module_user.BR
import com.elranix.module_user.R
import com.elranix.module_user.databinding.FragmentAboutBinding
import com.elranix.module_user.viewmodel.AboutViewModel

/** 关于：版本、用户协议、隐私政策 */
class AboutFragment : BaseFragment<FragmentAboutBinding, AboutViewModel>() {

    override fun initContentView() = R.layout.fragment_about

    override fun initVariableId() = BR.viewModel
}
