/*
 * Binds a MyCarViewModel into the activity_my_car screen. An isEdit observable decides which of
 * two buttons is passed as visible, and three commands wire the buttons' clicks and the refresh
 * layout. Setters and the isEdit listener OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags, reads what the masks call for and applies it. The
 * recycler view from bindings[4] goes to the base class and gets no binding here.
 */
package com.elranix.module_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_car.BR;
import com.elranix.module_car.R;
import com.github.nikartm.button.FitButton;

public class ActivityMyCarBindingImpl extends ActivityMyCarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ry_common is found by id in slot 4 of the 5-slot array. Slots 0 to 3 are tagged views, and
    // slot 1 is the refresh layout passed up as smartCommon.
    sViewsWithIds.put(R.id.ry_common, 4);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final FitButton mboundView2;
  @NonNull
  private final FitButton mboundView3;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public ActivityMyCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMyCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observable slot: local id 0 for isEdit.
    super(bindingComponent, root, 1
        , (com.lxj.xpopup.widget.VerticalRecyclerView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (FitButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (FitButton) bindings[3];
    this.mboundView3.setTag(null);
    this.smartCommon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only this method sets bit 2 (0x4), and both masks 0x7 and 0x6 include it, so every view is
      // refreshed.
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
      setViewModel((com.elranix.module_car.viewmodel.MyCarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.elranix.module_car.viewmodel.MyCarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 1 falls within both masks, so a new view model re-reads isEdit and all three commands.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsEdit((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableBoolean ViewModelIsEdit, int fieldId) {
    // Only _all marks bit 0, and any other property id returns false.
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
    // Same lock as the setters, so bits set during this pass survive for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsEditGet = false;
    boolean viewModelIsEditGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEditGet1 = false;
    com.elranix.module_car.viewmodel.MyCarViewModel viewModel = mViewModel;
    com.elranix.lib_base.binding.command.BindingCommand viewModelOnActionClick1 = null;
    com.elranix.lib_base.binding.command.BindingCommand viewModelOnDeleteCarClick1 = null;
    androidx.databinding.ObservableBoolean viewModelIsEdit = null;
    com.elranix.lib_base.binding.command.BindingCommand viewModelOnRefreshListener = null;

    // Mask 0x7 covers every bit, so isEdit is read and re-registered on any pass. The nested 0x6
    // check decides whether the commands are re-read too.
    if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.isEdit
                viewModelIsEdit = viewModel.isEdit();
            }
            updateRegistration(0, viewModelIsEdit);


            // ObservableBoolean.get returns a primitive. Without an observable this stays false,
            // so mboundView2 receives true and mboundView3 receives false.
            if (viewModelIsEdit != null) {
                // read viewModel.isEdit.get()
                viewModelIsEditGet = viewModelIsEdit.get();
            }

            // read !viewModel.isEdit.get()
            viewModelIsEditGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEditGet1 = !viewModelIsEditGet;

        // Example: toggling isEdit sets only 0x1, and 0x1 & 0x6 is 0, so only the two visibilities
        // are re-applied and the commands are left alone.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onRefreshListener
                    viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    // read viewModel.onDeleteCarClick
                    viewModelOnDeleteCarClick1 = viewModel.getOnDeleteCarClick();
                    // read viewModel.onActionClick
                    viewModelOnActionClick1 = viewModel.getOnActionClick();
                }

        }
      }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, viewModelIsEditGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEditGet1);
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelIsEditGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Both buttons get their command whatever isEdit holds.
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnActionClick1, false);
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnDeleteCarClick1, false);
      com.elranix.lib_base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.smartCommon, viewModelOnRefreshListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isEdit
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
