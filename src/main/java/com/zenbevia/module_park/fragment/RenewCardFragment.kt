/*
 * Feeds the card from the arguments into the view model, then passes each quantity tap on as the
 * renewal month count.
 */
package com.zenbevia.module_park.fragment

import com.elranix.lib_base.base.BaseFragment
import com.elranix.lib_base.data.bean.MonthCardListBean
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.FragmentRenewCardBinding
import com.zenbevia.module_park.viewmodel.RenewCardViewModel

/** 月卡续费：参数 month_card_data 为要续费的月卡 */
class RenewCardFragment : BaseFragment<FragmentRenewCardBinding, RenewCardViewModel>() {

    override fun initContentView() = R.layout.fragment_renew_card

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        // requireArguments throws when there are no arguments. setMonths reads this card, so
        // setCard must run before the first quantity tap.
        viewModel.setCard(requireArguments().getSerializable("month_card_data") as MonthCardListBean.Data)
    }

    override fun initViewObservable() {
        binding.hQ.setQuantityListener { viewModel.setMonths(it) }
    }
}
