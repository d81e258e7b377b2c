/*
 * Gson models for the parking endpoints: paged month-card and payment-record lists, order detail,
 * a new order, the month price and the current parking detail. Amounts arrive as text, except
 * monthPrice, which is a Float. A month card is Serializable, so it can be put in a Bundle.
 */
package com.elranix.lib_base.data.bean

import java.io.Serializable

/** 月卡列表（分页） */
class MonthCardListBean(val records: List<Data>?, val total: Int) {
    /** 一张月卡 */
    class Data(
        val cardId: String?,
        val vehicleNo: String?,
        val areaName: String?,
        val startDate: String?,
        val endDate: String?,
        val monthPrice: Float
    ) : Serializable
}

/** 缴费记录（分页） */
class PayRecordListBean(val records: List<Record>?, val total: Int) {
    /**
     * One payment record; amount, payResult and createTime stay as the text the server sends.
     */
    class Record(
        val orderNo: String?,
        val bizType: String?,
        val vehicleNo: String?,
        val amount: String?,
        val payResult: String?,
        val createTime: String?
    )
}

/** 订单详情；payTime 为毫秒，payInfo 为待支付订单的支付参数 */
class PayDetailBean(
    val orderNo: String?,
    val bizType: String?,
    val carNo: String?,
    val payTime: Long,
    val validPeriod: String?,
    val payType: String?,
    val amount: String?,
    val payResult: String?,
    val payInfo: String?
)

/** 新建的订单 */
class OrderBean(val orderNo: String?)

/** 月卡单价 */
class CardPriceBean(val areaName: String?, val monthPrice: Float)

/** 停车详情；parked 为 false 时没有在场车辆 */
class ParkDetailBean(
    val parked: Boolean,
    val vehicleNo: String?,
    val areaName: String?,
    val createTime: String?,
    val stopTime: String?,
    val chargeTotal: String?
)
