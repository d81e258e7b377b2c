/*
 * Binds the bottom list popup's close text to the BottomListPopView held in mPop. setPop sets bit
 * 0x1 and invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and, when
 * either bit is set, reads the pop's close command and passes it to ViewAdapter.onClickCommand for
 * the TextView. No observable fields are watched, so only those two calls lead to a rebind.
 */
package com.elranix.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.BR;
import com.elranix.lib_base.R;

public class PopBottomListViewBindingImpl extends PopBottomListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv has an id but no expression, so it takes slot 2, after the root in slot 0 and the
        // text in slot 1.
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public PopBottomListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the LinearLayout root, the close text and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopBottomListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.lxj.xpopup.widget.VerticalRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so the first rebind after construction applies
                // the close command.
                mDirtyFlags = 0x2L;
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
        if (BR.pop == variableId) {
            setPop((com.elranix.lib_base.view.BottomListPopView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPop(@Nullable com.elranix.lib_base.view.BottomListPopView Pop) {
        this.mPop = Pop;
        synchronized(this) {
            // OR keeps any pending 0x2, so a full invalidation is not lost when a pop is set
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pop);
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
        com.elranix.lib_base.view.BottomListPopView pop = mPop;
        com.elranix.lib_base.binding.command.BindingCommand<Void> popOnClosePopClick = null;

        // 0x3 covers both bits. With a null pop, the command stays null and is still passed to the
        // text view.
        if ((dirtyFlags & 0x3L) != 0) {


                if (pop != null) {
                    // read Pop.OnClosePopClick
                    popOnClosePopClick = pop.getOnClosePopClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, popOnClosePopClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pop
        flag 1 (0x2L): null
    flag mapping end*/
}
