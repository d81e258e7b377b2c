/*
 * Shows the filtered payment records, replacing the adapter's rows with each accumulated list and
 * stopping both indicators when a load ends.
 */
package com.zenbevia.module_park.fragment

import com.elranix.lib_base.base.BaseFragment
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.adapter.PayRecordAdapter
import com.zenbevia.module_park.databinding.ActivityPayRecordsBinding
import com.zenbevia.module_park.viewmodel.PayRecordsViewModel

/** 缴费记录：按开始、结束日期和支付状态筛选，下拉刷新、上拉加载 */
class PayRecordsFragment : BaseFragment<ActivityPayRecordsBinding, PayRecordsViewModel>() {
    private val adapter by lazy { PayRecordAdapter(this) }

    override fun initContentView() = R.layout.activity_pay_records

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        binding.ryCommon.adapter = adapter
        viewModel.records.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.loadFinishEvent.observe(viewLifecycleOwner) { noMore ->
            binding.smartCommon.finishRefresh()
            // setNoMoreData(false) clears a no-more footer left by an earlier load, for example
            // when a filter change reloads page one.
            if (noMore) binding.smartCommon.finishLoadMoreWithNoMoreData() else binding.smartCommon.setNoMoreData(false).finishLoadMore()
        }
        // Unlike the card list, page one is requested once per view creation, not on every resume.
        viewModel.load(1)
    }
}
