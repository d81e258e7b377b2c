/*
 * Holds what the park view models share: the page size of both lists, and payOrder, which opens
 * the new order's detail by its number and then closes the current page.
 */
package com.zenbevia.module_park.viewmodel

import android.os.Bundle
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.data.bean.OrderBean
import io.reactivex.Observable

/** 下单后打开订单详情去支付，并关闭当前页面 */
internal fun BaseViewModel<*>.payOrder(order: Observable<BaseBean<OrderBean>>) {
    request(order) {
        startContainerActivity("/park/PayRecordDetailFragment", Bundle().apply { putString("order_no_key", it.orderNo) })
        finish()
    }
}

const val PAGE_SIZE = 10
