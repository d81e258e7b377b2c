/*
 * Connects the pay-records layout to a PayRecordsViewModel. Three text views show the start date,
 * end date and pay status, and each one runs one of the view model's choice commands when clicked.
 * The SmartRefreshLayout receives the refresh and load-more commands. Changes reach this class
 * through setViewModel or through observable-field callbacks routed by onFieldChange, and each
 * change sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes and clears
 * those bits, re-reads only the values they cover, and pushes the results to the views.
 */
package com.zenbevia.module_park.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;
import com.zenbevia.module_park.R;

public class ActivityPayRecordsBindingImpl extends ActivityPayRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that appear in no binding expression are found by id, so mapBindings puts the
        // R.id.ry_common recycler into slot 5 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ry_common, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityPayRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 6-slot array: slots 0 to 4 hold the tagged views
        // of the layout and slot 5 holds the id-mapped recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPayRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches, local ids 0 to 2, and it
        // must match the cases in onFieldChange. Slot 5 becomes the recycler and slot 4 becomes
        // smartCommon.
        super(bindingComponent, root, 3
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.smartCommon.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that root finds
        // it instead of building a new one.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass has views to write
        // to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet every mask in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c) includes 0x10, so this one bit re-runs every read and every view update.
                // Plain assignment is enough because the full pass covers any bits that were
                // already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The initial all-ones value
            // therefore also reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbevia.module_park.viewmodel.PayRecordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.PayRecordsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of the 0x18, 0x19, 0x1a and 0x1c masks. A new view model therefore
            // re-reads all five commands and all three fields and moves the field observers onto
            // the new instance.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is endDate, 1
        // is startDate and 2 is payStatus. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPayStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(androidx.databinding.ObservableField<java.lang.String> ViewModelEndDate, int fieldId) {
        // Only a whole-value change (BR._all, which a set on an ObservableField reports) marks
        // endDate dirty. Any other fieldId returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(androidx.databinding.ObservableField<java.lang.String> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelPayStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives while the
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEndDateGet = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnChoiceEndDateClick = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnRefreshListener = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnLoadMoreListener = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnChoiceStatusClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartDate = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnChoiceStartDateClick = null;
        java.lang.String viewModelStartDateGet = null;
        java.lang.String viewModelPayStatusGet = null;
        com.zenbevia.module_park.viewmodel.PayRecordsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are plain getters with no observer, so they are re-read only when the
            // view model itself changes (0x8) or on a full invalidate (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model every command stays null and is passed to the adapters as
                // null.
                if (viewModel != null) {
                    // read viewModel.onChoiceEndDateClick
                    viewModelOnChoiceEndDateClick = viewModel.getOnChoiceEndDateClick();
                    // read viewModel.onRefreshListener
                    viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    // read viewModel.onLoadMoreListener
                    viewModelOnLoadMoreListener = viewModel.getOnLoadMoreListener();
                    // read viewModel.onChoiceStatusClick
                    viewModelOnChoiceStatusClick = viewModel.getOnChoiceStatusClick();
                    // read viewModel.onChoiceStartDateClick
                    viewModelOnChoiceStartDateClick = viewModel.getOnChoiceStartDateClick();
                }
            }


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.endDate
                            viewModelEndDate = viewModel.getEndDate();
                        }
                        // Moves observer slot 0 onto the current endDate field. A null field drops
                        // the previous registration, so an old view model's field no longer
                        // triggers rebinds.
                        updateRegistration(0, viewModelEndDate);


                        // A null field leaves the text null, and setText then receives null.
                        if (viewModelEndDate != null) {
                            // read viewModel.endDate.get()
                            viewModelEndDateGet = viewModelEndDate.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.startDate
                            viewModelStartDate = viewModel.getStartDate();
                        }
                        updateRegistration(1, viewModelStartDate);


                        if (viewModelStartDate != null) {
                            // read viewModel.startDate.get()
                            viewModelStartDateGet = viewModelStartDate.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.payStatus
                            viewModelPayStatus = viewModel.getPayStatus();
                        }
                        updateRegistration(2, viewModelPayStatus);


                        if (viewModelPayStatus != null) {
                            // read viewModel.payStatus.get()
                            viewModelPayStatusGet = viewModelPayStatus.get();
                        }
                }
        }
        // Each view is written only when its own bits are dirty. For example, an endDate change
        // sets 0x1, which matches 0x19 but not 0x1a or 0x1c, so only mboundView2 is updated.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStartDateGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView1 runs the start-date command, mboundView2 the end-date command and
            // mboundView3 the status command. These share the 0x18 condition with the refresh and
            // load-more commands below.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnChoiceStartDateClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnChoiceEndDateClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnChoiceStatusClick, false);
            com.elranix.lib_base.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.smartCommon, viewModelOnLoadMoreListener);
            com.elranix.lib_base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.smartCommon, viewModelOnRefreshListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEndDateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPayStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.endDate
        flag 1 (0x2L): viewModel.startDate
        flag 2 (0x4L): viewModel.payStatus
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
