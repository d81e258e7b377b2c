// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment and sign-in service: see IWXAPI.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
