/*
 * Bottom popup for a new to-do. It exposes three labels to the layout: the date, starting at today
 * as yyyy-MM-dd and changed through a DatePickerDialog, and a type and a priority that each
 * advance one step per tap and wrap round. Confirm requires a non-blank title, then passes title,
 * content, date and the one-based type and priority to onConfirm and closes. binding is assigned
 * in onCreate, so confirm depends on the popup having been created.
 */
package com.elranix.lib_base.widget

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.TimeUtils
import com.elranix.lib_base.R
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.databinding.PopAddTodoBinding
import com.lxj.xpopup.core.BottomPopupView
import java.util.Calendar
import java.util.Date

/**
 * 添加待办弹窗：标题、内容、日期、类型、优先级交给调用方
 * @param onConfirm 确认（标题，内容，日期 yyyy-MM-dd，类型 1 起，优先级 1 起）
 */
class AddTodoPopView(
    context: Context,
    private val onConfirm: (title: String, content: String, date: String, type: Int, priority: Int) -> Unit
) : BottomPopupView(context) {
    private lateinit var binding: PopAddTodoBinding
    /**
     * Zero-based indexes into TYPES and PRIORITIES; each tap wraps modulo the list size, so they
     * stay in range.
     */
    private var type = 0
    private var priority = 0

    val dateObservableStr = ObservableField(TimeUtils.date2String(Date(), "yyyy-MM-dd"))
    val typeObservableStr = ObservableField(TYPES[0])
    val priorityObservableStr = ObservableField(PRIORITIES[0])

    val onDateClickCommand = View.OnClickListener {
        val today = Calendar.getInstance()
        // The picker opens on today's date. Its month is zero-based, so January arrives as 0 and
        // is written 01; %02d pads the day as well, keeping the yyyy-MM-dd shape of the initial
        // value.
        DatePickerDialog(context, { _, year, month, day ->
            dateObservableStr.set(String.format("%d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** 依次切换类型 */
    val onTypeClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            // With three types the index goes 0, 1, 2 and back to 0, cycling the label through all
            // three in order.
            type = (type + 1) % TYPES.size
            typeObservableStr.set(TYPES[type])
        }
    })

    /** 依次切换优先级 */
    val onPriorityClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            priority = (priority + 1) % PRIORITIES.size
            priorityObservableStr.set(PRIORITIES[priority])
        }
    })

    val onConfirmClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val title = binding.etTitle.text.toString()
            if (title.isBlank()) {
                Toast.makeText(context, "请输入标题", Toast.LENGTH_SHORT).show()
                return
            }
            // The date field starts non-null and is only set to formatted strings, so !! cannot
            // fail; type is sent as 1 to 3 and priority as 1 to 2. Content may be empty.
            onConfirm(title, binding.etContent.text.toString(), dateObservableStr.get()!!, type + 1, priority + 1)
            dismiss()
        }
    })

    override fun getImplLayoutId() = R.layout.pop_add_todo

    override fun onCreate() {
        binding = PopAddTodoBinding.bind(popupImplView)
        binding.pop = this
    }

    private companion object {
        val TYPES = listOf("工作", "学习", "生活")
        val PRIORITIES = listOf("重要", "一般")
    }
}
