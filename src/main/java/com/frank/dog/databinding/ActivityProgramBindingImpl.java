/*
 * Keeps three dirty bits (connection state, listener, full refresh). Each pass recomputes only the
 * parts whose bits are set: the listener on the fourteen clickable views, and btnStop's text. The
 * constructor maps twenty-one slots, clears the binding tags and forces a first pass. setIsConnect
 * also subscribes to the ObservableBoolean, so a later set() on it marks the state bit through
 * onFieldChange and schedules another pass.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

/**
 * Applies onClick to every button and isConnect to btnStop's text (dk when connected, pw when not).
 */
public class ActivityProgramBindingImpl extends ActivityProgramBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five images and the action list have ids but no binding tag. They get slots 15 to
        // 20, after the root (0) and the fourteen tagged views (1 to 14).
        sViewsWithIds.put(R.id.ivBody, 15);
        sViewsWithIds.put(R.id.ivLeg1, 16);
        sViewsWithIds.put(R.id.ivLeg2, 17);
        sViewsWithIds.put(R.id.ivLeg3, 18);
        sViewsWithIds.put(R.id.ivLeg4, 19);
        sViewsWithIds.put(R.id.rvAction, 20);
    }

    public ActivityProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is for the watched isConnect field. Arguments follow the parent
        // constructor's order, not slot order: btnStop sits in slot 2 but is the fifth button
        // argument. Each index must therefore match the view type the parent expects in that
        // position, or the cast fails.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.btnBack.setTag(null);
        this.btnContent.setTag(null);
        this.btnControl.setTag(null);
        this.btnProgram.setTag(null);
        this.btnStop.setTag(null);
        this.btnVoice.setTag(null);
        this.main.setTag(null);
        this.tvClean.setTag(null);
        this.tvLeg1.setTag(null);
        this.tvLeg2.setTag(null);
        this.tvLeg3.setTag(null);
        this.tvLeg4.setTag(null);
        this.tvRandom.setTag(null);
        this.tvRun.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks below, 0x5 and 0x6, so the first pass sets the
                // listeners and the text before any variable is set.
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
        if (BR.isConnect == variableId) {
            setIsConnect((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsConnect(@Nullable androidx.databinding.ObservableBoolean IsConnect) {
        // Registration comes first. It drops the listener on any previous ObservableBoolean in
        // local slot 0 and listens to the new one, so only the current object's changes reach
        // onFieldChange.
        updateRegistration(0, IsConnect);
        this.mIsConnect = IsConnect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isConnect);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only watched field, matching the count of 1 passed to the parent.
                return onChangeIsConnect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsConnect(androidx.databinding.ObservableBoolean IsConnect, int fieldId) {
        // ObservableBoolean.set reports its change with BR._all, so this branch marks the state
        // bit and returns true to ask for a rebind. Any other field id is ignored.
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
        java.lang.String isConnectBtnStopStringDkPw = null;
        androidx.databinding.ObservableBoolean isConnect = mIsConnect;
        boolean isConnectGet = false;
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x5 covers the state bit and the refresh bit. For example, isConnect.set(true) sets only
        // 0x1: this block reads true and picks R.string.dk, while 0x1 & 0x6 is 0, so the listeners
        // are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null isConnect reads as false, so btnStop shows R.string.pw.
                if (isConnect != null) {
                    isConnectGet = isConnect.get();
                }
                // read isConnect.get() ? @string/dk : @string/pw
                isConnectBtnStopStringDkPw = btnStop.getResources().getString(isConnectGet ? R.string.dk : R.string.pw);
        }
        // 0x6 covers the listener bit and the refresh bit; a null listener is set on all fourteen
        // views the same way.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnBack.setOnClickListener(onClick);
            this.btnContent.setOnClickListener(onClick);
            this.btnControl.setOnClickListener(onClick);
            this.btnProgram.setOnClickListener(onClick);
            this.btnStop.setOnClickListener(onClick);
            this.btnVoice.setOnClickListener(onClick);
            this.tvClean.setOnClickListener(onClick);
            this.tvLeg1.setOnClickListener(onClick);
            this.tvLeg2.setOnClickListener(onClick);
            this.tvLeg3.setOnClickListener(onClick);
            this.tvLeg4.setOnClickListener(onClick);
            this.tvRandom.setOnClickListener(onClick);
            this.tvRun.setOnClickListener(onClick);
            this.tvSave.setOnClickListener(onClick);
        }
        // The text uses the same mask as its lookup above, so it is written only when it was
        // recomputed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStop, isConnectBtnStopStringDkPw);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isConnect
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
