/*
 * Binds one car row. Setters for adapter, houseName and item store the value, set one dirty bit
 * and request a rebind; executeBindings then updates only the views whose inputs changed. The
 * check box shows item.status and is visible according to adapter.editMode, and its listener
 * writes taps back into the current item's status, which MyCarViewModel reads when deleting.
 */
package com.elranix.module_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_car.BR;

public class ItemMyCarBindingImpl extends ItemMyCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMyCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array by index, 0 to 3; index 1 is the
        // check box passed up as cb, the others are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.cb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners: the check box writes item.status
        this.cb.setOnCheckedChangeListener((button, checked) -> {
            com.elranix.lib_base.data.bean.CarItem item = mItem;
            if (item != null) {
                item.setStatus(checked);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 means all inputs changed, and every mask in
                // executeBindings includes it, so the next pass fills every view.
                mDirtyFlags = 0x8L;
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
        // Any id other than the three variables of this layout returns false.
        if (BR.adapter == variableId) {
            setAdapter((com.elranix.module_car.adapter.MyCarAdapter) variable);
        }
        else if (BR.houseName == variableId) {
            setHouseName((java.lang.String) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.elranix.lib_base.data.bean.CarItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elranix.module_car.adapter.MyCarAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Marks the adapter dirty even when the same adapter is set again, which is how
            // MyCarAdapter's re-set after an editMode change updates check box visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setHouseName(@Nullable java.lang.String HouseName) {
        this.mHouseName = HouseName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.houseName);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.elranix.lib_base.data.bean.CarItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, as the field count passed up is 0, so field changes
        // never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elranix.module_car.adapter.MyCarAdapter adapter = mAdapter;
        java.lang.String houseName = mHouseName;
        com.elranix.lib_base.data.bean.CarItem item = mItem;
        boolean adapterEditMode = false;
        boolean itemStatus = false;
        java.lang.String itemVehicleNo = null;

        // Mask 0x9 is adapter or all, 0xc is item or all, 0xa is houseName or all. After only
        // setItem the bits are 0x4: 0x4 & 0x9 is 0, so visibility is left as it was, while 0x4 &
        // 0xc is nonzero, so check state and plate text refresh.
        if ((dirtyFlags & 0x9L) != 0) {
                if (adapter != null) {
                    // read adapter.editMode
                    adapterEditMode = adapter.getEditMode();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // A null item leaves status false and plate null, so the row shows unchecked with
                // no plate text.
                if (item != null) {
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.vehicleNo
                    itemVehicleNo = item.getVehicleNo();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.cb, adapterEditMode);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cb.setChecked(itemStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemVehicleNo);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, houseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): houseName
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
