/*
 * Abstract binding for one item_my_car row. It exposes the checkbox cb and holds three bindable
 * variables: a MyCarAdapter, a house name and the CarItem shown. The setters are left to a
 * subclass, and the getters return the stored fields. The inflate overloads create the row through
 * ViewDataBinding.inflateInternal with R.layout.item_my_car. bind wraps an existing view whose tag
 * must be "layout/item_my_car_0".
 */
package com.elranix.module_car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.data.bean.CarItem;
import com.elranix.module_car.R;
import com.elranix.module_car.adapter.MyCarAdapter;

public abstract class ItemMyCarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  /**
   * Write these three fields only through their abstract setters. The getters return whatever was
   * last stored, which is null before the first set.
   */
  @Bindable
  protected MyCarAdapter mAdapter;

  @Bindable
  protected String mHouseName;

  @Bindable
  protected CarItem mItem;

  protected ItemMyCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
  }

  public abstract void setAdapter(@Nullable MyCarAdapter adapter);

  @Nullable
  public MyCarAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setHouseName(@Nullable String houseName);

  @Nullable
  public String getHouseName() {
    return mHouseName;
  }

  public abstract void setItem(@Nullable CarItem item);

  @Nullable
  public CarItem getItem() {
    return mItem;
  }

  /**
   * Passing the parent as root with attachToRoot false gives the row its layout parameters without
   * adding it, following LayoutInflater rules.
   */
  @NonNull
  public static ItemMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyCarBinding>inflateInternal(inflater, R.layout.item_my_car, root, attachToRoot, component);
  }

  /**
   * inflateInternal receives a null root here, so layout parameters declared on the layout's root
   * are not applied.
   */
  @NonNull
  public static ItemMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyCarBinding>inflateInternal(inflater, R.layout.item_my_car, null, false, component);
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(). The result is cast, so the mapper must
   * map item_my_car to an ItemMyCarBinding.
   */
  public static ItemMyCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMyCarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyCarBinding)bind(component, view, R.layout.item_my_car);
  }
}
