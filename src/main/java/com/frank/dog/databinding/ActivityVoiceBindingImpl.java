/*
 * Keeps the voice screen's buttons in step with two bound variables. Setters and the observed
 * ObservableBoolean set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the object's lock and pushes only the dirty values to the views. The
 * constructor maps the inflated tree into an 11-slot array, clears the lookup tags and invalidates
 * everything, so the first pass binds every view.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

/**
 * Applies onClick to the six buttons and isConnect to btnStop's text (dk when connected, pw when not).
 */
public class ActivityVoiceBindingImpl extends ActivityVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get slots 7-10, after the root (0) and
        // the six tagged buttons (1-6).
        sViewsWithIds.put(R.id.av1, 7);
        sViewsWithIds.put(R.id.av2, 8);
        sViewsWithIds.put(R.id.ivVoice, 9);
        sViewsWithIds.put(R.id.textView2, 10);
    }

    public ActivityVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 11-slot array that the private constructor
        // then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds isConnect. The casts must follow
        // the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.frank.dog.widget.AVLoadingIndicatorView) bindings[7]
            , (com.frank.dog.widget.AVLoadingIndicatorView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            );
        // The tags only served mapBindings to find these views, so they are removed once the views
        // are held in fields.
        this.btnBack.setTag(null);
        this.btnContent.setTag(null);
        this.btnControl.setTag(null);
        this.btnProgram.setTag(null);
        this.btnStop.setTag(null);
        this.btnVoice.setTag(null);
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; it lies in both masks 0x5 and 0x6, so every
                // expression runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at all ones, so this is true even before the constructor's
            // invalidateAll narrows it to 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, which tells the caller this binding does not own
        // that variable.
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
        // Moves slot 0's change listener from the previous ObservableBoolean to this one, so its
        // later set() calls reach onFieldChange.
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
        // onClick is a plain listener, not observable, so it registers no slot and only marks bit
        // 0x2.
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
                return onChangeIsConnect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsConnect(androidx.databinding.ObservableBoolean IsConnect, int fieldId) {
        // Only a BR._all notification marks isConnect dirty; any other field id returns false and
        // leaves the flags alone.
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
            // Copying and zeroing under the lock means bits set by a setter after this point are
            // kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isConnectBtnStopStringDkPw = null;
        androidx.databinding.ObservableBoolean isConnect = mIsConnect;
        boolean isConnectGet = false;
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x5 is isConnect (0x1) plus full invalidate (0x4); when only onClick changed (0x2), 0x2
        // & 0x5 is 0 and the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // With isConnect null, isConnectGet stays false and btnStop gets the pw string.
                if (isConnect != null) {
                    isConnectGet = isConnect.get();
                }
                // read isConnect.get() ? @string/dk : @string/pw
                isConnectBtnStopStringDkPw = btnStop.getResources().getString(isConnectGet ? R.string.dk : R.string.pw);
        }
        // 0x6 is onClick (0x2) plus full invalidate (0x4); all six buttons share the one listener,
        // which may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnBack.setOnClickListener(onClick);
            this.btnContent.setOnClickListener(onClick);
            this.btnControl.setOnClickListener(onClick);
            this.btnProgram.setOnClickListener(onClick);
            this.btnStop.setOnClickListener(onClick);
            this.btnVoice.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStop, isConnectBtnStopStringDkPw);
        }
    }
    /**
     * Bits follow the mapping below; it starts with every bit set so a binding is pending from
     * construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isConnect
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
