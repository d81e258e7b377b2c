/*
 * Shows cars with a checkbox each and lets at most one car's status be true at a time, so the list
 * acts as a single choice.
 */
package com.zenbevia.module_park.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elranix.lib_base.data.bean.CarItem
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.ItemChoiceCarBinding

class ChoiceCarAdapter :
    BaseQuickAdapter<CarItem, BaseDataBindingHolder<ItemChoiceCarBinding>>(R.layout.item_choice_car) {
    override fun convert(holder: BaseDataBindingHolder<ItemChoiceCarBinding>, item: CarItem) {
        // The old listener is removed first, so that rebinding the checkbox to this item's status
        // does not fire the listener left from the row's previous item.
        holder.dataBinding?.cb?.setOnCheckedChangeListener(null)
        holder.dataBinding?.apply {
            setData(item)
            adapter = this@ChoiceCarAdapter
            executePendingBindings()
        }
        holder.dataBinding?.cb?.apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Every status is cleared before this item is marked. Then
                    // notifyDataSetChanged redraws the other rows so their checkboxes uncheck to
                    // match.
                    data.forEach {
                        it.status = false
                    }
                    item.status = true
                    notifyDataSetChanged()
                } else {
                    item.status = false
                }
            }
        }
    }
}
