/*
 * Car list entry; status is the only mutable field, false after parsing until the list changes it.
 */
package com.elranix.lib_base.data.bean

/** 我的车辆，status 为列表中是否选中 */
class CarItem(val carId: String?, val vehicleNo: String?, val roomId: String?, val houseName: String?) {
    var status: Boolean = false
}
