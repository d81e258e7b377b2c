/*
 * Abstract binding for one month-card list row, holding the CardAdapter and the card data; inflate
 * and bind create it through the default component.
 */
package com.zenbevia.module_park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elranix.lib_base.data.bean.MonthCardListBean;
import com.zenbevia.module_park.R;
import com.zenbevia.module_park.adapter.CardAdapter;

public abstract class ItemMonthCardsBinding extends ViewDataBinding {
  @Bindable
  protected CardAdapter mAdapter;

  @Bindable
  protected MonthCardListBean.Data mData;

  /**
   * No views are exposed as fields; the subclass keeps them private.
   */
  protected ItemMonthCardsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable CardAdapter adapter);

  @Nullable
  public CardAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setData(@Nullable MonthCardListBean.Data data);

  @Nullable
  public MonthCardListBean.Data getData() {
    return mData;
  }

  @NonNull
  public static ItemMonthCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_month_cards, attaching it to root only if asked, and returns the binding that
    // the mapper builds.
    return ViewDataBinding.<ItemMonthCardsBinding>inflateInternal(inflater, R.layout.item_month_cards, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMonthCardsBinding bind(@NonNull View view) {
    // Fails in the mapper with an IllegalArgumentException if the view's tag is not the one for
    // item_month_cards.
    return (ItemMonthCardsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_month_cards);
  }
}
