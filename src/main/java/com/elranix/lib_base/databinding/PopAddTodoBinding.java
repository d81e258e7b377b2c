/*
 * Abstract binding for the pop_add_todo layout. It holds final references to the layout's views
 * and the bound pop variable, and a concrete subclass implements setPop. Every static inflate and
 * bind method ends in the data-binding runtime and uses the default component unless one is
 * passed. bind goes through this module's mapper, which checks the root view's tag.
 */
package com.elranix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.R;
import com.elranix.lib_base.widget.AddTodoPopView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PopAddTodoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llMenu;

  @NonNull
  public final TextInputLayout tlContent;

  @NonNull
  public final TextInputLayout tlTitle;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected AddTodoPopView mPop;

  /**
   * The subclass passes in views it found in the inflated root; the first three arguments go
   * straight to ViewDataBinding.
   */
  protected PopAddTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnSend, ConstraintLayout clRoot, TextInputEditText etContent,
      TextInputEditText etTitle, View line, LinearLayoutCompat llMenu, TextInputLayout tlContent,
      TextInputLayout tlTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.line = line;
    this.llMenu = llMenu;
    this.tlContent = tlContent;
    this.tlTitle = tlTitle;
    this.tvType = tvType;
  }

  /**
   * Setting pop also updates the layout expressions that read it.
   */
  public abstract void setPop(@Nullable AddTodoPopView pop);

  @Nullable
  public AddTodoPopView getPop() {
    return mPop;
  }

  @NonNull
  public static PopAddTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set on DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAddTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pop_add_todo and binds its root; root and attachToRoot mean the
    // same as in LayoutInflater.inflate.
    return ViewDataBinding.<PopAddTodoBinding>inflateInternal(inflater, R.layout.pop_add_todo, root, attachToRoot, component);
  }

  @NonNull
  public static PopAddTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAddTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params of the root element are not applied.
    return ViewDataBinding.<PopAddTodoBinding>inflateInternal(inflater, R.layout.pop_add_todo, null, false, component);
  }

  public static PopAddTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopAddTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws RuntimeException for an untagged view and IllegalArgumentException for a
    // tag other than the pop_add_todo tag, so only the root of a pop_add_todo view binds.
    return (PopAddTodoBinding)bind(component, view, R.layout.pop_add_todo);
  }
}
