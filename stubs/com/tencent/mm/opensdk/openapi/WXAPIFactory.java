// Stand-in for the WeChat open SDK: see IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
    /** Every request sent to WeChat, in order. */
    public static final List<BaseReq> sentRequests = new CopyOnWriteArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> sentRequests.add(req);
    }
}
