/*
 * Retrofit description of the backend endpoints used by the repository. Each call returns an
 * RxJava Observable of the common BaseBean wrapper, and relative paths resolve against the base
 * URL given to Retrofit. GET calls pass values as query parameters. POST calls take a ready JSON
 * RequestBody, except payParkFee, which sends none.
 */
package com.elranix.lib_base.data

import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.data.bean.CarItem
import com.elranix.lib_base.data.bean.CardPriceBean
import com.elranix.lib_base.data.bean.MonthCardListBean
import com.elranix.lib_base.data.bean.OrderBean
import com.elranix.lib_base.data.bean.ParkDetailBean
import com.elranix.lib_base.data.bean.PayDetailBean
import com.elranix.lib_base.data.bean.PayRecordListBean
import com.elranix.lib_base.data.bean.RoomBean
import com.elranix.lib_base.data.bean.UserBean
import com.elranix.lib_base.data.bean.UserInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 后台接口 */
interface ApiService {
    @GET("api/sms/code")
    fun getPhoneCode(@Query("phone") phone: String): Observable<BaseBean<Any>>

    @POST("api/login/code")
    fun loginByPhoneCode(@Body body: RequestBody): Observable<BaseBean<UserBean>>

    @POST("api/login/pwd")
    fun loginByPwd(@Body body: RequestBody): Observable<BaseBean<UserBean>>

    @POST("api/user/password")
    fun setPassword(@Body body: RequestBody): Observable<BaseBean<Any>>

    @POST("api/user/password/reset")
    fun resetPassword(@Body body: RequestBody): Observable<BaseBean<Any>>

    /**
     * Takes no parameters; the only user-specific data in the request is the token header added by
     * the repository's client.
     */
    @GET("api/user/info")
    fun getUserInfo(): Observable<BaseBean<UserInfoBean>>

    @POST("api/user/info")
    fun updateUserInfo(@Body body: RequestBody): Observable<BaseBean<UserInfoBean>>

    @GET("api/room/list")
    fun getRoomList(): Observable<BaseBean<List<RoomBean>>>

    @GET("api/car/list")
    fun getCarList(): Observable<BaseBean<List<CarItem>>>

    @POST("api/car/add")
    fun addCar(@Body body: RequestBody): Observable<BaseBean<Any>>

    @POST("api/car/delete")
    fun deleteCars(@Body body: RequestBody): Observable<BaseBean<Any>>

    /**
     * page and size go in the query string; the result holds that page's records and the total
     * count.
     */
    @GET("api/park/card/list")
    fun getMonthCards(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseBean<MonthCardListBean>>

    @GET("api/park/card/price")
    fun getCardPrice(): Observable<BaseBean<CardPriceBean>>

    @POST("api/park/card/buy")
    fun buyCard(@Body body: RequestBody): Observable<BaseBean<OrderBean>>

    @POST("api/park/card/renew")
    fun renewCard(@Body body: RequestBody): Observable<BaseBean<OrderBean>>

    /**
     * All five filters are non-null, so every request carries all five query parameters, since
     * Retrofit skips a query parameter only when its value is null.
     */
    @GET("api/park/pay/records")
    fun getPayRecords(
        @Query("page") page: Int, @Query("size") size: Int, @Query("startDate") startDate: String,
        @Query("endDate") endDate: String, @Query("status") status: String
    ): Observable<BaseBean<PayRecordListBean>>

    @GET("api/park/pay/detail")
    fun getPayDetail(@Query("orderNo") orderNo: String): Observable<BaseBean<PayDetailBean>>

    @GET("api/park/detail")
    fun getParkDetail(): Observable<BaseBean<ParkDetailBean>>

    /**
     * POST with no body; apart from the token header, nothing identifies the car or user in the
     * request.
     */
    @POST("api/park/fee/pay")
    fun payParkFee(): Observable<BaseBean<OrderBean>>
}
