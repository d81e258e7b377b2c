/*
 * Single-line plate input that upper-cases letters and caps length at 8 characters; plateNumber
 * returns the trimmed text.
 */
package com.elranix.lib_base.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** 车牌号输入框：字母自动大写，最多 8 位（新能源车牌） */
class CarBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        // Assigning filters replaces any set in XML, so a layout maxLength is dropped; 8 fits a
        // province character, a letter and six more, the longest AddCarViewModel accepts.
        filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(8))
        isSingleLine = true
    }

    /** 输入的车牌号 */
    val plateNumber: String
        get() = text?.toString()?.trim() ?: ""
}
