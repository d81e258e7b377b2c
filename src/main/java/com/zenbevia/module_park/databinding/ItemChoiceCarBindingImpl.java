/*
 * Fills a car-choice row from a CarItem: the checkbox shows its status and the text view shows its
 * vehicle number. The setters only set dirty bits and request a rebind, and executeBindings
 * applies them later. The row has no observable fields, so only setting data or invalidating
 * updates the views.
 */
package com.zenbevia.module_park.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;

public class ItemChoiceCarBindingImpl extends ItemChoiceCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemChoiceCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the checkbox passed to the superclass as cb, and 2 is
        // the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChoiceCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cb.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, so after construction only bit 2 is
                // pending.
                mDirtyFlags = 0x4L;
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
        if (BR.adapter == variableId) {
            setAdapter((com.zenbevia.module_park.adapter.ChoiceCarAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.elranix.lib_base.data.bean.CarItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.zenbevia.module_park.adapter.ChoiceCarAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0 is outside the 0x6 mask that executeBindings tests, so changing only the
            // adapter updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.elranix.lib_base.data.bean.CarItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the checks, so bits set while data is null are lost; the
            // next setData sets bit 1 again.
            mDirtyFlags = 0;
        }
        com.zenbevia.module_park.adapter.ChoiceCarAdapter adapter = mAdapter;
        com.elranix.lib_base.data.bean.CarItem data = mData;
        // Runs for bit 1 (data set) or bit 2 (invalidateAll); with null data the views keep
        // whatever they showed before.
        if ((dirtyFlags & 0x6L) != 0 && data != null) {
            // Example: setData with status true marks 0x2, and the next pass checks the box and
            // writes the vehicleNo.
            this.cb.setChecked(data.getStatus());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data.getVehicleNo());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
