/*
 * Keeps the pay record detail screen in step with a PayRecordDetailViewModel. setViewModel,
 * invalidateAll and onFieldChange only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots the bits and re-reads just the model fields whose bit, or the
 * model bit, is set. It writes order number, business type, car number, formatted pay time, valid
 * period, pay type and amount into text views, and shows exactly one of two buttons depending on
 * the pay result. mboundView9 calls the model's finish when clicked, and mboundView10 runs the
 * model's onCopClick command.
 */
package com.zenbevia.module_park.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.BR;

/**
 * Implements the click Listener so that mCallback1 sends taps on mboundView9 back to
 * _internalCallbackOnClick.
 */
public class FragmentPayRecordDetailBindingImpl extends FragmentPayRecordDetailBinding implements com.zenbevia.module_park.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-mapped views,
     * and only the eleven tagged views are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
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
    /**
     * The only click callback, with source id 1; it is attached to mboundView9 during the first
     * bind pass.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPayRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the number of bound views, which mapBindings returns at indices 0 to 10 of the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPayRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable model fields this binding watches, and it matches
        // local field ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            );
        // Each view's tag is cleared once the view is captured, so the layout's binding tags do
        // not stay on the live views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.github.nikartm.button.FitButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Stores this binding on the root view so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenbevia.module_park.generated.callback.OnClickListener(this, 1);
        // mCallback1 must be assigned before this call, because the pass that flag 9 triggers
        // installs it on mboundView9.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because 0x200 is part of every mask that
                // executeBindings tests, so all sections run. The all-ones start value of
                // mDirtyFlags is replaced here too, since field initializers run before the
                // constructor body.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag, including flag 9 set only by invalidateAll, means a bind pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbevia.module_park.viewmodel.PayRecordDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.module_park.viewmodel.PayRecordDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 8. Every section mask except the click-listener one includes 0x100, so a
            // new model re-reads all eight fields and the copy command, but mboundView9's listener
            // is not reinstalled.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id equals the index passed to updateRegistration for that field in
        // executeBindings, so a change is mapped back to the right flag bit (bit n for id n).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidPeriod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPayTime((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            case 3 :
                return onChangeViewModelBizType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCarNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPayResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPayType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelOrderNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidPeriod(androidx.databinding.ObservableField<java.lang.String> ViewModelValidPeriod, int fieldId) {
        // ObservableField.set reports its change as BR._all, so that id marks the field dirty;
        // other ids are ignored and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayTime(androidx.databinding.ObservableField<java.util.Date> ViewModelPayTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBizType(androidx.databinding.ObservableField<java.lang.String> ViewModelBizType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarNo(androidx.databinding.ObservableField<java.lang.String> ViewModelCarNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayResult(androidx.databinding.ObservableField<java.lang.String> ViewModelPayResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayType(androidx.databinding.ObservableField<java.lang.String> ViewModelPayType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderNo(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelValidPeriodGet = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnCopClick = null;
        java.lang.String viewModelAmountGet = null;
        com.zenbevia.module_park.viewmodel.PayRecordDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelPayTimeDate2StringViewModelPayTimeGet = null;
        boolean viewModelValidPeriodGetIsNotEmptyViewModelValidPeriodGet = false;
        java.lang.String viewModelBizTypeGet = null;
        java.lang.String viewModelCarNoGet = null;
        java.lang.String viewModelPayResultGet = null;
        java.util.Date viewModelPayTimeGet = null;
        boolean androidxDatabindingViewAdapterViewBooleanViewAdapterIsVisibleViewModel = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderNo = null;
        boolean viewModelPayResultEqualsWaitPay = false;
        java.lang.String viewModelPayTypeGet = null;
        boolean androidxDatabindingViewAdapterViewBooleanViewAdapterIsVisibleViewModel1 = false;
        androidx.databinding.ObservableField<java.util.Date> viewModelPayTime = null;
        java.lang.String viewModelOrderNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayResult = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBizType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValidPeriod = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCarNo = null;

        // 0x3ff covers all ten flags, so reading the model is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // For example, if only amount changed, dirtyFlags is 0x2, so this 0x301 test fails and
            // only the 0x302 section re-reads. A new model (0x100) or invalidateAll (0x200) passes
            // every test.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validPeriod
                        viewModelValidPeriod = viewModel.getValidPeriod();
                    }
                    // Registers this binding on the current validPeriod field, as local id 0, so
                    // that a later set on it reaches onFieldChange. A null model gives a null
                    // field here.
                    updateRegistration(0, viewModelValidPeriod);


                    if (viewModelValidPeriod != null) {
                        // read viewModel.validPeriod.get()
                        viewModelValidPeriodGet = viewModelValidPeriod.get();
                    }
                    // read ObjectUtils.isNotEmpty(viewModel.validPeriod.get())
                    viewModelValidPeriodGetIsNotEmptyViewModelValidPeriodGet = com.blankj.utilcode.util.ObjectUtils.isNotEmpty(viewModelValidPeriodGet);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    // Watches amount as local id 1; each of the sections below registers its own
                    // field under the next id in the same way.
                    updateRegistration(1, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payTime
                        viewModelPayTime = viewModel.getPayTime();
                    }
                    updateRegistration(2, viewModelPayTime);


                    if (viewModelPayTime != null) {
                        // read viewModel.payTime.get()
                        viewModelPayTimeGet = viewModelPayTime.get();
                    }
                // read TimeUtils.date2String(viewModel.payTime.get(), "yyyy/MM/dd HH:mm:ss")
                viewModelPayTimeDate2StringViewModelPayTimeGet = com.blankj.utilcode.util.TimeUtils.date2String(viewModelPayTimeGet, "yyyy/MM/dd HH:mm:ss");
            }
            // onCopClick is read only when the model itself changes or on invalidateAll, because
            // it is not an observable field and has no flag of its own.
            if ((dirtyFlags & 0x300L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onCopClick
                        viewModelOnCopClick = viewModel.getOnCopClick();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bizType
                        viewModelBizType = viewModel.getBizType();
                    }
                    updateRegistration(3, viewModelBizType);


                    if (viewModelBizType != null) {
                        // read viewModel.bizType.get()
                        viewModelBizTypeGet = viewModelBizType.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carNo
                        viewModelCarNo = viewModel.getCarNo();
                    }
                    updateRegistration(4, viewModelCarNo);


                    if (viewModelCarNo != null) {
                        // read viewModel.carNo.get()
                        viewModelCarNoGet = viewModelCarNo.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.payResult
                            viewModelPayResult = viewModel.getPayResult();
                        }
                        updateRegistration(5, viewModelPayResult);


                        if (viewModelPayResult != null) {
                            // read viewModel.payResult.get()
                            viewModelPayResultGet = viewModelPayResult.get();
                        }
                    // read ObjectUtils.equals(viewModel.payResult.get(), "待支付")
                    viewModelPayResultEqualsWaitPay = com.blankj.utilcode.util.ObjectUtils.equals(viewModelPayResultGet, "待支付");


                    // read !ObjectUtils.equals(viewModel.payResult.get(), "待支付")
                    androidxDatabindingViewAdapterViewBooleanViewAdapterIsVisibleViewModel1 = !viewModelPayResultEqualsWaitPay;
                    // read ObjectUtils.equals(viewModel.payResult.get(), "待支付")
                    androidxDatabindingViewAdapterViewBooleanViewAdapterIsVisibleViewModel = viewModelPayResultEqualsWaitPay;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payType
                        viewModelPayType = viewModel.getPayType();
                    }
                    updateRegistration(6, viewModelPayType);


                    if (viewModelPayType != null) {
                        // read viewModel.payType.get()
                        viewModelPayTypeGet = viewModelPayType.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderNo
                        viewModelOrderNo = viewModel.getOrderNo();
                    }
                    updateRegistration(7, viewModelOrderNo);


                    if (viewModelOrderNo != null) {
                        // read viewModel.orderNo.get()
                        viewModelOrderNoGet = viewModelOrderNo.get();
                    }
            }
        }
        // The apply phase tests the same masks as the read phase, so each view is written only
        // when the values it shows were recomputed above.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderNoGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // mboundView10 follows the equality result and mboundView9 follows its negation.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, androidxDatabindingViewAdapterViewBooleanViewAdapterIsVisibleViewModel);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, androidxDatabindingViewAdapterViewBooleanViewAdapterIsVisibleViewModel1);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Binds the copy command to mboundView10; with a null model the command passed is
            // null.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelOnCopClick, false);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBizTypeGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCarNoGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPayTimeDate2StringViewModelPayTimeGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The row's visibility and its text come from the same read of validPeriod, so they
            // cannot disagree within one pass.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, viewModelValidPeriodGetIsNotEmptyViewModelValidPeriodGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelValidPeriodGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelPayTypeGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Set only when flag 9 is dirty, which happens on construction and each invalidateAll;
            // the listener reads mViewModel at tap time, so it needs no rebinding when the model
            // changes.
            this.mboundView9.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked because mCallback1 is the only callback wired to this listener.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.zenbevia.module_park.viewmodel.PayRecordDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the tap happens, so a tap before setViewModel, or after the model
        // is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validPeriod
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel.payTime
        flag 3 (0x8L): viewModel.bizType
        flag 4 (0x10L): viewModel.carNo
        flag 5 (0x20L): viewModel.payResult
        flag 6 (0x40L): viewModel.payType
        flag 7 (0x80L): viewModel.orderNo
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
