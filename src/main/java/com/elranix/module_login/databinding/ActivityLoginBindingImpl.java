/*
 * Keeps the login screen in step with LoginViewModel using a bit mask of pending changes. Three
 * things set a bit and ask for a rebind: setting the view model, invalidating, or a change in one
 * of five watched observable fields. executeBindings then takes and clears the mask under the
 * object lock and updates only the views whose bits are set. Bits 5 and 6 force a full pass, which
 * also attaches the text, click, check and tab commands.
 */
package com.elranix.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_login.BR;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, for indices 0 to 10 of the layout's tagged views. There are no included
        // layouts and no views bound by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one for each watched observable: tab data, tab position, phone,
        // password and code. These match flags 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Clears the binding tags left by inflation. Index 0 was cleared just above, so the loop
        // starts at 1.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Stores this binding on the root, so bind on that view returns this binding instead of
        // building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings treats bit 6 alone as a full
                // pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elranix.module_login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elranix.module_login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 marks a new view model. The next pass is then full, which re-registers every
            // field and reattaches all commands.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count, and a property-specific id is ignored. Example: a
        // change in the phone field, local id 2, sets bit 0x4, so only etPhone's text is rebound.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears it in one locked step. A change that arrives during
            // this pass then sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elranix.module_login.viewmodel.LoginViewModel viewModel = mViewModel;
        // With no view model, the flags just taken are dropped and the views keep their current
        // content.
        if (viewModel == null) {
            return;
        }
        boolean all = (dirtyFlags & 0x60L) != 0;
        // Re-registers each observable by its slot, so a field object replaced inside the view
        // model is watched from now on.
        updateRegistration(0, viewModel.getTabData());
        updateRegistration(1, viewModel.getTabSelectedPosition());
        updateRegistration(2, viewModel.getPhone());
        updateRegistration(3, viewModel.getPwd());
        updateRegistration(4, viewModel.getCode());
        int viewModelTabSelectedPosition = viewModel.getTabSelectedPosition().get();

        // Commands are attached only on full passes, when bit 5 or 6 is set, and not on each field
        // change.
        if (all) {
            // commands
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModel.getOnPhoneChangeCommand());
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etCode, viewModel.getOnCodeChangeCommand());
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPwd, viewModel.getOnPwdChangeCommand());
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnGetCode, viewModel.getOnCodeClickCommand(), false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, viewModel.getBtnLoginClick(), false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRegister, viewModel.getRegisterClickCommand(), false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvForgetPwd, viewModel.getForgetPwdClickCommand(), false);
            com.elranix.lib_base.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.cbAgree, viewModel.getOnCheckChangeClick());
        }
        // Mask 0x3 covers tab data and tab position. Position 0 passes true for mboundView3 and
        // false for etPwd, position 1 does the reverse, and any other position passes false for
        // both.
        if (all || (dirtyFlags & 0x3L) != 0) {
            com.elranix.lib_base.binding.viewadapter.tablayout.ViewAdapter.setTabs(this.tabLogin, viewModel.getTabData().get(), viewModelTabSelectedPosition, viewModel.getOnTabSelectedCommand());
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelTabSelectedPosition == 0);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.etPwd, viewModelTabSelectedPosition == 1);
        }
        // Each text is pushed only when its own bit is set or the pass is full. For example, 0x8
        // alone updates only etPwd.
        if (all || (dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModel.getPhone().get());
        }
        if (all || (dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModel.getPwd().get());
        }
        if (all || (dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModel.getCode().get());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tabData
        flag 1 (0x2L): viewModel.tabSelectedPosition
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel.pwd
        flag 4 (0x10L): viewModel.code
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
