/*
 * Pages through the user's month cards, keeping one growing list in cards. loadFinishEvent tells
 * the view when each load ends and whether more remain.
 */
package com.zenbevia.module_park.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository
import com.elranix.lib_base.data.bean.MonthCardListBean
import com.elranix.lib_base.event.SingleLiveEvent

class CardListViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    val cards = MutableLiveData<List<MonthCardListBean.Data>>()

    /** 一页加载完成；true 表示没有更多 */
    val loadFinishEvent = SingleLiveEvent<Boolean>()
    /**
     * The last page loaded successfully; load-more asks for the page after it.
     */
    private var page = 1

    val onBuyCardClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            startContainerActivity("/park/BuyCardFragment")
        }
    })

    val onRefreshListener = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            load(1)
        }
    })

    val onLoadMoreListener = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            load(page + 1)
        }
    })

    fun load(page: Int) {
        // A failed load still stops the indicators with more still available, and page is left as
        // it was, so the next load-more retries the same page.
        request(model.getMonthCards(page, PAGE_SIZE), { loadFinishEvent.value = false }) {
            this.page = page
            val list = (if (page == 1) emptyList() else cards.value.orEmpty()) + it.records.orEmpty()
            cards.value = list
            // For example, with 23 cards and 10 per page, pages 1 and 2 hold 20 < 23, and page 3
            // reaches 23 and ends paging; a total of 0 ends it at once.
            loadFinishEvent.value = list.size >= it.total
        }
    }
}
