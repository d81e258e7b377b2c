// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): there is no WeChat here, so a request is only
// recorded (sentRequests) and nothing is paid; the app learns the order's state from its backend.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);
}
