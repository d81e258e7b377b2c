package com.zenbevia.module_park.viewmodel

import android.os.Bundle
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.data.bean.OrderBean
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.util.RxThreadHelper
import io.reactivex.Observable

/** 请求并在成功时处理数据；失败时提示。所有停车页面共用 */
internal fun <T : Any> BaseViewModel<*>.request(observable: Observable<BaseBean<T>>, onData: (T) -> Unit) {
    observable.compose(RxThreadHelper.rxSchedulerHelper(this))
        .doOnSubscribe { showLoading() }
        .subscribe(object : ApiSubscriberHelper<BaseBean<T>>() {
            override fun onResult(t: BaseBean<T>) {
                dismissLoading()
                val data = t.data
                if (t.code == 200 && data != null) onData(data) else showErrorToast(t.msg)
            }

            override fun onFailed(msg: String?) {
                dismissLoading()
                showErrorToast(msg)
            }
        })
}

/** 下单后打开订单详情去支付，并关闭当前页面 */
internal fun BaseViewModel<*>.payOrder(order: Observable<BaseBean<OrderBean>>) {
    request(order) {
        startContainerActivity("/park/PayRecordDetailFragment", Bundle().apply { putString("order_no_key", it.orderNo) })
        finish()
    }
}

const val PAGE_SIZE = 10
