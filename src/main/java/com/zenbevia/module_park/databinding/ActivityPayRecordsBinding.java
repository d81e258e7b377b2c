/*
 * Declares the typed binding for the pay records layout. Like the card list binding, it exposes a
 * shimmer recycler view and a smart refresh layout as public fields, plus a nullable
 * PayRecordsViewModel slot. The static inflate and bind overloads produce the concrete binding for
 * R.layout.activity_pay_records. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The concrete subclass stores the model through
 * setViewModel.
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
import com.zenbevia.module_park.viewmodel.PayRecordsViewModel;

public abstract class ActivityPayRecordsBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView ryCommon;

  @NonNull
  public final SmartRefreshLayout smartCommon;

  /**
   * Written by the subclass's setViewModel. It stays null until then, and getViewModel returns
   * whatever was last set.
   */
  @Bindable
  protected PayRecordsViewModel mViewModel;

  /**
   * The subclass passes the two views found in the inflated layout and the number of observable
   * slots the base class should track.
   */
  protected ActivityPayRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView ryCommon, SmartRefreshLayout smartCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ryCommon = ryCommon;
    this.smartCommon = smartCommon;
  }

  public abstract void setViewModel(@Nullable PayRecordsViewModel viewModel);

  @Nullable
  public PayRecordsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPayRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends in inflateInternal with this layout id. The root-less overload passes
    // null and false, so the view has no parent.
    return ViewDataBinding.<ActivityPayRecordsBinding>inflateInternal(inflater, R.layout.activity_pay_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayRecordsBinding>inflateInternal(inflater, R.layout.activity_pay_records, null, false, component);
  }

  public static ActivityPayRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated instead of inflating one. The cast assumes the
    // view's layout is activity_pay_records.
    return (ActivityPayRecordsBinding)bind(component, view, R.layout.activity_pay_records);
  }
}
