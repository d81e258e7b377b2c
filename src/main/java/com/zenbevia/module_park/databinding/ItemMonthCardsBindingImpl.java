/*
 * Fills a month-card row with the vehicle number, the area name and the start-to-end period, and
 * wires its button to the adapter's renew command. Setters mark dirty bits and request a rebind,
 * and executeBindings applies them. A click goes through a callback object that calls back into
 * _internalCallbackOnClick, which reads the adapter and the data at click time.
 */
package com.zenbevia.module_park.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;

public class ItemMonthCardsBindingImpl extends ItemMonthCardsBinding implements com.zenbevia.module_park.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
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
    private final android.widget.Button mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMonthCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 to 3 are the text views and 4 is the button, so no id
        // lookups are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMonthCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenbevia.module_park.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone makes both the text block (mask 0x6) and the click-listener step run
                // on the next pass.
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
        // Ids other than adapter and data return false, so the caller can tell that this layout
        // has no such variable.
        if (BR.adapter == variableId) {
            setAdapter((com.zenbevia.module_park.adapter.CardAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.elranix.lib_base.data.bean.MonthCardListBean.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.zenbevia.module_park.adapter.CardAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.elranix.lib_base.data.bean.MonthCardListBean.Data Data) {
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
            mDirtyFlags = 0;
        }
        com.zenbevia.module_park.adapter.CardAdapter adapter = mAdapter;
        com.elranix.lib_base.data.bean.MonthCardListBean.Data data = mData;
        // Runs when data is set (bit 1) or on invalidateAll (bit 2); null data leaves the texts
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0 && data != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, data.getVehicleNo());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data.getAreaName());
            // A start date S and an end date E are shown in one view as S, the literal separator,
            // then E.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, data.getStartDate() + " 至 " + data.getEndDate());
        }
        // Only bit 2 sets the listener, so it is attached on the first bind after construction or
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // renew: adapter.onRenewClick.execute(data)
        com.zenbevia.module_park.adapter.CardAdapter adapter = mAdapter;
        // Both fields are read at click time, so a row rebound with new data passes the newest
        // data. With no adapter the click does nothing, and mData may be null when it is passed
        // on. sourceId is not checked because only one callback exists.
        if (adapter != null) {
            adapter.getOnRenewClick().execute(mData);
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
