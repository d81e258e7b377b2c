// Stand-in for the Alipay SDK (com.alipay.sdk.app), a payment service: it answers unpaid ("6001", the user
// left the cashier) unless a test's own call, answerPaid(true), makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Pays the order described by orderInfo; blocks, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once, whereas the SDK blocks while its cashier is shown.
        Map<String, String> result = new HashMap<>();
        boolean paid = answerPaid && orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
