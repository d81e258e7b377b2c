/*
 * Lays out a minus button, the count and a plus button; each tap steps value by one through a
 * setter that clamps it to at least 1, updates the text and reports to the listener.
 */
package com.zenbevia.module_park.view.quantitizer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** 数量选择：减、数量、加；数量不小于 1 */
class HorizontalQuantitizer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val valueView = TextView(context).apply { gravity = Gravity.CENTER; minWidth = 96 }
    private var listener: ((Int) -> Unit)? = null

    var value = 1
        set(v) {
            field = maxOf(1, v)
            valueView.text = field.toString()
            // Fires on every set, even when clamping leaves the value unchanged: a minus tap at 1
            // reports 1 again.
            listener?.invoke(field)
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(Button(context).apply { text = "-"; setOnClickListener { value -= 1 } })
        addView(valueView)
        addView(Button(context).apply { text = "+"; setOnClickListener { value += 1 } })
        // Written directly, so the listener is not told about the starting 1.
        valueView.text = value.toString()
    }

    /** 数量改变时回调 */
    fun setQuantityListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
