/*
 * Shows a payment's status in a padded TextView built in code. onCreateView starts the pay-detail
 * request for the order number argument and fills in the text when the answer arrives, and
 * onDestroyView disposes the request if it is still running.
 */
package com.zenbevia.module_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.data.bean.PayDetailBean
import com.elranix.lib_base.event.LiveBusCenter
import com.elranix.lib_base.event.PayResultEvent
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.util.PayHelper
import com.elranix.lib_base.util.RxThreadHelper
import io.reactivex.disposables.CompositeDisposable

/** 支付结果：从后台查询订单 order_no_key 的支付状态；已支付时发出微信支付成功事件 */
class PayResultFragment : Fragment() {
    private val requests = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = TextView(requireContext()).apply { setPadding(48, 48, 48, 48) }
        // requireArguments throws when the fragment has no arguments; a missing order_no_key
        // becomes an empty order number.
        MyApplication.instance.repository.getPayDetail(requireArguments().getString("order_no_key") ?: "")
            .compose(RxThreadHelper.rxSchedulerHelper(null))
            .doOnSubscribe { requests.add(it) }
            .subscribe(object : ApiSubscriberHelper<BaseBean<PayDetailBean>>() {
                override fun onResult(t: BaseBean<PayDetailBean>) {
                    // With no data, the server's message is shown instead of the order and its
                    // result.
                    result.text = t.data?.let { "订单 ${it.orderNo}\n支付结果：${it.payResult}" } ?: t.msg
                    // The event fires only on an exact 已支付 match; any other value, or no data,
                    // posts nothing.
                    if (t.data?.payResult == "已支付") LiveBusCenter.postPayResultEvent(PayResultEvent(PayHelper.WXPAY_SUCCESS))
                }

                override fun onFailed(msg: String?) {
                    result.text = msg
                }
            })
        return result
    }

    override fun onDestroyView() {
        requests.clear()
        super.onDestroyView()
    }
}
