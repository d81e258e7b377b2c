/*
 * Declares the typed binding for the fragment_renew_card layout. It exposes the layout's
 * HorizontalQuantitizer as hQ and holds the RenewCardViewModel that the layout reads. Its static
 * factories inflate the layout or attach to an existing view, and the concrete subclass supplies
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

import com.zenbevia.module_park.R;
import com.zenbevia.module_park.view.quantitizer.HorizontalQuantitizer;
import com.zenbevia.module_park.viewmodel.RenewCardViewModel;

public abstract class FragmentRenewCardBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass finds in the layout, and final
   * afterwards, so callers can use it without a lookup.
   */
  @NonNull
  public final HorizontalQuantitizer hQ;

  @Bindable
  protected RenewCardViewModel mViewModel;

  protected FragmentRenewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalQuantitizer hQ) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored after the super constructor so it is in place before the subclass binds any values.
    this.hQ = hQ;
  }

  public abstract void setViewModel(@Nullable RenewCardViewModel viewModel);

  @Nullable
  public RenewCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRenewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_renew_card and returns its binding; when attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentRenewCardBinding>inflateInternal(inflater, R.layout.fragment_renew_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRenewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentRenewCardBinding>inflateInternal(inflater, R.layout.fragment_renew_card, null, false, component);
  }

  public static FragmentRenewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRenewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_renew_card.
    return (FragmentRenewCardBinding)bind(component, view, R.layout.fragment_renew_card);
  }
}
