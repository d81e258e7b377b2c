/*
 * Shows the month cards, replacing the adapter's rows with each list the view model emits, which
 * already holds every page loaded so far. When a load ends, the refresh and load-more indicators
 * stop, and the footer switches to no-more once all cards are loaded.
 */
package com.zenbevia.module_park.fragment

import com.elranix.lib_base.base.BaseFragment
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.adapter.CardAdapter
import com.zenbevia.module_park.databinding.ActivityCardListBinding
import com.zenbevia.module_park.viewmodel.CardListViewModel

/** 我的月卡：下拉刷新、上拉加载，卡上可续费，底部购买月卡 */
class CardListFragment : BaseFragment<ActivityCardListBinding, CardListViewModel>() {
    private val adapter by lazy { CardAdapter(this) }

    override fun initContentView() = R.layout.activity_card_list

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        binding.ryCommon.adapter = adapter
        viewModel.cards.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.loadFinishEvent.observe(viewLifecycleOwner) { noMore ->
            binding.smartCommon.finishRefresh()
            if (noMore) binding.smartCommon.finishLoadMoreWithNoMoreData() else binding.smartCommon.setNoMoreData(false).finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page one is fetched again each time the page comes back into view, so the list restarts
        // from the first page.
        viewModel.load(1)
    }
}
