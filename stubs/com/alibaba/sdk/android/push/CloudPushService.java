// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push), a push service that no registry here
// serves: it only gives this install a device id.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();
}
