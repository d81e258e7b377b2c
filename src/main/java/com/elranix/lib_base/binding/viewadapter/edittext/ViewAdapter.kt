/*
 * Binding adapter that hands the whole current text of an edit field to a command after every
 * change.
 */
package com.elranix.lib_base.binding.viewadapter.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.elranix.lib_base.binding.command.BindingCommand

object ViewAdapter {
    /** 输入内容改变时把文本交给命令 */
    @JvmStatic
    fun addTextChangedListener(editText: EditText, textChanged: BindingCommand<String>?) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit with the full text. A null Editable turns into the text
                // "null", because toString is called on a nullable receiver.
                textChanged?.execute(s.toString())
            }
        })
    }
}
