/*
 * Binding adapters for click handling, visibility and the enabled state. Click throttling keeps
 * the time of the last accepted click in a tag on the view itself, so each view is throttled on
 * its own.
 */
package com.elranix.lib_base.binding.viewadapter.view

import android.os.SystemClock
import android.view.View
import com.elranix.lib_base.R
import com.elranix.lib_base.binding.command.BindingCommand

object ViewAdapter {
    private const val CLICK_INTERVAL = 1000L

    /**
     * 点击事件
     * @param isThrottleFirst false 时 1 秒内只响应第一次点击
     */
    @JvmStatic
    fun onClickCommand(view: View, clickCommand: BindingCommand<*>?, isThrottleFirst: Boolean) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // If isThrottleFirst is true, every click runs. Otherwise a click less than 1000 ms
            // after the last accepted one is dropped: accepted at 5000, ignored at 5800, accepted
            // at 6000.
            val last = it.getTag(R.id.tag_last_click) as Long?
            if (isThrottleFirst || last == null || now - last >= CLICK_INTERVAL) {
                it.setTag(R.id.tag_last_click, now)
                clickCommand?.execute()
            }
        }
    }

    @JvmStatic
    fun isVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun isEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
