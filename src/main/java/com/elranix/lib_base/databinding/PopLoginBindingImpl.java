/*
 * Binds a LoginPopView held in mPop to the login and register pop-up layout. Its title, account
 * and password observables fill text views, its registerFlag picks which of two Groups is shown,
 * its four commands go to the four buttons, and the back image dismisses the pop. Changes arrive
 * as bits in mDirtyFlags, set under a lock on this binding by setPop, invalidateAll and the
 * observable callbacks in onFieldChange. executeBindings then takes and clears those bits, reads
 * only the values whose mask matches, re-registers the observables it read, and writes the results
 * to the views, while clicks on the back image come back through _internalCallbackOnClick.
 */
package com.elranix.lib_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elranix.lib_base.BR;
import com.elranix.lib_base.R;

/**
 * Implementing the Listener interface lets the OnClickListener built with this binding route
 * clicks on ivBack into _internalCallbackOnClick.
 */
public class PopLoginBindingImpl extends PopLoginBinding implements com.elranix.lib_base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take slots 11 to 19 of the array
        // mapBindings fills; slots 0 to 10 are the views the layout tags for binding, so the array
        // needs 20 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 11);
        sViewsWithIds.put(R.id.tlAccount, 12);
        sViewsWithIds.put(R.id.textInputLayout, 13);
        sViewsWithIds.put(R.id.tlRegAccount, 14);
        sViewsWithIds.put(R.id.etRegAccount, 15);
        sViewsWithIds.put(R.id.tlRegPwd, 16);
        sViewsWithIds.put(R.id.etRegPwd, 17);
        sViewsWithIds.put(R.id.tlRepassword, 18);
        sViewsWithIds.put(R.id.etRegRePwd, 19);
    }
    // views
    @NonNull
    private final com.elranix.lib_base.widget.SrcScrollFrameLayout mboundView0;
    /**
     * Built once in the constructor with source id 1 and attached to ivBack; it holds no reference
     * to the pop, so it stays valid across setPop calls.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView8;

    public PopLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 passed to mapBindings is the array size and must cover the highest index used
        // above, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PopLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching updateRegistration ids 0 to 3 in
        // executeBindings and the four cases of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find each bound view, so the views' tags are free
        // for other use.
        this.btnLogin.setTag(null);
        this.btnReg.setTag(null);
        this.btnRegister.setTag(null);
        this.btnToLogin.setTag(null);
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.groupLogin.setTag(null);
        this.ivBack.setTag(null);
        // The root and the register Group at index 8 have no public field in the base class, so
        // this class keeps its own references to bind them.
        this.mboundView0 = (com.elranix.lib_base.widget.SrcScrollFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.elranix.lib_base.generated.callback.OnClickListener(this, 1);
        // The first pass after construction runs every branch of executeBindings, which is also
        // the only time the back-button listener gets set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask in executeBindings includes 0x20, so each
                // branch runs; for example 0x20 & 0x31 = 0x20, which is not zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from a setter or an observable, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a non-null value of the wrong type for pop throws
        // ClassCastException at the cast.
        if (BR.pop == variableId) {
            setPop((com.elranix.lib_base.widget.LoginPopView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPop(@Nullable com.elranix.lib_base.widget.LoginPopView Pop) {
        // Bit 0x10 appears in every pop-derived mask (0x31, 0x30, 0x32, 0x34, 0x38), so a new pop
        // re-reads all of its values. A null pop gives null texts and a registerFlag of 0, so
        // groupLogin gets true and mboundView8 gets false.
        this.mPop = Pop;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pop);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // tells the base class to request a rebind, while false leaves the change ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePopTvTitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePopRegisterFlag((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePopTvLoginAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePopTvLoginPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopTvTitleObservable(androidx.databinding.ObservableField<java.lang.String> PopTvTitleObservable, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the title dirty, and any other field id returns false without a
            // rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePopRegisterFlag(androidx.databinding.ObservableInt PopRegisterFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePopTvLoginAccount(androidx.databinding.ObservableField<java.lang.String> PopTvLoginAccount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePopTvLoginPwd(androidx.databinding.ObservableField<java.lang.String> PopTvLoginPwd, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String popTvTitleObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> popTvTitleObservable = null;
        int popRegisterFlag = 0;
        androidx.databinding.ObservableInt popRegisterFlag_android_databinding_ObservableIntnull = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> popOnRegisterClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> popToLoginClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> popOnLoginClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> popRegisterClickCommand = null;
        java.lang.String popTvLoginAccountGet = null;
        androidx.databinding.ObservableField<java.lang.String> popTvLoginAccount = null;
        java.lang.String popTvLoginPwdGet = null;
        androidx.databinding.ObservableField<java.lang.String> popTvLoginPwd = null;
        boolean popRegisterFlagInt0Group = false;
        boolean popRegisterFlagInt1Group = false;

        // mPop is read once so the whole pass works on a single pop even if setPop runs meanwhile.
        com.elranix.lib_base.widget.LoginPopView pop = mPop;

        // Mask 0x31 covers the title observable, a new pop and a full invalidate. When only the
        // title changes (0x1), this block runs, but 0x1 & 0x30 is 0, so the commands are not
        // re-read.
        if ((dirtyFlags & 0x31L) != 0) {



                if (pop != null) {
                    // read Pop.tvTitleObservable
                    popTvTitleObservable = pop.getTvTitleObservable();
                }
                // Registering slot 0 moves the listener to the current observable, or drops it
                // when the value is null, so a replaced observable stops triggering rebinds.
                updateRegistration(0, popTvTitleObservable);


                if (popTvTitleObservable != null) {
                    // read Pop.tvTitleObservable.get()
                    popTvTitleObservableGet = popTvTitleObservable.get();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {



                // The commands are plain getters and not observables, so a different command
                // returned later is only picked up after setPop or invalidateAll.
                if (pop != null) {
                    // read Pop.onRegisterClickCommand
                    popOnRegisterClickCommand = pop.getOnRegisterClickCommand();
                    // read Pop.toLoginClickCommand
                    popToLoginClickCommand = pop.getToLoginClickCommand();
                    // read Pop.onLoginClickCommand
                    popOnLoginClickCommand = pop.getOnLoginClickCommand();
                    // read Pop.registerClickCommand
                    popRegisterClickCommand = pop.getRegisterClickCommand();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (pop != null) {
                    // read Pop.registerFlag
                    popRegisterFlag_android_databinding_ObservableIntnull = pop.getRegisterFlag();
                }
                updateRegistration(1, popRegisterFlag_android_databinding_ObservableIntnull);


                // A null registerFlag leaves popRegisterFlag at 0, which counts as the login state
                // below.
                if (popRegisterFlag_android_databinding_ObservableIntnull != null) {
                    // read Pop.registerFlag.get()
                    popRegisterFlag = popRegisterFlag_android_databinding_ObservableIntnull.get();
                }
            // registerFlag 0 shows the login group, 1 the register group
            popRegisterFlagInt0Group = (popRegisterFlag) == (0);
            // Any value other than 0 or 1 makes both booleans false, so neither group is passed
            // true.
            popRegisterFlagInt1Group = (popRegisterFlag) == (1);
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (pop != null) {
                    // read Pop.tvLoginAccount
                    popTvLoginAccount = pop.getTvLoginAccount();
                }
                updateRegistration(2, popTvLoginAccount);


                if (popTvLoginAccount != null) {
                    // read Pop.tvLoginAccount.get()
                    popTvLoginAccountGet = popTvLoginAccount.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (pop != null) {
                    // read Pop.tvLoginPwd
                    popTvLoginPwd = pop.getTvLoginPwd();
                }
                updateRegistration(3, popTvLoginPwd);


                if (popTvLoginPwd != null) {
                    // read Pop.tvLoginPwd.get()
                    popTvLoginPwdGet = popTvLoginPwd.get();
                }
        }
        // Runs under the same 0x30 mask as the command reads above, so the buttons get the
        // commands read in this pass.
        if ((dirtyFlags & 0x30L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, popOnLoginClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnReg, popRegisterClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRegister, popOnRegisterClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnToLogin, popToLoginClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, popTvLoginAccountGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, popTvLoginPwdGet);
        }
        // Both groups are updated together from the same flag read, so they cannot get values from
        // two different reads.
        if ((dirtyFlags & 0x32L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.groupLogin, popRegisterFlagInt0Group);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, popRegisterFlagInt1Group);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, popTvTitleObservableGet);
        }
        // The listener does not depend on pop, so it is set only on the invalidateAll pass and not
        // on each setPop.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivBack.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ivBack closes the pop-up
        com.elranix.lib_base.widget.LoginPopView pop = mPop;
        // Clicks before any pop is set, or after setPop(null), do nothing. sourceId is not
        // checked, since ivBack is the only view wired to this callback.
        if (pop != null) {
            pop.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Pop.tvTitleObservable
        flag 1 (0x2L): Pop.registerFlag
        flag 2 (0x4L): Pop.tvLoginAccount
        flag 3 (0x8L): Pop.tvLoginPwd
        flag 4 (0x10L): pop
        flag 5 (0x20L): null
    flag mapping end*/
}
