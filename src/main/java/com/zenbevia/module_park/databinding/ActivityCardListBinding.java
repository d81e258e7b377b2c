/*
 * Declares the typed binding for the card list layout. It holds two public view references, a
 * shimmer recycler view and a smart refresh layout, and a nullable slot for a CardListViewModel.
 * The static inflate and bind overloads create or attach the concrete binding for
 * R.layout.activity_card_list. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass stores the model through
 * setViewModel and pushes the model's commands onto the views.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenbevia.module_park.R;
import com.zenbevia.module_park.viewmodel.CardListViewModel;

public abstract class ActivityCardListBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView ryCommon;

  @NonNull
  public final SmartRefreshLayout smartCommon;

  /**
   * Only the subclass's setViewModel writes this field. It stays null until a model is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected CardListViewModel mViewModel;

  /**
   * The subclass passes in the views it found in the inflated layout. _localFieldCount is the
   * number of observable slots the base class keeps listeners for.
   */
  protected ActivityCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView ryCommon, SmartRefreshLayout smartCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ryCommon = ryCommon;
    this.smartCommon = smartCommon;
  }

  public abstract void setViewModel(@Nullable CardListViewModel viewModel);

  @Nullable
  public CardListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with this layout id. The two-argument overload
    // below passes null and false, so the new view has no parent.
    return ViewDataBinding.<ActivityCardListBinding>inflateInternal(inflater, R.layout.activity_card_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardListBinding>inflateInternal(inflater, R.layout.activity_card_list, null, false, component);
  }

  public static ActivityCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // This attaches to a view that is already inflated instead of inflating a new one. The cast
    // assumes the view came from activity_card_list.
    return (ActivityCardListBinding)bind(component, view, R.layout.activity_card_list);
  }
}
