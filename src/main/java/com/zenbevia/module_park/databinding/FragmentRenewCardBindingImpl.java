/*
 * Binds a RenewCardViewModel to the renew-card layout. Five observable fields of the view model
 * fill four text views and the enabled state of a pay button, and the button also gets the view
 * model's pay command. Setters and observed field changes only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set; bits 5 and 6 force a full update.
 */
package com.zenbevia.module_park.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;
import com.zenbevia.module_park.R;

public class FragmentRenewCardBindingImpl extends FragmentRenewCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only R.id.h_q needs an id-based lookup. It lands in binding slot 6 and is handed to the
        // superclass as the HorizontalQuantitizer, with no expressions bound to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h_q, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView5;

    public FragmentRenewCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 to 5 are the bound views and 6 is the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRenewCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields tracked through updateRegistration, at indexes 0 to
        // 4.
        super(bindingComponent, root, 5
            , (com.zenbevia.module_park.view.quantitizer.HorizontalQuantitizer) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.github.nikartm.button.FitButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 6 alone, so the first executeBindings
        // takes the full-update path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.zenbevia.module_park.viewmodel.RenewCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.RenewCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 alone is enough for a full update, because executeBindings tests 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) of a registered field marks it dirty; for example
        // areaName, registered as field 1, sets 0x2.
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
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the null check, so if viewModel is null the pending changes
            // are dropped until the next setViewModel or invalidateAll.
            mDirtyFlags = 0;
        }
        com.zenbevia.module_park.viewmodel.RenewCardViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // 0x60 covers bit 5 (view model replaced) and bit 6 (invalidateAll); either one rebinds
        // every view.
        boolean all = (dirtyFlags & 0x60L) != 0;
        // Each registration index equals that field's dirty bit, so a later change to
        // getVehicleNo() sets 0x1 and updates only mboundView1.
        updateRegistration(0, viewModel.getVehicleNo());
        updateRegistration(1, viewModel.getAreaName());
        updateRegistration(2, viewModel.getValidPeriod());
        updateRegistration(3, viewModel.getTotalAmount());
        updateRegistration(4, viewModel.getCanPay());
        if (all || (dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel.getVehicleNo().get());
        }
        if (all || (dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModel.getAreaName().get());
        }
        if (all || (dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModel.getValidPeriod().get());
        }
        if (all || (dirtyFlags & 0x8L) != 0) {
            // The amount is shown through FormUtils.formatMoney rather than as the raw value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, com.elranix.lib_base.util.FormUtils.INSTANCE.formatMoney(viewModel.getTotalAmount().get()));
        }
        if (all || (dirtyFlags & 0x10L) != 0) {
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isEnabled(this.mboundView5, viewModel.getCanPay().get());
        }
        if (all) {
            // The click command is attached only on full updates, since no registered field refers
            // to it.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModel.getOnPayClick(), false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vehicleNo
        flag 1 (0x2L): viewModel.areaName
        flag 2 (0x4L): viewModel.validPeriod
        flag 3 (0x8L): viewModel.totalAmount
        flag 4 (0x10L): viewModel.canPay
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
