/*
 * Declares the typed binding for the fragment_pay_record_detail layout. It holds the
 * PayRecordDetailViewModel the layout reads, and offers static factories that either inflate the
 * layout or attach to a view that already exists. The concrete subclass supplies setViewModel and
 * the bind logic.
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
import com.zenbevia.module_park.viewmodel.PayRecordDetailViewModel;

public abstract class FragmentPayRecordDetailBinding extends ViewDataBinding {
  /**
   * Only setViewModel in the subclass writes this field; getViewModel returns it as is, or null
   * before any model is set.
   */
  @Bindable
  protected PayRecordDetailViewModel mViewModel;

  protected FragmentPayRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PayRecordDetailViewModel viewModel);

  @Nullable
  public PayRecordDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_pay_record_detail and returns its binding; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentPayRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_pay_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPayRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_pay_record_detail, null, false, component);
  }

  public static FragmentPayRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_pay_record_detail.
    return (FragmentPayRecordDetailBinding)bind(component, view, R.layout.fragment_pay_record_detail);
  }
}
