package com.zenbevia.module_park.fragment

import com.elranix.lib_base.base.BaseFragment
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.FragmentBuyCardBinding
import com.zenbevia.module_park.viewmodel.BuyCardViewModel

/** 购买月卡：选车辆、开始日期和月数 */
class BuyCardFragment : BaseFragment<FragmentBuyCardBinding, BuyCardViewModel>() {

    override fun initContentView() = R.layout.fragment_buy_card

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        binding.hQ.setQuantityListener { viewModel.setMonths(it) }
    }
}
