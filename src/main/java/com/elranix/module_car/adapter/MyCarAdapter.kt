/*
 * List adapter for the car rows. Each row's binding receives the car, this adapter and the car's
 * houseName; the binding reads editMode from the adapter to show or hide the row's check box.
 */
package com.elranix.module_car.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elranix.lib_base.data.bean.CarItem
import com.elranix.module_car.R
import com.elranix.module_car.databinding.ItemMyCarBinding

/** 我的车辆列表；编辑状态下每行可勾选 */
class MyCarAdapter : BaseQuickAdapter<CarItem, BaseDataBindingHolder<ItemMyCarBinding>>(R.layout.item_my_car) {

    var editMode = false
        set(value) {
            field = value
            // Rebinds every row so each binding gets setAdapter again, which is what makes it
            // re-read editMode; without this, check boxes would keep their old visibility.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseDataBindingHolder<ItemMyCarBinding>, item: CarItem) {
        holder.dataBinding?.apply {
            this.item = item
            adapter = this@MyCarAdapter
            houseName = item.houseName
            // Applies the values now rather than on the next frame, so a recycled row does not
            // briefly show the previous car.
            executePendingBindings()
        }
    }
}
