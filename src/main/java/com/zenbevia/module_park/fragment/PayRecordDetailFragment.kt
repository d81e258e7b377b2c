/*
 * Shows a payment record's details for the order number passed in the arguments, and opens Alipay
 * or WeChat Pay when the view model emits a pay event. After a WeChat Pay launch, a flag makes the
 * next onResume open the pay result screen for the same order. A successful pay result from the
 * event bus closes this screen.
 */
package com.zenbevia.module_park.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.elranix.lib_base.base.BaseFragment
import com.elranix.lib_base.event.LiveBusCenter
import com.elranix.lib_base.util.PayHelper
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.FragmentPayRecordDetailBinding
import com.zenbevia.module_park.viewmodel.PayRecordDetailViewModel

class PayRecordDetailFragment :
    BaseFragment<FragmentPayRecordDetailBinding, PayRecordDetailViewModel>() {

    private var pauseStatus = false
    private var orderNo = ""

    override fun initContentView(): Int {
        return R.layout.fragment_pay_record_detail
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun initData() {
        viewModel.tvTitle.set("缴费详情")
        // If the arguments or the key are missing, toString() turns null into the text "null", and
        // that text is what gets loaded.
        orderNo = arguments?.getString("order_no_key").toString()
        viewModel.getRecordDetail(orderNo)
    }

    override fun initViewObservable() {
        //观察阿里支付
        viewModel.uc.openAliPayEvent.observe(this, Observer {
            PayHelper.openAlipay(it,requireContext())
        })


        //观察微信支付
        viewModel.uc.openWxPayEvent.observe(this, Observer {

            // The WeChat payload is one query string built from the emitted pay info plus the view
            // model's area, amount, order and user fields.
            val sign =
                "payInfo=" + it + "&ispayType=1" + "&areaId=" + viewModel.model.areaId + "&payAmount=" + viewModel.amount.get() + "&reqsn=" + viewModel.orderNo.get()  + "&appUserId=" + viewModel.model.userId
            PayHelper.openWxPay(sign,requireContext())
            // The flag is set only for WeChat Pay, so returning from the Alipay flow does not open
            // the result screen.
            pauseStatus = true
        })

        // 支付结果
        LiveBusCenter.observePayResultEvent(this) { event ->
            if (event.payType == PayHelper.ALIPAY_SUCCESS || event.payType == PayHelper.WXPAY_SUCCESS) {
                back()
            }
        }
    }



    override fun onResume() {
        super.onResume()
        if (pauseStatus) {
            val bundle = Bundle()
            bundle.putString("order_no_key", orderNo)
            startContainerActivity("/pay/PayResultFragment", bundle)
        }
        // The flag is cleared on every resume, so each WeChat launch opens the result screen at
        // most once.
        pauseStatus = false
    }

    override fun onPause() {
        super.onPause()
    }
}
