/*
 * Keeps the card list views in step with a CardListViewModel. setViewModel records the model and
 * marks it dirty, and the base class then schedules a rebind. executeBindings reads one click
 * command and two refresh commands from the model and hands them to the view adapters. No
 * observable field is tracked, so only replacing the model or calling invalidateAll causes a
 * rebind. A long bit mask, guarded by synchronized(this), records what changed between passes.
 */
package com.zenbevia.module_park.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;
import com.zenbevia.module_park.R;

public class ActivityCardListBindingImpl extends ActivityCardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the recycler view is found by id, and it gets slot 3 of the bindings array. Slots 0
        // to 2 hold the tagged views: the root layout, the refresh layout and the button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ry_common, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView2;

    public ActivityCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a four-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved here, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.github.nikartm.button.FitButton) bindings[2];
        this.mboundView2.setTag(null);
        this.smartCommon.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit, so this call leaves exactly 0x2
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x2 alone already passes the 0x3 test
                // in executeBindings and refreshes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for example from construction or setViewModel
            // until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and other ids return false. A value of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbevia.module_park.viewmodel.CardListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.CardListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. notifyPropertyChanged then informs listeners on
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // The mask is copied and cleared under the lock so that a change arriving during this
            // pass sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> viewModelOnBuyCardClickCommand = null;
        com.zenbevia.module_park.viewmodel.CardListViewModel viewModel = mViewModel;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> viewModelOnRefreshListener = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> viewModelOnLoadMore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all three commands stay null, and null is what reaches the
                // adapters.
                if (viewModel != null) {
                    // read viewModel.onBuyCardClickCommand
                    viewModelOnBuyCardClickCommand = viewModel.getOnBuyCardClickCommand();
                    // read viewModel.onRefreshListener
                    viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    // read viewModel.onLoadMoreListener
                    viewModelOnLoadMore = viewModel.getOnLoadMoreListener();
                }
        }
        // For example, after setViewModel the mask is 0x1, and 0x1 & 0x3 is non-zero, so the buy
        // button click and both refresh callbacks are rebound together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnBuyCardClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.smartCommon, viewModelOnLoadMore);
            com.elranix.lib_base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.smartCommon, viewModelOnRefreshListener);
        }
    }
    /**
     * Starts with every bit set. Bit 0 stands for the model and bit 1 for a full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
