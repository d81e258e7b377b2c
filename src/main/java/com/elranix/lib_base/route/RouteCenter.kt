/*
 * Opens a screen by path: navigate looks the path up in a fixed table of class names, loads that
 * class by reflection and starts it from the application context. Activity classes are started
 * directly with the bundle as extras; any other class is handed to ContainerActivity by name
 * together with the bundle.
 */
package com.elranix.lib_base.route

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elranix.lib_base.base.ContainerActivity
import com.elranix.lib_base.base.MyApplication

/** 路由表：路径到界面；Fragment 在 ContainerActivity 中打开 */
object RouteCenter {
    /**
     * Values are fully qualified class names resolved at run time, so moving or renaming a class
     * without changing its entry makes Class.forName throw ClassNotFoundException.
     */
    private val routes = mapOf(
        "/main/MainActivity" to "com.elranix.module_main.MainActivity",
        "/login/SetPwdFragment" to "com.elranix.module_login.ui.SetPwdFragment",
        "/login/ForgetPwFragment" to "com.elranix.module_login.ui.ForgetPwFragment",
        "/car/MyCarActivity" to "com.elranix.module_car.ui.MyCarActivity",
        "/car/AddCarActivity" to "com.elranix.module_car.ui.AddCarActivity",
        "/user/UserInfoActivity" to "com.elranix.module_user.ui.UserInfoActivity",
        "/user/AboutFragment" to "com.elranix.module_user.ui.AboutFragment",
        "/web/WebFragment" to "com.elranix.module_web.ui.WebFragment",
        "/park/CardListFragment" to "com.zenbevia.module_park.fragment.CardListFragment",
        "/park/BuyCardFragment" to "com.zenbevia.module_park.fragment.BuyCardFragment",
        "/park/RenewCardFragment" to "com.zenbevia.module_park.fragment.RenewCardFragment",
        "/park/PayRecordsFragment" to "com.zenbevia.module_park.fragment.PayRecordsFragment",
        "/park/PayRecordDetailFragment" to "com.zenbevia.module_park.fragment.PayRecordDetailFragment",
        "/park/ParkDetailActivity" to "com.zenbevia.module_park.ui.ParkDetailActivity",
        "/pay/PayResultFragment" to "com.zenbevia.module_pay.PayResultFragment"
    )

    fun navigate(path: String, bundle: Bundle? = null) {
        val app = MyApplication.instance
        // An unknown path throws IllegalArgumentException before any class is loaded.
        val screen = Class.forName(routes[path] ?: throw IllegalArgumentException("no route for $path"))
        // isAssignableFrom is true for Activity and every subclass, so any Activity-derived screen
        // takes this branch and gets the bundle's entries as extras; a null bundle adds none.
        val intent = if (Activity::class.java.isAssignableFrom(screen)) {
            Intent(app, screen).apply { bundle?.let { putExtras(it) } }
        } else {
            // Any other class goes by name under ContainerActivity.FRAGMENT, with the bundle,
            // possibly null, under ContainerActivity.BUNDLE.
            Intent(app, ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT, screen.name)
                .putExtra(ContainerActivity.BUNDLE, bundle)
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context rather than an Activity.
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
