/*
 * Implements the remote-control binding by locating the layout's views once and recording changed
 * inputs as bits in mDirtyFlags. It applies those changes to the views when the framework calls
 * executeBindings. Setters and observable callbacks only set bits and request a rebind, so several
 * changes made before the next pass are applied together. The two ObservableBoolean inputs are
 * registered as local fields 0 and 1, which lets onFieldChange mark them dirty when their value
 * flips. Access to mDirtyFlags is synchronized so that setters and the binding pass can run on
 * different threads without losing bits.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

public class ActivityRemoteControlBindingImpl extends ActivityRemoteControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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

    public ActivityRemoteControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 34-slot array. The size must exceed the highest slot in use, 33 for
        // tvLog.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: programMode as 0 and isConnect as 1.
        // Slots are cast in the parent constructor's parameter order, so reordering these
        // arguments would put views into the wrong fields or fail the casts.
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
        // The tags served only to locate these views during mapBindings; clearing them leaves each
        // view's tag free for other uses.
        this.btnBack.setTag(null);
        this.btnContent.setTag(null);
        this.btnControl.setTag(null);
        this.btnLog.setTag(null);
        this.btnProgram.setTag(null);
        this.btnStop.setTag(null);
        this.btnVoice.setTag(null);
        this.main.setTag(null);
        this.tvCommand14.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies all three variables, even
        // while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all flag. The masks 0x9, 0xa and 0xc in executeBindings each
                // contain it, so after this call every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so callers can detect that
        // the variable was ignored.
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
        // Listens to the new observable as local field 0 and drops the registration on the
        // previous one, so only the current instance triggers onChangeProgramMode.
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
        // A listener has no change notifications, so this setter is the only way flag 0x4 gets
        // set.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setIsConnect(@Nullable androidx.databinding.ObservableBoolean IsConnect) {
        // Same registration scheme as programMode, using local field 1.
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
        // localFieldId is the index passed to updateRegistration; any other index causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgramMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsConnect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgramMode(androidx.databinding.ObservableBoolean ProgramMode, int fieldId) {
        // ObservableBoolean.set notifies with BR._all when the value changes. Other field ids
        // return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsConnect(androidx.databinding.ObservableBoolean IsConnect, int fieldId) {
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
        // Snapshot and clear under the lock, so changes arriving during the view updates set fresh
        // bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean programMode = mProgramMode;
        boolean programModeGet = false;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.String isConnectBtnStopAndroidStringDkBtnStopAndroidStringPw = null;
        androidx.databinding.ObservableBoolean isConnect = mIsConnect;
        boolean isConnectGet = false;

        // 0x9 is programMode (0x1) or catch-all (0x8). A null programMode leaves programModeGet
        // false.
        if ((dirtyFlags & 0x9L) != 0) {



                if (programMode != null) {
                    // read programMode.get()
                    programModeGet = programMode.get();
                }
        }
        // 0xa is isConnect (0x2) or catch-all (0x8). A null isConnect is treated like false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (isConnect != null) {
                    // read isConnect.get()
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
                isConnectBtnStopAndroidStringDkBtnStopAndroidStringPw = isConnectGet ? btnStop.getResources().getString(R.string.dk) : btnStop.getResources().getString(R.string.pw);
        }
        // 0xc is onClick (0x4) or catch-all. The same listener, possibly null, goes to the seven
        // buttons and tvCommand14.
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
        // The string was computed in the 0xa block above. For example, dirtyFlags 0x2 with
        // isConnect true shows R.string.dk, while false or null shows R.string.pw.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStop, isConnectBtnStopAndroidStringDkBtnStopAndroidStringPw);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Selected state follows programMode and is false when programMode is null.
            this.tvCommand14.setSelected(programModeGet);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): programMode
        flag 1 (0x2L): isConnect
        flag 2 (0x4L): onClick
        flag 3 (0x8L): null
    flag mapping end*/
}
