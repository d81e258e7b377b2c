/*
 * Returns the device brand, or an empty string when it is null.
 */
package com.elranix.lib_base.util

import android.os.Build

object SystemUtil {
    /** 手机品牌 */
    fun getDeviceBrand(): String = Build.BRAND ?: ""
}
