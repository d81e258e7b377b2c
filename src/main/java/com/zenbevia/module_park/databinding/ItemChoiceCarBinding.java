/*
 * Abstract binding for the car-choice list row. It exposes the row's CheckBox and holds the
 * adapter and CarItem variables; inflate and bind are the entry points and go through the default
 * binding component.
 */
package com.zenbevia.module_park.databinding;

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
import com.zenbevia.module_park.R;
import com.zenbevia.module_park.adapter.ChoiceCarAdapter;

public abstract class ItemChoiceCarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @Bindable
  protected ChoiceCarAdapter mAdapter;

  @Bindable
  protected CarItem mData;

  protected ItemChoiceCarBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
  }

  public abstract void setAdapter(@Nullable ChoiceCarAdapter adapter);

  @Nullable
  public ChoiceCarAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setData(@Nullable CarItem data);

  @Nullable
  public CarItem getData() {
    return mData;
  }

  @NonNull
  public static ItemChoiceCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_choice_car and returns the binding that the mapper builds for that layout.
    return ViewDataBinding.<ItemChoiceCarBinding>inflateInternal(inflater, R.layout.item_choice_car, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChoiceCarBinding bind(@NonNull View view) {
    // The cast holds only if the view's root tag matches item_choice_car; otherwise the mapper
    // throws.
    return (ItemChoiceCarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_choice_car);
  }
}
