/*
 * Lists payment records filtered by start date, end date and status. Changing any filter or
 * pulling to refresh reloads page one, while load-more appends the next page. loadFinishEvent
 * reports when each load ends and whether every record is shown.
 */
package com.zenbevia.module_park.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.PayRecordListBean
import com.elranix.lib_base.event.SingleLiveEvent

class PayRecordsViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val startDate = ObservableField("")
    val endDate = ObservableField("")
    val payStatus = ObservableField(STATUSES[0])
    val records = MutableLiveData<List<PayRecordListBean.Record>>()

    /** 一页加载完成；true 表示没有更多 */
    val loadFinishEvent = SingleLiveEvent<Boolean>()
    private var page = 1

    val onChoiceStartDateClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            pickDate { startDate.set(it); load(1) }
        }
    })

    val onChoiceEndDateClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            pickDate { endDate.set(it); load(1) }
        }
    })

    val onChoiceStatusClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // choose gives an index into STATUSES, so 2 picks the third label. That label text is
            // what load sends as the status.
            choose(STATUSES) { payStatus.set(STATUSES[it]); load(1) }
        }
    })

    val onRefreshListener = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            load(1)
        }
    })

    val onLoadMoreListener = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            load(page + 1)
        }
    })

    fun load(page: Int) {
        request(model.getPayRecords(page, PAGE_SIZE, startDate.get()!!, endDate.get()!!, payStatus.get()!!), { loadFinishEvent.value = false }) {
            // page moves only on success, so a failed load-more asks for the same page again.
            this.page = page
            // Page one replaces the list, dropping rows that were loaded under the previous
            // filters.
            val list = (if (page == 1) emptyList() else records.value.orEmpty()) + it.records.orEmpty()
            records.value = list
            // Paging ends once the rows held reach the server total, for example 10 + 10 + 3 rows
            // against a total of 23.
            loadFinishEvent.value = list.size >= it.total
        }
    }

    private companion object {
        val STATUSES = listOf("全部", "待支付", "已支付")
    }
}
