/*
 * Base for the binding of layout pop_login, holding the layout's buttons, text views,
 * TextInputLayouts with their TextInputEditTexts, a constraint Group, an image view and the root
 * ConstraintLayout. It also holds a bindable LoginPopView. A subclass supplies setPop and the view
 * updates. The static inflate and bind overloads pass the pop_login layout id to ViewDataBinding,
 * and fill in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.elranix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.R;
import com.elranix.lib_base.widget.LoginPopView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PopLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReg;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnToLogin;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final TextInputEditText etPwd;

  @NonNull
  public final TextInputEditText etRegAccount;

  @NonNull
  public final TextInputEditText etRegPwd;

  @NonNull
  public final TextInputEditText etRegRePwd;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so groupLogin
   * can show or hide a whole set of views at once.
   */
  @NonNull
  public final Group groupLogin;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout tlAccount;

  @NonNull
  public final TextInputLayout tlRegAccount;

  @NonNull
  public final TextInputLayout tlRegPwd;

  @NonNull
  public final TextInputLayout tlRepassword;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected LoginPopView mPop;

  /**
   * The subclass passes each view in this parameter order. The fields are final and are set only
   * here.
   */
  protected PopLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnReg, TextView btnRegister, TextView btnToLogin,
      ConstraintLayout clRoot, TextInputEditText etAccount, TextInputEditText etPwd,
      TextInputEditText etRegAccount, TextInputEditText etRegPwd, TextInputEditText etRegRePwd,
      Group groupLogin, AppCompatImageView ivBack, TextInputLayout textInputLayout,
      TextInputLayout tlAccount, TextInputLayout tlRegAccount, TextInputLayout tlRegPwd,
      TextInputLayout tlRepassword, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnReg = btnReg;
    this.btnRegister = btnRegister;
    this.btnToLogin = btnToLogin;
    this.clRoot = clRoot;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etRegAccount = etRegAccount;
    this.etRegPwd = etRegPwd;
    this.etRegRePwd = etRegRePwd;
    this.groupLogin = groupLogin;
    this.ivBack = ivBack;
    this.textInputLayout = textInputLayout;
    this.tlAccount = tlAccount;
    this.tlRegAccount = tlRegAccount;
    this.tlRegPwd = tlRegPwd;
    this.tlRepassword = tlRepassword;
    this.tvLogin = tvLogin;
  }

  /**
   * Abstract so that the layout's subclass decides how a new pop reaches the views.
   */
  public abstract void setPop(@Nullable LoginPopView pop);

  /**
   * Returns the stored pop, or null until one has been set.
   */
  @Nullable
  public LoginPopView getPop() {
    return mPop;
  }

  @NonNull
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Still the path the overload above uses, with the default component filled in.
   */
  @NonNull
  @Deprecated
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopLoginBinding>inflateInternal(inflater, R.layout.pop_login, root, attachToRoot, component);
  }

  @NonNull
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<PopLoginBinding>inflateInternal(inflater, R.layout.pop_login, null, false, component);
  }

  public static PopLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The pop_login id selects which binding class wraps the already inflated view.
    return (PopLoginBinding)bind(component, view, R.layout.pop_login);
  }
}
