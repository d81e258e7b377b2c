/*
 * Binds a ShareArticlePopView held in mPop to the share-article pop-up. Its title and link
 * observables fill two edit texts, its share command and open-link command go to the share button
 * and to the TextView at index 2, and its tvOpenFlag decides what ViewAdapter.isVisible receives
 * for that same TextView. setPop, invalidateAll and the observable callbacks in onFieldChange each
 * set bits in mDirtyFlags under a lock on this binding. executeBindings takes and clears the bits,
 * re-reads only the values whose mask matches, re-registers the observables, then writes the
 * views.
 */
package com.elranix.lib_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elranix.lib_base.BR;
import com.elranix.lib_base.R;

public class PopShareArticleBindingImpl extends PopShareArticleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression take slots 5 to 11; slots 0 to 4 are the
        // views the layout tags for binding, so mapBindings is given 12 slots.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tl_title, 8);
        sViewsWithIds.put(R.id.tv_link, 9);
        sViewsWithIds.put(R.id.tl_link, 10);
        sViewsWithIds.put(R.id.sdl_share, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public PopShareArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopShareArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for the title, 1 for the link and 2 for the
        // open flag, matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.view.View) bindings[6]
            , (com.lihang.ShadowLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.btnShare.setTag(null);
        this.clRoot.setTag(null);
        this.etLink.setTag(null);
        this.etTitle.setTag(null);
        // The TextView at index 2 has no public field in the base class but takes both a click
        // command and a visibility value, so it is kept here.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which every mask in executeBindings includes, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Any other id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.pop == variableId) {
            setPop((com.elranix.lib_base.widget.ShareArticlePopView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPop(@Nullable com.elranix.lib_base.widget.ShareArticlePopView Pop) {
        this.mPop = Pop;
        synchronized(this) {
            // Bit 0x8 is in every pop-derived mask (0x1c, 0x18, 0x1a, 0x19), so a new or null pop
            // re-reads all values. With a null pop both texts become null and the open flag false.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pop);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateRegistration below; returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePopTvObservableTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePopTvObservableLink((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePopTvOpenFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopTvObservableTitle(androidx.databinding.ObservableField<java.lang.String> PopTvObservableTitle, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the title dirty; any other field id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePopTvObservableLink(androidx.databinding.ObservableField<java.lang.String> PopTvObservableLink, int fieldId) {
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
    private boolean onChangePopTvOpenFlag(androidx.databinding.ObservableBoolean PopTvOpenFlag, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits while still holding the lock keeps a change made during the pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> popOnBtnShareClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<java.lang.Void> popOnOpenLinkClick = null;
        androidx.databinding.ObservableBoolean popTvOpenFlag = null;
        java.lang.String popTvObservableLinkGet = null;
        androidx.databinding.ObservableField<java.lang.String> popTvObservableLink = null;
        com.elranix.lib_base.widget.ShareArticlePopView pop = mPop;
        boolean popTvOpenFlagGet = false;
        java.lang.String popTvObservableTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> popTvObservableTitle = null;

        // Mask 0x1c covers the open flag (0x4), a new pop (0x8) and a full invalidate (0x10). For
        // example, when only the link changes (0x2), 0x2 & 0x1c is 0, so this block is skipped and
        // the flag is not re-read.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (pop != null) {
                    // read Pop.tvOpenFlag
                    popTvOpenFlag = pop.getTvOpenFlag();
                }
                // Moves the slot 2 listener to the current flag observable, or removes it when the
                // value is null.
                updateRegistration(2, popTvOpenFlag);


                if (popTvOpenFlag != null) {
                    // read Pop.tvOpenFlag.get()
                    popTvOpenFlagGet = popTvOpenFlag.get();
                }
        }
        // The commands are plain getters, so they are refreshed only when the pop changes or on
        // invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {



                if (pop != null) {
                    // read Pop.onBtnShareClickCommand
                    popOnBtnShareClickCommand = pop.getOnBtnShareClickCommand();
                    // read Pop.onOpenLinkClick
                    popOnOpenLinkClick = pop.getOnOpenLinkClick();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (pop != null) {
                    // read Pop.tvObservableLink
                    popTvObservableLink = pop.getTvObservableLink();
                }
                // Registering slot 1 drops the listener on any earlier link observable, so only
                // the current one triggers rebinds.
                updateRegistration(1, popTvObservableLink);


                if (popTvObservableLink != null) {
                    // read Pop.tvObservableLink.get()
                    popTvObservableLinkGet = popTvObservableLink.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {



                if (pop != null) {
                    // read Pop.tvObservableTitle
                    popTvObservableTitle = pop.getTvObservableTitle();
                }
                updateRegistration(0, popTvObservableTitle);


                if (popTvObservableTitle != null) {
                    // read Pop.tvObservableTitle.get()
                    popTvObservableTitleGet = popTvObservableTitle.get();
                }
        }
        // The same 0x18 mask as the reads above, so each view gets a command read in this pass.
        if ((dirtyFlags & 0x18L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnShare, popOnBtnShareClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, popOnOpenLinkClick, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLink, popTvObservableLinkGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, popTvObservableTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null flag observable leaves popTvOpenFlagGet false, and false is what isVisible
            // then receives.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, popTvOpenFlagGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Pop.tvObservableTitle
        flag 1 (0x2L): Pop.tvObservableLink
        flag 2 (0x4L): Pop.tvOpenFlag
        flag 3 (0x8L): pop
        flag 4 (0x10L): null
    flag mapping end*/
}
