/*
 * Declares the typed binding for the park detail layout. It exposes one shadow layout view and a
 * nullable ParkDetailViewModel slot. The inflate and bind overloads create or attach the concrete
 * binding for R.layout.activity_park_detail. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The subclass fills the model through setViewModel and
 * writes the model's values to the views.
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

import com.lihang.ShadowLayout;
import com.zenbevia.module_park.R;
import com.zenbevia.module_park.viewmodel.ParkDetailViewModel;

public abstract class ActivityParkDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout mShadowLayout;

  /**
   * The subclass's setViewModel writes this field. It is null until a model is set.
   */
  @Bindable
  protected ParkDetailViewModel mViewModel;

  /**
   * The subclass passes the shadow layout found in the inflated view tree, along with the number
   * of observable slots it tracks.
   */
  protected ActivityParkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout mShadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mShadowLayout = mShadowLayout;
  }

  public abstract void setViewModel(@Nullable ParkDetailViewModel viewModel);

  @Nullable
  public ParkDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityParkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in inflateInternal with this layout id. The root-less form passes
    // null and false, so the view is not attached to a parent.
    return ViewDataBinding.<ActivityParkDetailBinding>inflateInternal(inflater, R.layout.activity_park_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParkDetailBinding>inflateInternal(inflater, R.layout.activity_park_detail, null, false, component);
  }

  public static ActivityParkDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParkDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated rather than creating one. The cast expects a view from
    // activity_park_detail.
    return (ActivityParkDetailBinding)bind(component, view, R.layout.activity_park_detail);
  }
}
