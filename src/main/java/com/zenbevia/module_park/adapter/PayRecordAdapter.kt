/*
 * Lists payment records in item_pay_record rows and opens a record's detail screen when a row is
 * clicked. convert gives each binding the record and the adapter, so the layout can invoke
 * onItemClick. That command sends only the record's order number to the detail fragment.
 */
package com.zenbevia.module_park.adapter

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.bean.PayRecordListBean
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.ItemPayRecordBinding
import com.zenbevia.module_park.fragment.PayRecordsFragment

class PayRecordAdapter(val fragment: PayRecordsFragment) :
    BaseQuickAdapter<PayRecordListBean.Record, BaseDataBindingHolder<ItemPayRecordBinding>>(R.layout.item_pay_record) {
    val onItemClick = BindingCommand<Any>({
        // Arguments that are not a payment record are ignored, and no screen opens for them.
        val data = it as? PayRecordListBean.Record ?: return@BindingCommand
        fragment.startContainerActivity(
            "/park/PayRecordDetailFragment",
            Bundle().apply {
                // The detail screen receives only the order number under order_no_key, not the
                // whole record.
                putString("order_no_key", data.orderNo)
            }
        )
    })

    override fun convert(
        holder: BaseDataBindingHolder<ItemPayRecordBinding>,
        record: PayRecordListBean.Record
    ) {
        holder.dataBinding?.apply {
            item = record
            adapter = this@PayRecordAdapter
            executePendingBindings()
        }
    }
}
