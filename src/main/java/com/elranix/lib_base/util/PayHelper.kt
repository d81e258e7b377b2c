/*
 * Starts payments. openAlipay runs the blocking PayTask on a new thread and posts an
 * ALIPAY_SUCCESS event through LiveBusCenter only when resultStatus is 9000; any other status
 * shows a toast instead. openWxPay launches the payment mini program with sign in its page path
 * and reports no result itself.
 */
package com.elranix.lib_base.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.elranix.lib_base.R
import com.elranix.lib_base.event.LiveBusCenter
import com.elranix.lib_base.event.PayResultEvent
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread

/** 调起支付宝、微信支付 */
object PayHelper {
    const val ALIPAY_SUCCESS = 100
    const val WXPAY_SUCCESS = 101

    /** 支付宝：成功时发出支付结果事件 */
    fun openAlipay(orderInfo: String?, ctx: Context) {
        thread {
            // ctx must be an Activity or the cast throws ClassCastException; payV2 blocks until
            // the payment flow ends, which is why it runs on a worker thread.
            val result = PayTask(ctx as Activity).payV2(orderInfo, true)
            if (result["resultStatus"] == "9000") {
                LiveBusCenter.postPayResultEvent(PayResultEvent(ALIPAY_SUCCESS))
            } else {
                // Toasts need the main looper, so the message is posted there from the worker
                // thread.
                Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, "支付未完成", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /** 微信：打开收银小程序，sign 为它的页面参数；回到应用后从后台查询结果 */
    fun openWxPay(sign: String, ctx: Context) {
        val api = WXAPIFactory.createWXAPI(ctx, ctx.getString(R.string.wx_app_id))
        api.sendReq(WXLaunchMiniProgram.Req().apply {
            userName = ctx.getString(R.string.wx_pay_mini_program)
            // sign becomes the page's query string unchanged, e.g. a=1 gives pages/pay/index?a=1.
            path = "pages/pay/index?$sign"
            miniprogramType = 0
        })
    }
}
