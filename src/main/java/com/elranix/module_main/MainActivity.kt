/*
 * Home screen that greets the logged-in user and sends each menu button to its route.
 */
package com.elranix.module_main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.route.RouteCenter
import com.elranix.module_main.R

/** 主界面：登录后的首页，打开应用的各个界面 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // If there is no cached user or no login user, the nickname is empty and the greeting
        // still formats.
        val user = MyApplication.instance.repository.getUserData()?.loginUser
        ActivityCompat.requireViewById<TextView>(this, R.id.tv_user).text = getString(R.string.main_welcome, user?.nickName ?: "")
        // Maps each button id to a route path, and each click calls RouteCenter.navigate with that
        // path. requireViewById throws if a listed id is not in activity_main.
        mapOf(
            R.id.btn_user_info to "/user/UserInfoActivity",
            R.id.btn_my_car to "/car/MyCarActivity",
            R.id.btn_month_cards to "/park/CardListFragment",
            R.id.btn_pay_records to "/park/PayRecordsFragment",
            R.id.btn_park_detail to "/park/ParkDetailActivity",
            R.id.btn_about to "/user/AboutFragment"
        ).forEach { (button, path) ->
            ActivityCompat.requireViewById<View>(this, button).setOnClickListener { RouteCenter.navigate(path) }
        }
    }
}
