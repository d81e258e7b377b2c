/*
 * Declares the binding type for fragment_buy_card, with typed access to the two id-bearing views
 * btnBind and hQ and to the bound BuyCardViewModel. The inflate overloads go through
 * inflateInternal with R.layout.fragment_buy_card, and the bind overloads go through
 * ViewDataBinding.bind. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so the subclass decides how a
 * new view model marks the views for rebinding.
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

public abstract class FragmentBuyCardBinding extends ViewDataBinding {
    @NonNull
    public final com.github.nikartm.button.FitButton btnBind;
    @NonNull
    public final com.zenbevia.module_park.view.quantitizer.HorizontalQuantitizer hQ;
    @Bindable
    protected com.zenbevia.module_park.viewmodel.BuyCardViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will register. It sizes the
     * listener slots in ViewDataBinding.
     */
    protected FragmentBuyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.nikartm.button.FitButton btnBind
        , com.zenbevia.module_park.view.quantitizer.HorizontalQuantitizer hQ
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBind = btnBind;
        this.hQ = hQ;
    }
    public abstract void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.BuyCardViewModel ViewModel);
    @Nullable
    public com.zenbevia.module_park.viewmodel.BuyCardViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentBuyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes parent and attachToRoot unchanged. With attachToRoot true, the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBuyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBuyCardBinding>inflateInternal(inflater, R.layout.fragment_buy_card, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBuyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBuyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment. The caller must add the returned root view
        // itself.
        return ViewDataBinding.<FragmentBuyCardBinding>inflateInternal(inflater, R.layout.fragment_buy_card, null, false, component);
    }
    public static FragmentBuyCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBuyCardBinding bind(@NonNull View view, @Nullable Object component) {
        // bind checks the view against R.layout.fragment_buy_card and returns the matching
        // binding. The cast narrows it to this type.
        return (FragmentBuyCardBinding)bind(component, view, R.layout.fragment_buy_card);
    }
}
