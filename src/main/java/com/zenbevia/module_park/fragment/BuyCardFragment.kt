/*
 * Hosts the month-card purchase form: quantity taps become the month count, and each
 * chooseCarEvent opens a bottom pop-up over a ChoiceCarAdapter holding the offered cars. A full
 * data-set change on that adapter counts as a pick: the first car whose status is set goes to the
 * view model and the pop-up closes.
 */
package com.zenbevia.module_park.fragment

import androidx.recyclerview.widget.RecyclerView
import com.elranix.lib_base.base.BaseFragment
import com.elranix.lib_base.view.BottomListPopView
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.adapter.ChoiceCarAdapter
import com.zenbevia.module_park.databinding.FragmentBuyCardBinding
import com.zenbevia.module_park.viewmodel.BuyCardViewModel

/** 购买月卡：选车辆、开始日期和月数 */
class BuyCardFragment : BaseFragment<FragmentBuyCardBinding, BuyCardViewModel>() {

    override fun initContentView() = R.layout.fragment_buy_card

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        binding.hQ.setQuantityListener { viewModel.setMonths(it) }
        viewModel.chooseCarEvent.observe(viewLifecycleOwner) { cars ->
            val adapter = ChoiceCarAdapter().apply { setList(cars) }
            val pop = BottomListPopView(requireContext(), emptyList(), adapter) { _, _ -> }
            // 勾选一辆车即选定它
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // The observer is registered after setList, so the initial fill does not count as
                // a pick. Only full data-set changes arrive here; item-range notices do not.
                override fun onChanged() {
                    cars.firstOrNull { it.status }?.let { viewModel.chooseCar(it); pop.dismiss() }
                }
            })
            pop.show()
        }
    }
}
