/*
 * Binds an AddCarViewModel into the activity_add_car views. It wires two click commands, sets an
 * image's visibility from the onlyOne flag, and shows a room name with two visibility toggles.
 * Setting the view model, or a change in either observable, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads only
 * the values whose masks are hit and pushes them to the views. Its updateRegistration calls
 * subscribe onFieldChange to the current onlyOne and roomName observables.
 */
package com.elranix.module_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.elranix.module_car.BR;
import com.elranix.module_car.R;
import com.github.nikartm.button.FitButton;

public class ActivityAddCarBindingImpl extends ActivityAddCarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the board view is looked up by id. Slot 6 follows the tagged views 0 to 5 in the 7-slot
    // array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.car_board_view, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final FitButton mboundView5;
  // dirty flag
  private  long mDirtyFlags = -1L;
  /**
   * mDirtyFlags starts at -1L, and the private constructor ends with invalidateAll, which replaces
   * that with 0x8 so the first pass binds every view.
   */
  public ActivityAddCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAddCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable slots this binding watches: local id 0 for onlyOne and 1 for
    // roomName, matching onFieldChange.
    super(bindingComponent, root, 2
        , (com.elranix.lib_base.view.CarBoardView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags used to locate views while mapping. setRootTag then links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (FitButton) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only this method sets bit 3 (0x8), and every mask in executeBindings (0xf, 0xc, 0xd and
      // 0xe) includes it, so one pass refreshes all views.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the initial -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel (11) is accepted, and any other id returns false with nothing changed. A
    // value of another type fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.elranix.module_car.viewmodel.AddCarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.elranix.module_car.viewmodel.AddCarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 2 falls within masks 0xc, 0xd and 0xe, so a new view model re-reads the commands,
      // onlyOne and roomName and re-registers both observables.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the updateRegistration calls in executeBindings: 0 for onlyOne and 1 for
    // roomName.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOnlyOne((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelRoomName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelOnlyOne(androidx.databinding.ObservableBoolean ViewModelOnlyOne, int fieldId) {
    // Only the whole-object id _all (0) marks bit 0, and any other property id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRoomName(androidx.databinding.ObservableField<java.lang.String> ViewModelRoomName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the same lock the setters use, so a change arriving during
    // this pass sets fresh bits for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOnlyOneGet = false;
    boolean viewModelRoomNameCharSequenceLength = false;
    com.elranix.module_car.viewmodel.AddCarViewModel viewModel = mViewModel;
    java.lang.String viewModelRoomNameGet = null;
    com.elranix.lib_base.binding.command.BindingCommand viewModelOnChoiceRoomClick = null;
    boolean viewModelRoomNameGetIsEmpty = false;
    com.elranix.lib_base.binding.command.BindingCommand viewModelOnAddClick = null;
    androidx.databinding.ObservableBoolean viewModelOnlyOne = null;
    int viewModelRoomNameCharSequenceLength1 = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelRoomName = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOnlyOneGet2 = false;

    if ((dirtyFlags & 0xfL) != 0) {



                // Example: after setViewModel only 0x4 is set, and 0x4 & 0xc is nonzero, so the
                // commands are read. After a lone onlyOne change (0x1), 0x1 & 0xc is 0, so the
                // click handlers are left as they are.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.onChoiceRoomClick
                            viewModelOnChoiceRoomClick = viewModel.getOnChoiceRoomClick();
                            // read viewModel.onAddClick
                            viewModelOnAddClick = viewModel.getOnAddClick();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.onlyOne
                            viewModelOnlyOne = viewModel.getOnlyOne();
                        }
                        // Subscribes local field 0 to the current onlyOne so its changes reach
                        // onChangeViewModelOnlyOne. It runs even when the value is null.
                        updateRegistration(0, viewModelOnlyOne);


                        // Without a view model or an observable this stays false, so the negation
                        // below yields true and isVisible receives true for the image.
                        if (viewModelOnlyOne != null) {
                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onlyOne.get())
                            androidxDatabindingViewDataBindingSafeUnboxViewModelOnlyOneGet2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnlyOne.get());
                        }


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onlyOne.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelOnlyOneGet = !androidxDatabindingViewDataBindingSafeUnboxViewModelOnlyOneGet2;
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.roomName
                            viewModelRoomName = viewModel.getRoomName();
                        }
                        // Subscribes local field 1 to the current roomName, even when it is null.
                        updateRegistration(1, viewModelRoomName);


                        if (viewModelRoomName != null) {
                            // read viewModel.roomName.get()
                            viewModelRoomNameGet = viewModelRoomName.get();
                        }


                        // Null text leaves the length at 0, so null is treated like "" and
                        // mboundView4 receives true. For "B2" the length is 2, so mboundView4
                        // receives false.
                        if (viewModelRoomNameGet != null) {
                            // read viewModel.roomName.get().length()
                            viewModelRoomNameCharSequenceLength1 = viewModelRoomNameGet.length();
                        }


                    // read ObjectUtils.isNotEmpty(viewModel.roomName.get())
                    viewModelRoomNameCharSequenceLength = ObjectUtils.isNotEmpty(viewModelRoomNameGet);
                    // read !(viewModel.roomName.get().length())
                    viewModelRoomNameGetIsEmpty = !(viewModelRoomNameCharSequenceLength1 != 0);
                }
      }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnChoiceRoomClick, false);
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelOnAddClick, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelOnlyOneGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The text and both visibility flags come from one roomName read, so they agree within a
      // pass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRoomNameGet);
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelRoomNameCharSequenceLength);
      com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, viewModelRoomNameGetIsEmpty);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.onlyOne
      flag 1 (0x2L): viewModel.roomName
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
