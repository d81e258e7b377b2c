/*
 * Keeps the views of the user-info screen in step with a UserInfoViewModel, in two directions. One
 * way, ten observable fields of the view model (avatar, gender, birthday, email, id card, phone,
 * car names, name, nick name, room number) are written into views. The other way, the view model's
 * commands are attached as click handlers or text-change listeners. Each change is recorded as one
 * bit in mDirtyFlags: bits 0x1–0x200 stand for the ten observables, 0x400 for a new view model and
 * 0x800 for invalidateAll. executeBindings later takes those bits and updates only the views whose
 * mask they hit. All access to mDirtyFlags is under the instance lock, so changes from any thread
 * merge with a pass that is under way.
 */
package com.elranix.module_user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elranix.module_user.BR;
import com.elranix.module_user.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only btn_myRoom and btn_myCar are found by view id rather than by tag, because they have
        // no binding expressions. They take slots 12 and 13, the last two of the 14 slots that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_myRoom, 12);
        sViewsWithIds.put(R.id.btn_myCar, 13);
    }
    /**
     * Views with binding expressions that the parent class does not expose; the number in each
     * name is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.github.nikartm.button.FitButton mboundView11;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView8;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 14-entry array indexed by slot,
        // which the private constructor then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, local field ids 0–9, that onFieldChange
        // dispatches on. The casts hand slots 7, 13, 12, 1, 10 and 9 to the parent constructor in
        // the order of its parameters.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Views were located through their tags during mapBindings; clearing each tag afterwards
        // leaves the view as it would be without binding.
        this.btnDay.setTag(null);
        this.imgHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.github.nikartm.button.FitButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.tvMyCar.setTag(null);
        this.tvMyRoom.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x800, a bit that every mask in
        // executeBindings includes, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x800 alone already selects every block, so
                // pending per-field bits add nothing.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it, so several changes in a row fold into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings takes and clears the bits.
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
            setViewModel((com.elranix.module_user.viewmodel.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elranix.module_user.viewmodel.UserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every mask, so a new view model makes the next pass re-read
            // every observable and move every registration over to the new model's fields.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of the updateRegistration calls in executeBindings,
        // for example id 3 is the email field registered under slot 3. An id outside 0–9 returns
        // false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGender((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIdCard((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCarNames((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRoomNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableField or ObservableInt reports when its value is
     * set. It records bit 1 << localId, here 1 << 0 = 0x1, and returns true; any other fieldId
     * returns false and marks nothing. The nine handlers below follow the same pattern, for
     * example id 9 gives 0x200.
     */
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGender(androidx.databinding.ObservableInt ViewModelGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCard(androidx.databinding.ObservableField<java.lang.String> ViewModelIdCard, int fieldId) {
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
    private boolean onChangeViewModelCarNames(androidx.databinding.ObservableField<java.lang.String> ViewModelCarNames, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoomNum(androidx.databinding.ObservableField<java.lang.String> ViewModelRoomNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step. A change that arrives while the
            // views are being written therefore sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every block in this pass works against the same object even
        // if setViewModel runs at the same time; that call sets 0x400 for the next pass.
        com.elranix.module_user.viewmodel.UserInfoViewModel viewModel = mViewModel;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnBirthdayClick = null;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelBirthdayGet = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnEmailChangeCommand = null;
        java.lang.String viewModelNickNameGet = null;
        java.lang.String viewModelCarNamesGet = null;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableInt viewModelGender = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnGenderClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIdCard = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCarNames = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRoomNum = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnIdCardChangeCommand = null;
        java.lang.String viewModelRoomNumGet = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnSubmitClickCommand = null;
        int viewModelGenderGet = 0;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnNameChangeCommand = null;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnAvatarClick = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelIdCardGet = null;
        java.lang.String viewModelAvatarUrlGet = null;
        boolean viewModelGenderGetInt0 = false;
        com.elranix.lib_base.binding.command.BindingCommand viewModelOnNickNameChangeCommand = null;
        java.lang.String viewModelGenderText = null;

        // 0xfff is the union of all twelve flag bits, so this guard skips every read when nothing
        // is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Commands are not observable, so they are read again only when the view model is
                // replaced (0x400) or everything is invalidated (0x800).
                if ((dirtyFlags & 0xc00L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.onBirthdayClick
                            viewModelOnBirthdayClick = viewModel.getOnBirthdayClick();
                            // read ViewModel.onEmailChangeCommand
                            viewModelOnEmailChangeCommand = viewModel.getOnEmailChangeCommand();
                            // read ViewModel.onGenderClick
                            viewModelOnGenderClick = viewModel.getOnGenderClick();
                            // read ViewModel.onIdCardChangeCommand
                            viewModelOnIdCardChangeCommand = viewModel.getOnIdCardChangeCommand();
                            // read ViewModel.onSubmitClickCommand
                            viewModelOnSubmitClickCommand = viewModel.getOnSubmitClickCommand();
                            // read ViewModel.onNameChangeCommand
                            viewModelOnNameChangeCommand = viewModel.getOnNameChangeCommand();
                            // read ViewModel.onAvatarClick
                            viewModelOnAvatarClick = viewModel.getOnAvatarClick();
                            // read ViewModel.onNickNameChangeCommand
                            viewModelOnNickNameChangeCommand = viewModel.getOnNickNameChangeCommand();
                        }
                }


                // Mask 0xc01 is the avatar bit 0x1 plus 0x400 and 0x800. For example, setting the
                // avatar field gives dirtyFlags 0x1. 0x1 & 0xc01 is nonzero, so this block and the
                // image update below run. 0x1 & 0xc02 is 0, so the gender block is skipped.
                if ((dirtyFlags & 0xc01L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.avatarUrl
                            viewModelAvatarUrl = viewModel.getAvatarUrl();
                        }
                        // Listens to this observable under slot 0 in place of whatever was
                        // registered there before. A null value, as when there is no view model,
                        // drops the listener.
                        updateRegistration(0, viewModelAvatarUrl);


                        if (viewModelAvatarUrl != null) {
                            // read ViewModel.avatarUrl.get()
                            viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                        }
                }
                // When the view model or its gender field is null, viewModelGenderGet keeps its
                // default of 0. The view then shows the first of the two literals below, the one
                // chosen for gender 0; any other value picks the second.
                if ((dirtyFlags & 0xc02L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.gender
                            viewModelGender = viewModel.getGender();
                        }
                        updateRegistration(1, viewModelGender);


                        if (viewModelGender != null) {
                            // read ViewModel.gender.get()
                            viewModelGenderGet = viewModelGender.get();
                        }


                        // read ViewModel.gender.get() == 0
                        viewModelGenderGetInt0 = (viewModelGenderGet) == (0);
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(viewModelGenderGetInt0) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read ViewModel.gender.get() == 0 ? "男" : "女"
                        viewModelGenderText = ((viewModelGenderGetInt0) ? ("男") : ("女"));
                }
                if ((dirtyFlags & 0xc04L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.birthday
                            viewModelBirthday = viewModel.getBirthday();
                        }
                        updateRegistration(2, viewModelBirthday);


                        if (viewModelBirthday != null) {
                            // read ViewModel.birthday.get()
                            viewModelBirthdayGet = viewModelBirthday.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateRegistration(3, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read ViewModel.email.get()
                            viewModelEmailGet = viewModelEmail.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.idCard
                            viewModelIdCard = viewModel.getIdCard();
                        }
                        updateRegistration(4, viewModelIdCard);


                        if (viewModelIdCard != null) {
                            // read ViewModel.idCard.get()
                            viewModelIdCardGet = viewModelIdCard.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        updateRegistration(5, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read ViewModel.phone.get()
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.carNames
                            viewModelCarNames = viewModel.getCarNames();
                        }
                        updateRegistration(6, viewModelCarNames);


                        if (viewModelCarNames != null) {
                            // read ViewModel.carNames.get()
                            viewModelCarNamesGet = viewModelCarNames.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateRegistration(7, viewModelName);


                        if (viewModelName != null) {
                            // read ViewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                // 0xd00 is the nick-name bit 0x100 combined with 0x400 and 0x800. The room-number
                // mask 0xe00 below is built the same way from 0x200.
                if ((dirtyFlags & 0xd00L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.nickName
                            viewModelNickName = viewModel.getNickName();
                        }
                        updateRegistration(8, viewModelNickName);


                        if (viewModelNickName != null) {
                            // read ViewModel.nickName.get()
                            viewModelNickNameGet = viewModelNickName.get();
                        }
                }
                if ((dirtyFlags & 0xe00L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.roomNum
                            viewModelRoomNum = viewModel.getRoomNum();
                        }
                        updateRegistration(9, viewModelRoomNum);


                        if (viewModelRoomNum != null) {
                            // read ViewModel.roomNum.get()
                            viewModelRoomNumGet = viewModelRoomNum.get();
                        }
                }
        }
        // Start of the second phase. The birthday string goes to btnDay. If the view model or its
        // birthday field is null, the string stays null and is passed to setText as null.
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDay, viewModelBirthdayGet);
        }
        // The eight commands are attached again together, under 0xc00 only: clicks for birthday,
        // avatar, submit (slot 11) and gender (slot 4); text changes for nick name (2), name (3),
        // id card (6) and email (8). The false argument is passed through to each click adapter.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnDay, viewModelOnBirthdayClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgHeader, viewModelOnAvatarClick, false);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelOnSubmitClickCommand, false);
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewModelOnNickNameChangeCommand);
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView3, viewModelOnNameChangeCommand);
            com.elranix.lib_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnGenderClick, false);
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView6, viewModelOnIdCardChangeCommand);
            com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView8, viewModelOnEmailChangeCommand);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // ic_head_default is resolved from imgHeader's context each time this runs and given
            // for both drawable arguments of setImageUri.
            com.elranix.lib_base.binding.viewadapter.image.ViewAdapter.setImageUri(this.imgHeader, viewModelAvatarUrlGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgHeader.getContext(), R.drawable.ic_head_default), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgHeader.getContext(), R.drawable.ic_head_default));
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The gender view shows the mapped text, not the stored number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGenderText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelIdCardGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyCar, viewModelCarNamesGet);
        }
        // The room number goes into tvMyRoom, one of the views inherited from the parent class.
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyRoom, viewModelRoomNumGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
