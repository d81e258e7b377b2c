/*
 * Typed holder for the about page layout. btnKefu and btnUserInfo are its views with ids, and
 * mViewModel is the AboutViewModel the layout binds to. inflate takes the parent and the attach
 * flag from the fragment, so the root gets layout params from that parent. bind wraps a view
 * already inflated from fragment_about.
 */
package com.elranix.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_user.R;
import com.elranix.module_user.viewmodel.AboutViewModel;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnKefu;

  @NonNull
  public final LinearLayout btnUserInfo;

  @Bindable
  protected AboutViewModel mViewModel;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnKefu, LinearLayout btnUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKefu = btnKefu;
    this.btnUserInfo = btnUserInfo;
  }

  /**
   * The subclass implements this and stores the model for the layout's expressions; getViewModel
   * returns the stored model or null.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return (FragmentAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about);
  }
}
