/*
 * Binding adapter that passes each checked-state change of a check box to the command as a
 * Boolean.
 */
package com.elranix.lib_base.binding.viewadapter.checkbox

import android.widget.CheckBox
import com.elranix.lib_base.binding.command.BindingCommand

object ViewAdapter {
    @JvmStatic
    fun setCheckedChanged(checkBox: CheckBox, checkedChanged: BindingCommand<Boolean>?) {
        checkBox.setOnCheckedChangeListener { _, checked -> checkedChanged?.execute(checked) }
    }
}
