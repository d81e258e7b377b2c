/*
 * Application that stores itself in the static instance during onCreate and registers the activity
 * tracker. The repository is built lazily on first use, which reads instance, so it must not be
 * touched before onCreate.
 */
package com.elranix.lib_base.base

import android.app.Application
import com.elranix.lib_base.data.DataRepository

open class MyApplication : Application() {

    /** 数据仓库，每个 ViewModel 的 model */
    val repository: DataRepository by lazy { DataRepository(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    companion object {
        lateinit var instance: MyApplication
            private set
    }
}
