/*
 * Data source for the ViewModels: it wraps the Retrofit API and keeps login state in private
 * shared preferences. An OkHttp interceptor reads the saved token on every request, so a newly
 * saved token is used from the next call on, without rebuilding the client. Methods taking a JSON
 * string turn it into a request body. saveUserData writes the user, token and account in one edit.
 */
package com.elranix.lib_base.data

import android.content.Context
import com.elranix.lib_base.R
import com.elranix.lib_base.base.BaseBean
import com.elranix.lib_base.base.MyApplication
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
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** 数据仓库：后台接口（地址见 R.string.api_base_url）与本地保存的登录信息 */
class DataRepository(app: MyApplication) {
    /**
     * One preferences file holds the user JSON, token, phone and password under the keys in the
     * companion object.
     */
    private val prefs = app.getSharedPreferences("login", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * The token header is read per request; before any token is saved it is sent as an empty
     * string.
     */
    private val api: ApiService = Retrofit.Builder()
        .baseUrl(app.getString(R.string.api_base_url))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", getLoginToken()).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    /** 当前登录用户的小区与用户 id */
    val areaId: String
        get() = getUserData()?.loginUser?.areaId ?: ""
    /**
     * Like areaId, this parses the stored user JSON on every read; with no saved user, both give
     * empty strings.
     */
    val userId: String
        get() = getUserData()?.loginUser?.userId ?: ""

    /**
     * The empty default means these return empty text when nothing has been saved.
     */
    fun getLoginPhone(): String? = prefs.getString(KEY_PHONE, "")

    fun getLoginPwd(): String? = prefs.getString(KEY_PWD, "")

    /**
     * Never null, so the interceptor can always pass the result to header.
     */
    fun getLoginToken(): String = prefs.getString(KEY_TOKEN, "") ?: ""

    /**
     * Returns null when no user was saved; otherwise parses the saved JSON with Gson on every
     * call.
     */
    fun getUserData(): UserBean? = prefs.getString(KEY_USER, null)?.let { gson.fromJson(it, UserBean::class.java) }

    fun getPhoneCode(phone: String): Observable<BaseBean<Any>> = api.getPhoneCode(phone)

    fun loginByPhoneCode(json: String): Observable<BaseBean<UserBean>> = api.loginByPhoneCode(json.toBody())

    fun loginByPwd(json: String): Observable<BaseBean<UserBean>> = api.loginByPwd(json.toBody())

    /** 用短信验证码设置手机号的密码（没有账号时注册） */
    fun setPassword(account: String, code: String, pwd: String): Observable<BaseBean<Any>> =
        api.setPassword(passwordBody(account, code, pwd))

    /** 用短信验证码重设已有账号的密码 */
    fun resetPassword(account: String, code: String, pwd: String): Observable<BaseBean<Any>> =
        api.resetPassword(passwordBody(account, code, pwd))

    /**
     * Builds the JSON object with account, code and pwd that the set and reset calls share.
     */
    private fun passwordBody(account: String, code: String, pwd: String) =
        gson.toJson(mapOf("account" to account, "code" to code, "pwd" to pwd)).toBody()

    /** 当前登录用户的个人信息 */
    fun getUserInfo(): Observable<BaseBean<UserInfoBean>> = api.getUserInfo()

    fun updateUserInfo(json: String): Observable<BaseBean<UserInfoBean>> = api.updateUserInfo(json.toBody())

    /** 我的房屋 */
    fun getRoomList(): Observable<BaseBean<List<RoomBean>>> = api.getRoomList()

    /** 我的车辆 */
    fun getCarList(): Observable<BaseBean<List<CarItem>>> = api.getCarList()

    /** @param json {roomId, vehicleNo} */
    fun addCar(json: String): Observable<BaseBean<Any>> = api.addCar(json.toBody())

    /** @param json {carIds: [...]} */
    fun deleteCars(json: String): Observable<BaseBean<Any>> = api.deleteCars(json.toBody())

    fun getMonthCards(page: Int, size: Int): Observable<BaseBean<MonthCardListBean>> = api.getMonthCards(page, size)

    fun getCardPrice(): Observable<BaseBean<CardPriceBean>> = api.getCardPrice()

    /** @param json {vehicleNo, startDate, months} */
    fun buyCard(json: String): Observable<BaseBean<OrderBean>> = api.buyCard(json.toBody())

    /** @param json {cardId, months} */
    fun renewCard(json: String): Observable<BaseBean<OrderBean>> = api.renewCard(json.toBody())

    /** @param status 全部、待支付或已支付 */
    fun getPayRecords(page: Int, size: Int, startDate: String, endDate: String, status: String):
            Observable<BaseBean<PayRecordListBean>> = api.getPayRecords(page, size, startDate, endDate, status)

    fun getPayDetail(orderNo: String): Observable<BaseBean<PayDetailBean>> = api.getPayDetail(orderNo)

    fun getParkDetail(): Observable<BaseBean<ParkDetailBean>> = api.getParkDetail()

    /** 为在场车辆的停车费下单 */
    fun payParkFee(): Observable<BaseBean<OrderBean>> = api.payParkFee()

    /**
     * All three keys are written in one apply. If loginUser is null, the token and phone are put
     * as null, which SharedPreferences treats as removing them.
     */
    fun saveUserData(user: UserBean) {
        prefs.edit().putString(KEY_USER, gson.toJson(user))
            .putString(KEY_TOKEN, user.loginUser?.loginToken)
            .putString(KEY_PHONE, user.loginUser?.account)
            .apply()
    }

    /**
     * Passing null removes the saved token, so later requests send an empty token header.
     */
    fun saveLoginToken(token: String?) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    fun saveLoginPwd(pwd: String) {
        prefs.edit().putString(KEY_PWD, pwd).apply()
    }

    /**
     * Every JSON body goes out as application/json with UTF-8.
     */
    private fun String.toBody(): RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this)

    /**
     * Preference key names shared by the save methods and the getters.
     */
    private companion object {
        const val KEY_PHONE = "login_phone"
        const val KEY_PWD = "login_pwd"
        const val KEY_TOKEN = "login_token"
        const val KEY_USER = "user"
    }
}
