/*
 * Drives the about page: it shows the app version and opens the bundled user agreement or privacy
 * page in the web page container.
 */
package com.elranix.module_user.viewmodel

import android.os.Bundle
import androidx.databinding.ObservableField
import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.DataRepository

class AboutViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model) {

    /**
     * Read once at construction from the package manager.
     */
    val versionName = ObservableField(application.packageManager.getPackageInfo(application.packageName, 0).versionName)

    val onVersionClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            showNormalToast("当前版本 v${versionName.get()}")
        }
    })

    //用户协议
    val onAgreeClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            openPage("file:///android_asset/agreement.html")
        }
    })

    //隐私政策
    val onPrivateClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            openPage("file:///android_asset/privacy.html")
        }
    })

    private fun openPage(url: String) {
        // The url travels under the key "url", which WebFragment reads back through
        // requireArguments.
        startContainerActivity("/web/WebFragment", Bundle().apply { putString("url", url) })
    }
}
