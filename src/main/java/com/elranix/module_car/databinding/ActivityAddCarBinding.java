/*
 * Abstract binding for the activity_add_car layout that holds the car_board_view reference and the
 * AddCarViewModel variable a subclass binds into the views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_add_car. The non-deprecated overloads
 * supply DataBindingUtil.getDefaultComponent() themselves. bind wraps an already inflated view and
 * so depends on the mapper's tag check for this layout.
 */
package com.elranix.module_car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.view.CarBoardView;
import com.elranix.module_car.R;
import com.elranix.module_car.viewmodel.AddCarViewModel;

public abstract class ActivityAddCarBinding extends ViewDataBinding {
  @NonNull
  public final CarBoardView carBoardView;

  /**
   * Write this only through setViewModel. The subclass marks its dirty flags and requests a rebind
   * there, so setting the field directly leaves the views unrefreshed.
   */
  @Bindable
  protected AddCarViewModel mViewModel;

  protected ActivityAddCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarBoardView carBoardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carBoardView = carBoardView;
  }

  public abstract void setViewModel(@Nullable AddCarViewModel viewModel);

  @Nullable
  public AddCarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, following LayoutInflater rules.
   */
  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCarBinding>inflateInternal(inflater, R.layout.activity_add_car, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCarBinding>inflateInternal(inflater, R.layout.activity_add_car, null, false, component);
  }

  /**
   * Casts what ViewDataBinding.bind returns for this layout id. The view must carry the tag
   * "layout/activity_add_car_0", or DataBinderMapperImpl throws.
   */
  public static ActivityAddCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAddCarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCarBinding)bind(component, view, R.layout.activity_add_car);
  }
}
