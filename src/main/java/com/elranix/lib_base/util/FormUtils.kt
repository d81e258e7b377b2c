/*
 * Formats money with two decimals, e.g. 3.456f gives 3.46.
 */
package com.elranix.lib_base.util

object FormUtils {
    /** 金额保留两位小数 */
    fun formatMoney(value: Float): String = String.format("%.2f", value)
}
