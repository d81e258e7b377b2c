/*
 * Keeps a list of live activities through the application lifecycle callbacks, so they can all be
 * closed at once. An activity joins the list when it is created and leaves when it is destroyed.
 * finishAllActivity finishes each one and empties the list. The single instance comes from the
 * companion object.
 */
package com.elranix.lib_base.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** 记录打开的界面，用于一次关闭所有界面 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun finishAllActivity() {
        // Iterates over a copy so that removals made by onActivityDestroyed cannot disturb the
        // loop.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val INSTANCE = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = INSTANCE
    }
}
