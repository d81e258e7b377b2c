/*
 * Connects the buy-card layout to a BuyCardViewModel. Six text views show the area name, vehicle
 * number, phone, start date, a prefixed end date and a money-formatted total. A pay button is
 * enabled from canPay, and three views run click commands. Seven observable fields each own one
 * dirty bit (0x1 to 0x40), a new view model sets 0x80, and a full invalidate sets 0x100.
 * onFieldChange and setViewModel set these bits and ask for a rebind. executeBindings snapshots
 * the bits, re-reads only the affected values, re-registers observers and updates only the views
 * whose masks match.
 */
package com.zenbevia.module_park.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;
import com.zenbevia.module_park.R;

public class FragmentBuyCardBindingImpl extends FragmentBuyCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // hQ has no binding expression, so it is found by its R.id.h_q id and stored in slot 10.
        sViewsWithIds.put(R.id.h_q, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView9;

    public FragmentBuyCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indices 0 to 9 are tagged views and 10 is the id-mapped quantitizer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBuyCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 must equal the number of observed fields, local ids 0 to 6 in onFieldChange. Slot
        // 3 becomes btnBind and slot 10 becomes hQ.
        super(bindingComponent, root, 7
            , (com.github.nikartm.button.FitButton) bindings[3]
            , (com.zenbevia.module_park.view.quantitizer.HorizontalQuantitizer) bindings[10]
            );
        // btnBind is cleared like the private views because it is also a bound view: it receives a
        // click command.
        this.btnBind.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.github.nikartm.button.FitButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned, so the first executeBindings has every view to
        // write to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x1ff, 0x181, 0x182, 0x180, 0x184, 0x188, 0x190,
                // 0x1a0, 0x1c0) contains 0x100, so this bit alone re-runs every read and write.
                mDirtyFlags = 0x100L;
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
        // Only BR.viewModel is handled. Other ids return false, and a value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbevia.module_park.viewmodel.BuyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.BuyCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every per-field mask and in the 0x180 command mask. Swapping the view
            // model therefore re-reads all seven fields and three commands and moves every
            // observer to the new instance.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration slots below. Observer types differ per slot:
        // totalAmount is an ObservableFloat, canPay is an ObservableBoolean, and the rest are
        // String fields.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalAmount((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelVehicleNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAreaName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStartDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCanPay((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(androidx.databinding.ObservableField<java.lang.String> ViewModelEndDate, int fieldId) {
        // Only a whole-value change (BR._all) marks endDate dirty. Any other fieldId returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmount(androidx.databinding.ObservableFloat ViewModelTotalAmount, int fieldId) {
        // totalAmount changes set 0x2, which matches only the 0x182 mask, so only the formatted
        // total in mboundView8 is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVehicleNo(androidx.databinding.ObservableField<java.lang.String> ViewModelVehicleNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreaName(androidx.databinding.ObservableField<java.lang.String> ViewModelAreaName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(androidx.databinding.ObservableField<java.lang.String> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanPay(androidx.databinding.ObservableBoolean ViewModelCanPay, int fieldId) {
        // canPay changes set 0x40, which matches only the 0x1c0 mask, so only the enabled state of
        // the pay button is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means that a field change during this
            // pass sets new bits and causes another rebind, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEndDateGet = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnChoiceStartDateClick = null;
        java.lang.String endDateText = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnPayClick = null;
        androidx.databinding.ObservableBoolean viewModelCanPay = null;
        java.lang.String viewModelTotalAmountGetMoneyFormat = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVehicleNo = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnChoiceCarClick = null;
        java.lang.String viewModelVehicleNoGet = null;
        boolean viewModelCanPayGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelAreaName = null;
        androidx.databinding.ObservableFloat viewModelTotalAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartDate = null;
        java.lang.String viewModelAreaNameGet = null;
        java.lang.String viewModelStartDateGet = null;
        float viewModelTotalAmountGet = 0.0f;
        com.zenbevia.module_park.viewmodel.BuyCardViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;

        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 combines the endDate bit with the view-model and invalidate bits.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endDate
                        viewModelEndDate = viewModel.getEndDate();
                    }
                    updateRegistration(0, viewModelEndDate);


                    // If the field or its value is null, the concatenation after this block adds
                    // the text "null" to the literal prefix instead of failing. For example, a
                    // null value gives the prefix followed by null.
                    if (viewModelEndDate != null) {
                        // read viewModel.endDate.get()
                        viewModelEndDateGet = viewModelEndDate.get();
                    }


                    // read (" 至 ") + (viewModel.endDate.get())
                    endDateText = (" 至 ") + (viewModelEndDateGet);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalAmount
                        viewModelTotalAmount = viewModel.getTotalAmount();
                    }
                    updateRegistration(1, viewModelTotalAmount);


                    // A null totalAmount leaves the value at its 0.0f default, so
                    // FormUtils.formatMoney still receives a number and the total view shows its
                    // formatting of zero.
                    if (viewModelTotalAmount != null) {
                        // read viewModel.totalAmount.get()
                        viewModelTotalAmountGet = viewModelTotalAmount.get();
                    }


                    // read viewModel.totalAmount.get().MoneyFormat
                    viewModelTotalAmountGetMoneyFormat = com.elranix.lib_base.util.FormUtils.INSTANCE.formatMoney(viewModelTotalAmountGet);
            }
            // The three commands have no observers, so they are refreshed only when the view model
            // changes or on a full invalidate.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onChoiceStartDateClick
                        viewModelOnChoiceStartDateClick = viewModel.getOnChoiceStartDateClick();
                        // read viewModel.onPayClick
                        viewModelOnPayClick = viewModel.getOnPayClick();
                        // read viewModel.onChoiceCarClick
                        viewModelOnChoiceCarClick = viewModel.getOnChoiceCarClick();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vehicleNo
                        viewModelVehicleNo = viewModel.getVehicleNo();
                    }
                    // Slot 2 follows the current vehicleNo field. A null field unregisters the
                    // previous one, and the text then becomes null.
                    updateRegistration(2, viewModelVehicleNo);


                    if (viewModelVehicleNo != null) {
                        // read viewModel.vehicleNo.get()
                        viewModelVehicleNoGet = viewModelVehicleNo.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaName
                        viewModelAreaName = viewModel.getAreaName();
                    }
                    updateRegistration(3, viewModelAreaName);


                    if (viewModelAreaName != null) {
                        // read viewModel.areaName.get()
                        viewModelAreaNameGet = viewModelAreaName.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate = viewModel.getStartDate();
                    }
                    updateRegistration(4, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.startDate.get()
                        viewModelStartDateGet = viewModelStartDate.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateRegistration(5, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            // With a null view model or a null canPay field, the value stays false and false is
            // what reaches the button adapter.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canPay
                        viewModelCanPay = viewModel.getCanPay();
                    }
                    // Slot 6 is an ObservableBoolean, which is why onFieldChange casts case 6 to
                    // that type.
                    updateRegistration(6, viewModelCanPay);


                    if (viewModelCanPay != null) {
                        // read viewModel.canPay.get()
                        viewModelCanPayGet = viewModelCanPay.get();
                    }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // btnBind runs the car-choice command, the mboundView5 row runs the start-date
            // command, and mboundView9 (the second FitButton) runs the pay command.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnBind, viewModelOnChoiceCarClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelOnChoiceStartDateClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelOnPayClick, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAreaNameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVehicleNoGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelStartDateGet);
        }
        // mboundView7 shows endDateText, not the raw end date. An endDate change sets 0x1, which
        // matches 0x181, so only this view is rewritten.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, endDateText);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The text is the formatted string built in the 0x182 block, never the raw float.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelTotalAmountGetMoneyFormat);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Uses the same mboundView9 button that receives the pay command, so the enabled state
            // and the click handler refer to one view.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isEnabled(this.mboundView9, viewModelCanPayGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.endDate
        flag 1 (0x2L): viewModel.totalAmount
        flag 2 (0x4L): viewModel.vehicleNo
        flag 3 (0x8L): viewModel.areaName
        flag 4 (0x10L): viewModel.startDate
        flag 5 (0x20L): viewModel.phone
        flag 6 (0x40L): viewModel.canPay
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
