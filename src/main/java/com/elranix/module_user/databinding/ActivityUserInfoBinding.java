/*
 * Typed holder for the user info layout. Each public field is a view from activity_user_info, and
 * mViewModel holds the UserInfoViewModel the layout binds to. The subclass implements
 * setViewModel, which stores the model and schedules a rebind; getViewModel returns the stored
 * model or null. inflate creates a view tree not attached to any parent, and bind wraps a view
 * already inflated from this layout. UserInfoActivity reaches views such as btnMyCar through these
 * fields.
 */
package com.elranix.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_user.R;
import com.elranix.module_user.viewmodel.UserInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDay;

  @NonNull
  public final LinearLayout btnMyCar;

  @NonNull
  public final LinearLayout btnMyRoom;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final TextView tvMyCar;

  @NonNull
  public final TextView tvMyRoom;

  @Bindable
  protected UserInfoViewModel mViewModel;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDay, LinearLayout btnMyCar, LinearLayout btnMyRoom, CircleImageView imgHeader,
      TextView tvMyCar, TextView tvMyRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDay = btnDay;
    this.btnMyCar = btnMyCar;
    this.btnMyRoom = btnMyRoom;
    this.imgHeader = imgHeader;
    this.tvMyCar = tvMyCar;
    this.tvMyRoom = tvMyRoom;
  }

  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    // Casts the result. A view from another layout fails the tag check in this module's mapper,
    // which throws.
    return (ActivityUserInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info);
  }
}
