/*
 * Base for the binding of layout pop_bottom_list_view. It holds the VerticalRecyclerView and the
 * bindable BottomListPopView, and leaves setPop to the subclass that updates the views. The static
 * inflate and bind overloads all pass that layout id to ViewDataBinding. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.elranix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.R;
import com.elranix.lib_base.view.BottomListPopView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public abstract class PopBottomListViewBinding extends ViewDataBinding {
  @NonNull
  public final VerticalRecyclerView rv;

  @Bindable
  protected BottomListPopView mPop;

  /**
   * _localFieldCount is the number of observable listener slots the subclass uses, and it is
   * passed straight to ViewDataBinding.
   */
  protected PopBottomListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setPop(@Nullable BottomListPopView pop);

  @Nullable
  public BottomListPopView getPop() {
    return mPop;
  }

  @NonNull
  public static PopBottomListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept as the path used by the non-deprecated overload above, with the default component filled
   * in.
   */
  @NonNull
  @Deprecated
  public static PopBottomListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopBottomListViewBinding>inflateInternal(inflater, R.layout.pop_bottom_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static PopBottomListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopBottomListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is left unattached for the caller
    // to place.
    return ViewDataBinding.<PopBottomListViewBinding>inflateInternal(inflater, R.layout.pop_bottom_list_view, null, false, component);
  }

  public static PopBottomListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopBottomListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built around the existing view.
    return (PopBottomListViewBinding)bind(component, view, R.layout.pop_bottom_list_view);
  }
}
