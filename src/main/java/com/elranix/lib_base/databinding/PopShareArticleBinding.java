/*
 * Declares the typed view fields, the bindable mPop and the static factories for the share-article
 * pop-up layout, leaving setPop and the binding logic to a subclass. The inflate overloads inflate
 * R.layout.pop_share_article through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores the views it is
 * handed, so a subclass must pass each view in the slot of the matching parameter.
 */
package com.elranix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.R;
import com.elranix.lib_base.widget.ShareArticlePopView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lihang.ShadowLayout;

public abstract class PopShareArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etLink;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final View line;

  @NonNull
  public final ShadowLayout sdlShare;

  @NonNull
  public final TextInputLayout tlLink;

  @NonNull
  public final TextInputLayout tlTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setPop stores a view, and getPop returns it as it is.
   */
  @Bindable
  protected ShareArticlePopView mPop;

  protected PopShareArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnShare, ConstraintLayout clRoot, TextInputEditText etLink,
      TextInputEditText etTitle, View line, ShadowLayout sdlShare, TextInputLayout tlLink,
      TextInputLayout tlTitle, TextView tvContent, TextView tvLink, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.clRoot = clRoot;
    this.etLink = etLink;
    this.etTitle = etTitle;
    this.line = line;
    this.sdlShare = sdlShare;
    this.tlLink = tlLink;
    this.tlTitle = tlTitle;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the view in mPop, marks it dirty and schedules a rebind.
   */
  public abstract void setPop(@Nullable ShareArticlePopView Pop);

  @Nullable
  public ShareArticlePopView getPop() {
    return mPop;
  }

  @NonNull
  public static PopShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new view is added to root, and when false
    // root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopShareArticleBinding>inflateInternal(inflater, R.layout.pop_share_article, root, attachToRoot, component);
  }

  @NonNull
  public static PopShareArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopShareArticleBinding>inflateInternal(inflater, R.layout.pop_share_article, null, false, component);
  }

  public static PopShareArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopShareArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from pop_share_article, since the layout id
    // passed here selects which binding is built.
    return (PopShareArticleBinding)bind(component, view, R.layout.pop_share_article);
  }
}
