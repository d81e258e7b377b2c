/*
 * Binds the about screen to an AboutViewModel. One observable, the version name, goes into a text
 * view, and three commands become click handlers on two inherited layouts and one local layout.
 * Changes are recorded in mDirtyFlags: 0x1 for the version name, 0x2 for a new view model and 0x4
 * for invalidateAll. executeBindings takes and clears these bits under the instance lock and
 * updates only what they select.
 */
package com.elranix.module_user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_user.BR;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view of interest carries a binding tag, so no view is mapped by id; mapBindings
        // fills all five slots from tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, local id 0 for the version name. Slots 3 and 1 go
        // to the parent class's two layout views.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.btnKefu.setTag(null);
        this.btnUserInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x4 in place of the all-ones start value, which makes the first pass
        // both read the version name and attach the commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.elranix.module_user.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elranix.module_user.viewmodel.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside both masks, 0x7 and 0x6, so a new view model re-reads the version
            // name, moves the registration and attaches its commands again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionName(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionName, int fieldId) {
        // Only a BR._all notice from the version-name field marks 0x1 and returns true; other
        // field ids mark nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elranix.module_user.viewmodel.AboutViewModel viewModel = mViewModel;
        java.lang.String viewModelVersionNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionName = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnAgreeClick = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnVersionClick = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnPrivateClick = null;

        // Mask 0x7 takes all three bits, so the version name is read again and re-registered under
        // slot 0 on any change. If the view model or the field is null, the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }
                updateRegistration(0, viewModelVersionName);


                if (viewModelVersionName != null) {
                    // read ViewModel.versionName.get()
                    viewModelVersionNameGet = viewModelVersionName.get();
                }


                // Mask 0x6 leaves out the field bit 0x1, so a version-name change alone does not
                // touch the click handlers.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.onAgreeClick
                            viewModelOnAgreeClick = viewModel.getOnAgreeClick();
                            // read ViewModel.onPrivateClick
                            viewModelOnPrivateClick = viewModel.getOnPrivateClick();
                            // read ViewModel.onVersionClick
                            viewModelOnVersionClick = viewModel.getOnVersionClick();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The wiring as coded is onAgreeClick on btnKefu, onVersionClick on btnUserInfo and
            // onPrivateClick on the layout in slot 4.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnKefu, viewModelOnAgreeClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnUserInfo, viewModelOnVersionClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnPrivateClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVersionNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
