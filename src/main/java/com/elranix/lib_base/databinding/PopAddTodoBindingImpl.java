package com.elranix.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.BR;
import com.elranix.lib_base.R;

public class PopAddTodoBindingImpl extends PopAddTodoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that are only looked up by id and take no expressions. Each value is the view's
        // slot in the array from mapBindings, placed after the bound slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.tl_title, 6);
        sViewsWithIds.put(R.id.et_title, 7);
        sViewsWithIds.put(R.id.tl_content, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.ll_menu, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public PopAddTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: slots 0 to 4 hold the root and the bound views, and slots 5 to 10
        // hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopAddTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed as the local field count matches the three observable fields registered in
        // slots 0, 1 and 2 by executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the layout used to locate the bound views, now that their references are
        // held.
        this.btnSend.setTag(null);
        this.clRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Sets 0x10, replacing the all-ones starting value, so the first executeBindings refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The 0x10 bit alone passes every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x18), so it forces every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, field bits included, until executeBindings resets
            // mDirtyFlags to 0.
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
            setPop((com.elranix.lib_base.widget.AddTodoPopView) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id, and
            // the value is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPop(@Nullable com.elranix.lib_base.widget.AddTodoPopView Pop) {
        // mPop is written before the flag is set, so the next executeBindings reads the new pop.
        this.mPop = Pop;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of BR.pop on this binding, then schedules executeBindings.
        notifyPropertyChanged(BR.pop);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Any slot
        // other than 0 to 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePopDateObservableStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePopTypeObservableStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePopPriorityObservableStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopDateObservableStr(androidx.databinding.ObservableField<java.lang.String> PopDateObservableStr, int fieldId) {
        // Only BR._all, the id an ObservableField reports when its value is set, marks the date
        // bit. Any other id is ignored, and returning false means no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopTypeObservableStr(androidx.databinding.ObservableField<java.lang.String> PopTypeObservableStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopPriorityObservableStr(androidx.databinding.ObservableField<java.lang.String> PopPriorityObservableStr, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives during the rebind
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String popDateObservableStrGet = null;
        java.lang.String popTypeObservableStrGet = null;
        java.lang.String popPriorityObservableStrGet = null;
        com.elranix.lib_base.widget.AddTodoPopView pop = mPop;
        androidx.databinding.ObservableField<java.lang.String> popTypeObservableStr = null;
        androidx.databinding.ObservableField<java.lang.String> popPriorityObservableStr = null;
        View.OnClickListener popOnDateClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<Void> popOnConfirmClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<Void> popOnTypeClickCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand<Void> popOnPriorityClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> popDateObservableStr = null;

        // 0x1f is the union of all five bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10 | 0x8 | 0x1, so the date is re-read on a full invalidation, a new pop
            // or a date change. For example, flags of 0x2 (type only) give 0x2 & 0x19 = 0, and the
            // date text is left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                if (pop != null) {
                    // read Pop.DateObservableStr
                    popDateObservableStr = pop.getDateObservableStr();
                }
                // Moves listener slot 0 onto the current date field, so later sets on that object
                // reach onFieldChange. With no pop, the field and the text value both stay null.
                updateRegistration(0, popDateObservableStr);


                if (popDateObservableStr != null) {
                    // read Pop.DateObservableStr.get()
                    popDateObservableStrGet = popDateObservableStr.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (pop != null) {
                    // read Pop.TypeObservableStr
                    popTypeObservableStr = pop.getTypeObservableStr();
                }
                updateRegistration(1, popTypeObservableStr);


                if (popTypeObservableStr != null) {
                    // read Pop.TypeObservableStr.get()
                    popTypeObservableStrGet = popTypeObservableStr.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (pop != null) {
                    // read Pop.PriorityObservableStr
                    popPriorityObservableStr = pop.getPriorityObservableStr();
                }
                updateRegistration(2, popPriorityObservableStr);


                if (popPriorityObservableStr != null) {
                    // read Pop.PriorityObservableStr.get()
                    popPriorityObservableStrGet = popPriorityObservableStr.get();
                }
            }
            // The click commands have no observable source, so they are re-read only on 0x8 or
            // 0x10. Field changes never reach them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (pop != null) {
                        // read Pop.OnDateClickCommand
                        popOnDateClickCommand = pop.getOnDateClickCommand();
                        // read Pop.OnConfirmClickCommand
                        popOnConfirmClickCommand = pop.getOnConfirmClickCommand();
                        // read Pop.OnTypeClickCommand
                        popOnTypeClickCommand = pop.getOnTypeClickCommand();
                        // read Pop.OnPriorityClickCommand
                        popOnPriorityClickCommand = pop.getOnPriorityClickCommand();
                    }
            }
        }
        // With a null pop, all four commands remain null and are applied to the views as null.
        if ((dirtyFlags & 0x18L) != 0) {

            // The three commands go through ViewAdapter.onClickCommand with a false last argument,
            // while the date text takes its plain OnClickListener directly.
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSend, popOnConfirmClickCommand, false);
            this.mboundView1.setOnClickListener(popOnDateClickCommand);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, popOnPriorityClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvType, popOnTypeClickCommand, false);
        }
        // Each setText guard repeats the mask that read its value, so a view is only updated when
        // its own value was just re-read.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, popDateObservableStrGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, popPriorityObservableStrGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, popTypeObservableStrGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pop.dateObservableStr
        flag 1 (0x2L): pop.typeObservableStr
        flag 2 (0x4L): pop.priorityObservableStr
        flag 3 (0x8L): pop
        flag 4 (0x10L): null
    flag mapping end*/
}
