/*
 * Binding adapters that run a command on pull-to-refresh and on pull-up load-more of a
 * SmartRefreshLayout.
 */
package com.elranix.lib_base.binding.viewadapter.smartrefresh

import com.elranix.lib_base.binding.command.BindingCommand
import com.scwang.smart.refresh.layout.SmartRefreshLayout

object ViewAdapter {
    /** 下拉刷新 */
    @JvmStatic
    fun onRefreshCommand(layout: SmartRefreshLayout, onRefreshCommand: BindingCommand<*>?) {
        // execute() without an argument runs only a command built from a BindingAction; one built
        // from a consumer does nothing here.
        layout.setOnRefreshListener { onRefreshCommand?.execute() }
    }

    /** 上拉加载更多 */
    @JvmStatic
    fun onLoadMoreCommand(layout: SmartRefreshLayout, onLoadMoreCommand: BindingCommand<*>?) {
        layout.setOnLoadMoreListener { onLoadMoreCommand?.execute() }
    }
}
