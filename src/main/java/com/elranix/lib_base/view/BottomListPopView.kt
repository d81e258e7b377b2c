/*
 * Bottom popup showing a list. Without listAdapter it builds its own adapter of padded text rows
 * from items; tapping a row reports its position and text to onSelect and closes the popup. With a
 * listAdapter, that adapter fills the list and this class neither reads items nor calls onSelect.
 * The layout reaches onClosePopClick through binding.pop to dismiss it.
 */
package com.elranix.lib_base.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elranix.lib_base.R
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.databinding.PopBottomListViewBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 底部列表弹窗：点中的一项交给调用方
 * @param listAdapter 代替文字行的列表，如可勾选的车辆
 * @param onSelect 选中（位置，文字）
 */
class BottomListPopView(
    context: Context,
    private val items: List<String>,
    private val listAdapter: RecyclerView.Adapter<*>? = null,
    private val onSelect: (position: Int, text: String) -> Unit
) : BottomPopupView(context) {

    val onClosePopClick = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            dismiss()
        }
    })

    override fun getImplLayoutId() = R.layout.pop_bottom_list_view

    override fun onCreate() {
        val binding = PopBottomListViewBinding.bind(popupImplView)
        binding.pop = this
        binding.rv.adapter = listAdapter ?: object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position]
                holder.itemView.setOnClickListener {
                    // onSelect runs before dismiss, so the choice is delivered before the popup
                    // starts closing.
                    onSelect(position, items[position])
                    dismiss()
                }
            }

            override fun getItemCount() = items.size
        }
    }
}
