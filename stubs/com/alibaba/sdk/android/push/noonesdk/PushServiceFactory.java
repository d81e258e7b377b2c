// Stand-in for Alibaba Cloud push: see com.alibaba.sdk.android.push.CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public class PushServiceFactory {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");
    private static final CloudPushService SERVICE = () -> DEVICE_ID;

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
