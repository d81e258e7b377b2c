/*
 * Binds month card items into item_month_cards rows and opens the renew screen when a card's renew
 * button is clicked. convert gives each row's binding both the item and the adapter itself, so the
 * layout can reach onRenewClick. That command starts a container activity through the owning
 * fragment and passes the clicked card as a serializable argument.
 */
package com.zenbevia.module_park.adapter

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.data.bean.MonthCardListBean
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.ItemMonthCardsBinding
import com.zenbevia.module_park.fragment.CardListFragment

class CardAdapter(val fragment: CardListFragment) :
    BaseQuickAdapter<MonthCardListBean.Data, BaseDataBindingHolder<ItemMonthCardsBinding>>(
        R.layout.item_month_cards
    ) {
    /**
     * 点击会员卡上的续费按钮
     */
    val onRenewClick = BindingCommand<Any>({
        // The command's argument is untyped, so anything other than a card item returns early and
        // nothing opens.
        val data = it as? MonthCardListBean.Data ?: return@BindingCommand
        fragment.startContainerActivity(
            "/park/RenewCardFragment",
            Bundle().apply {
                putSerializable("month_card_data", data)
            }
        )
    })

    override fun convert(
        holder: BaseDataBindingHolder<ItemMonthCardsBinding>,
        item: MonthCardListBean.Data
    ) {
        holder.dataBinding?.apply {
            setData(item)
            adapter = this@CardAdapter
            // Binds right away, so a recycled row shows this item's values before it is drawn.
            executePendingBindings()
        }
    }
}
