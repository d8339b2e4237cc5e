/*
 * Applies program mode, connection state and a shared click listener to the activity_dog_control
 * views through a dirty-bit mask and a deferred rebind. Each setter, and each change on a watched
 * observable, ORs its bit into mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the mask under the lock and then runs only the blocks whose bits are set: stop-button text,
 * listeners on eight views, and tvCommand14's selected state. The constructor maps the view tree
 * into a 34-slot array, passes it to the parent, and calls invalidateAll so the first pass covers
 * every block.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

public class ActivityDogControlBindingImpl extends ActivityDogControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 9 to 33, the views looked up by id. Slots 0 to 8 (the root, the seven buttons
     * and tvCommand14) are found through view tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCommand1, 9);
        sViewsWithIds.put(R.id.btnCommand2, 10);
        sViewsWithIds.put(R.id.btnCommand3, 11);
        sViewsWithIds.put(R.id.btnCommand4, 12);
        sViewsWithIds.put(R.id.btnCommand5, 13);
        sViewsWithIds.put(R.id.btnCommand6, 14);
        sViewsWithIds.put(R.id.btnCommand7, 15);
        sViewsWithIds.put(R.id.btnCommand8, 16);
        sViewsWithIds.put(R.id.btnCommand9, 17);
        sViewsWithIds.put(R.id.btnCommand10, 18);
        sViewsWithIds.put(R.id.tvCommand1, 19);
        sViewsWithIds.put(R.id.tvCommand2, 20);
        sViewsWithIds.put(R.id.tvCommand3, 21);
        sViewsWithIds.put(R.id.tvCommand4, 22);
        sViewsWithIds.put(R.id.tvCommand5, 23);
        sViewsWithIds.put(R.id.tvCommand6, 24);
        sViewsWithIds.put(R.id.tvCommand7, 25);
        sViewsWithIds.put(R.id.tvCommand8, 26);
        sViewsWithIds.put(R.id.tvCommand9, 27);
        sViewsWithIds.put(R.id.tvCommand10, 28);
        sViewsWithIds.put(R.id.tvCommand11, 29);
        sViewsWithIds.put(R.id.tvCommand12, 30);
        sViewsWithIds.put(R.id.tvCommand13, 31);
        sViewsWithIds.put(R.id.scrollView, 32);
        sViewsWithIds.put(R.id.tvLog, 33);
    }

    public ActivityDogControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size, covering slots 0 to 33; the highest id-mapped slot is 33, for
        // tvLog.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityDogControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched observables. The arguments follow the parent's parameter
        // order, so the slot numbers jump around: btnCommand10 is slot 18, tvCommand14 is slot 7
        // and btnStop is slot 2.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the nine tags used for mapping, one for each view in slots 0 to 8.
        this.btnBack.setTag(null);
        this.btnContent.setTag(null);
        this.btnControl.setTag(null);
        this.btnLog.setTag(null);
        this.btnProgram.setTag(null);
        this.btnStop.setTag(null);
        this.btnVoice.setTag(null);
        this.main.setTag(null);
        this.tvCommand14.setTag(null);
        // Tags the root with this binding so that a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, the full-rebind bit, which every mask tested later (0x9, 0xa, 0xc)
                // contains, so the next pass refreshes all bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including 0x8 from invalidateAll, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller learns the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.programMode == variableId) {
            setProgramMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.isConnect == variableId) {
            setIsConnect((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgramMode(@Nullable androidx.databinding.ObservableBoolean ProgramMode) {
        // Points observable slot 0 at the new flag; its changes then reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ProgramMode);
        this.mProgramMode = ProgramMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.programMode);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // onClick is not observable, so this setter is the only place that sets bit 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setIsConnect(@Nullable androidx.databinding.ObservableBoolean IsConnect) {
        // Slot 1 is for isConnect; changes on it arrive with localFieldId 1.
        updateRegistration(1, IsConnect);
        this.mIsConnect = IsConnect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isConnect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0 goes to programMode, 1 goes to isConnect, and anything else returns
        // false without a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgramMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsConnect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgramMode(androidx.databinding.ObservableBoolean ProgramMode, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, so toggling the flag sets 0x1; returning
        // true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsConnect(androidx.databinding.ObservableBoolean IsConnect, int fieldId) {
        // Same rule as for programMode, but this one sets bit 0x2.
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
        synchronized(this) {
            // Taking and clearing the mask together under the lock means a change made during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isConnectBtnStopStringDkPw = null;
        boolean programModeGet = false;
        androidx.databinding.ObservableBoolean programMode = mProgramMode;
        android.view.View.OnClickListener onClick = mOnClick;
        androidx.databinding.ObservableBoolean isConnect = mIsConnect;
        boolean isConnectGet = false;

        // 0x9 is programMode (0x1) or full rebind (0x8). With a null flag, programModeGet stays
        // false and tvCommand14 ends up deselected.
        if ((dirtyFlags & 0x9L) != 0 && programMode != null) {
                    // read programMode.get()
                    programModeGet = programMode.get();
        }
        // 0xa is isConnect (0x2) or full rebind. Example: if only the connection flag flips, the
        // mask is 0x2; 0x2 & 0xa is nonzero, while 0x2 & 0xc and 0x2 & 0x9 are both zero, so only
        // the stop-button text is refreshed.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null flag leaves isConnectGet false, so R.string.pw is chosen.
                if (isConnect != null) {
                    isConnectGet = isConnect.get();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(isConnectGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read isConnect.get() ? @string/dk : @string/pw
                isConnectBtnStopStringDkPw = ((isConnectGet) ? (btnStop.getResources().getString(R.string.dk)) : (btnStop.getResources().getString(R.string.pw)));
        }
        // 0xc is onClick (0x4) or full rebind. The same listener, which may be null, is set on the
        // seven buttons and on tvCommand14.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnBack.setOnClickListener(onClick);
            this.btnContent.setOnClickListener(onClick);
            this.btnControl.setOnClickListener(onClick);
            this.btnLog.setOnClickListener(onClick);
            this.btnProgram.setOnClickListener(onClick);
            this.btnStop.setOnClickListener(onClick);
            this.btnVoice.setOnClickListener(onClick);
            this.tvCommand14.setOnClickListener(onClick);
        }
        // Text is written only when the connection flag or a full rebind marked it, using the
        // string chosen above.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStop, isConnectBtnStopStringDkPw);
        }
        // Runs under the same 0x9 test as the read above, so programModeGet here always comes from
        // the current flag or defaults to false.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvCommand14.setSelected(programModeGet);
        }
    }
    // dirty flags: 0x1 programMode, 0x2 isConnect, 0x4 onClick, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
