/*
 * Binds the park detail screen to a ParkDetailViewModel. The model exposes six observables (stop
 * time, vehicle number, area name, a showHasData int, create time and charge total) plus back and
 * pay click commands. executeBindings reads each observable, registers a listener on it by slot
 * number, and writes texts, visibility flags and click commands to the views. When an observable
 * later changes, onFieldChange maps its slot to a dirty bit and the base class schedules another
 * pass. Each block of reads and writes is gated by a mask that combines its own bit with the model
 * bit 0x40 and the full-refresh bit 0x80, so unrelated changes skip it.
 */
package com.zenbevia.module_park.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;
import com.zenbevia.module_park.R;

public class ActivityParkDetailBindingImpl extends ActivityParkDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the shadow layout is looked up by id, in slot 11. Slots 0 to 10 hold the tagged
        // views, which is why the array has twelve slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mShadowLayout, 11);
    }
    /**
     * The number in each mboundView name is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView10;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityParkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the twelve-slot array in one walk over the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityParkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots are reserved, one for each observable that executeBindings
        // registers under ids 0 to 5.
        super(bindingComponent, root, 6
            , (com.lihang.ShadowLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.github.nikartm.button.FitButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.github.nikartm.button.FitButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.github.nikartm.button.FitButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit. invalidateAll replaces that with 0x80
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings, so this bit alone
                // refreshes every view.
                mDirtyFlags = 0x80L;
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
        // Only BR.viewModel is accepted, and any other id returns false. A value of another type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbevia.module_park.viewmodel.ParkDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.ParkDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 marks a new model. Every block tests it, so swapping the model rereads all
            // six observables and both commands and moves each listener registration to the new
            // model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 stop time, 1 vehicle number, 2
        // area name, 3 showHasData, 4 create time, 5 charge total. An unknown slot returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStopTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVehicleNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAreaName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowHasData((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelCreateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelChargeTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-value change (BR._all), which is what set on an ObservableField or
     * ObservableInt reports. Returning true lets the base class schedule a rebind with bit 0x1
     * set. Any other fieldId is ignored.
     */
    private boolean onChangeViewModelStopTime(androidx.databinding.ObservableField<java.lang.String> ViewModelStopTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as the stop time handler. Bit 0x2 reruns only the vehicle number
     * block, which rewrites the number text and the eight-character visibility flag.
     */
    private boolean onChangeViewModelVehicleNo(androidx.databinding.ObservableField<java.lang.String> ViewModelVehicleNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the area name block.
     */
    private boolean onChangeViewModelAreaName(androidx.databinding.ObservableField<java.lang.String> ViewModelAreaName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 recomputes both panel visibility flags from the int's current value.
     */
    private boolean onChangeViewModelShowHasData(androidx.databinding.ObservableInt ViewModelShowHasData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns only the create time text.
     */
    private boolean onChangeViewModelCreateTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCreateTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rebuilds the charge text, including its fixed prefix and suffix.
     */
    private boolean onChangeViewModelChargeTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelChargeTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock so that changes arriving mid-pass are kept
        // for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelStopTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVehicleNo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAreaName = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> viewModelOnPayClick = null;
        java.lang.String viewModelStopTimeGet = null;
        boolean viewModelShowHasDataGetValueInt0 = false;
        java.lang.String viewModelCreateTimeGet = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> viewModelOnBackClick = null;
        java.lang.String viewModelAreaNameGet = null;
        boolean viewModelVehicleNoGetLength8 = false;
        boolean viewModelShowHasDataGetValueInt1 = false;
        androidx.databinding.ObservableInt viewModelShowHasData = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCreateTime = null;
        androidx.databinding.ObservableField viewModelChargeTotal = null;
        java.lang.String viewModelVehicleNoGetValue = null;
        int viewModelShowHasDataGetValue = 0;
        com.zenbevia.module_park.viewmodel.ParkDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelChargeTotalGet = null;
        java.lang.String stringExtraViewModelChargeTotalGet = null;

        // 0xff covers all eight bits, and when none is set nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // For example, stopTime.set(...) sets 0x1. That value matches 0xc1 but none of 0xc2,
            // 0xc4, 0xc0, 0xc8, 0xd0 or 0xe0, so only the stop time text is rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stopTime
                        viewModelStopTime = viewModel.getStopTime();
                    }
                    // Points slot 0's listener at this field, so later set calls on it reach
                    // onChangeViewModelStopTime.
                    updateRegistration(0, viewModelStopTime);


                    if (viewModelStopTime != null) {
                        // read viewModel.stopTime.get()
                        viewModelStopTimeGet = viewModelStopTime.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vehicleNo
                        viewModelVehicleNo = viewModel.getVehicleNo();
                    }
                    updateRegistration(1, viewModelVehicleNo);


                    if (viewModelVehicleNo != null) {
                        // read viewModel.vehicleNo.get()
                        viewModelVehicleNoGetValue = viewModelVehicleNo.get();
                    }


                    // The flag is true only for exactly eight characters. A seven-character number
                    // or a null value leaves it false.
                    if (viewModelVehicleNoGetValue != null) {
                        // read viewModel.vehicleNo.get().length()
                        viewModelVehicleNoGetLength8 = (viewModelVehicleNoGetValue.length()) == (8);
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaName
                        viewModelAreaName = viewModel.getAreaName();
                    }
                    updateRegistration(2, viewModelAreaName);


                    if (viewModelAreaName != null) {
                        // read viewModel.areaName.get()
                        viewModelAreaNameGet = viewModelAreaName.get();
                    }
            }
            // The commands are not observables, so they are reread only when the model is replaced
            // or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onPayClick
                        viewModelOnPayClick = viewModel.getOnPayClick();
                        // read viewModel.onBackClick
                        viewModelOnBackClick = viewModel.getOnBackClick();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHasData
                        viewModelShowHasData = viewModel.getShowHasData();
                    }
                    updateRegistration(3, viewModelShowHasData);


                    // A null observable leaves the value 0. Value 0 makes mboundView1's flag true,
                    // value 1 makes mboundView3's flag true, and any other value, such as 2, makes
                    // both false.
                    if (viewModelShowHasData != null) {
                        // read viewModel.showHasData.get()
                        viewModelShowHasDataGetValue = viewModelShowHasData.get();
                    }


                    // read viewModel.showHasData.get() == 0
                    viewModelShowHasDataGetValueInt0 = (viewModelShowHasDataGetValue) == (0);
                    // read viewModel.showHasData.get() == 1
                    viewModelShowHasDataGetValueInt1 = (viewModelShowHasDataGetValue) == (1);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createTime
                        viewModelCreateTime = viewModel.getCreateTime();
                    }
                    updateRegistration(4, viewModelCreateTime);


                    if (viewModelCreateTime != null) {
                        // read viewModel.createTime.get()
                        viewModelCreateTimeGet = viewModelCreateTime.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chargeTotal
                        viewModelChargeTotal = viewModel.getChargeTotal();
                    }
                    updateRegistration(5, viewModelChargeTotal);


                    // The text is the fixed prefix, then the value, then the fixed suffix. For a
                    // value of 12.5 the middle reads 12.5, while a null field or value is appended
                    // as the text null.
                    if (viewModelChargeTotal != null) {
                        // read viewModel.chargeTotal.get()
                        viewModelChargeTotalGet = (java.lang.String) viewModelChargeTotal.get();
                    }


                    // read ("需补缴金额：") + (viewModel.chargeTotal.get())
                    stringExtraViewModelChargeTotalGet = ("需补缴金额：") + (viewModelChargeTotalGet);


                    // read ("需补缴金额：") + (viewModel.chargeTotal.get()) + ("元")
                    stringExtraViewModelChargeTotalGet = stringExtraViewModelChargeTotalGet + ("元");
            }
        }
        // Writes use the same masks as the reads, so each view is touched only when one of its
        // inputs is dirty. A null model hands null commands to both buttons.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelOnPayClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnBackClick, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, viewModelShowHasDataGetValueInt0);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelShowHasDataGetValueInt1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStopTimeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVehicleNoGetValue);
            // mboundView6's visibility follows the eight-character check computed in the vehicle
            // number block.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, viewModelVehicleNoGetLength8);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelCreateTimeGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelAreaNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // mboundView9 receives the prefix-and-suffix string built in the charge total block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, stringExtraViewModelChargeTotalGet);
        }
    }
    /**
     * Starts as all ones. Bits 0 to 5 match the observable slots, 0x40 stands for the model and
     * 0x80 for a full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stopTime
        flag 1 (0x2L): viewModel.vehicleNo
        flag 2 (0x4L): viewModel.areaName
        flag 3 (0x8L): viewModel.showHasData
        flag 4 (0x10L): viewModel.createTime
        flag 5 (0x20L): viewModel.chargeTotal
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
