/*
 * Applies the contents and connection state to the activity_content views by tracking changed
 * inputs in a bit mask and acting on them in a later rebind pass. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * mask under the lock, reads the connection flag to choose the stop button's text, and installs
 * the click listener on the six buttons. The constructor maps the view tree into a 16-slot array,
 * passes the slots to the parent, and calls invalidateAll so that the first pass applies
 * everything.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

public class ActivityContentBindingImpl extends ActivityContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 7 to 15, the views looked up by id. Slots 0 to 6, the root and the six buttons,
     * are found through view tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 7);
        sViewsWithIds.put(R.id.v2, 8);
        sViewsWithIds.put(R.id.v3, 9);
        sViewsWithIds.put(R.id.v4, 10);
        sViewsWithIds.put(R.id.rv1, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.rv2, 13);
        sViewsWithIds.put(R.id.rv3, 14);
        sViewsWithIds.put(R.id.rv4, 15);
    }

    public ActivityContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, covering slots 0 to 15; 15 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched observables, and slot 0 holds isConnect. btnStop comes
        // from slot 2 although it is the fifth button argument, because the arguments follow the
        // parent's parameter order and not the slot numbers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Clears the tags used while mapping, so the bound views are left without binding markers.
        this.btnBack.setTag(null);
        this.btnContent.setTag(null);
        this.btnControl.setTag(null);
        this.btnProgram.setTag(null);
        this.btnStop.setTag(null);
        this.btnVoice.setTag(null);
        this.main.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 is the full-rebind bit, and both masks tested
                // later (0x5 and 0x6) contain it, so one pass refreshes both the text and the
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, such as 0x4 after invalidateAll, means executeBindings has work
            // left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (BR.onClick == variableId) {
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
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // onClick has no observable slot, so only this setter sets bit 0x2.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setIsConnect(@Nullable androidx.databinding.ObservableBoolean IsConnect) {
        // Points observable slot 0 at the new flag, so that its changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, IsConnect);
        this.mIsConnect = IsConnect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isConnect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsConnect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsConnect(androidx.databinding.ObservableBoolean IsConnect, int fieldId) {
        // Only whole-object notifications set the bit. ObservableBoolean.set sends BR._all, so
        // toggling the flag sets 0x1, and returning true lets the base class schedule a rebind.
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
            // Reading and clearing the mask in one locked step means a change that arrives during
            // this pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isConnectBtnStopStringDkPw = null;
        androidx.databinding.ObservableBoolean isConnect = mIsConnect;
        boolean isConnectGet = false;
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x5 is isConnect (0x1) or full rebind (0x4). Example: after setIsConnect alone the mask
        // is 0x1, so this block and the text update run, and the listener block (0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null flag leaves isConnectGet false, so the stop button gets R.string.pw.
                if (isConnect != null) {
                    isConnectGet = isConnect.get();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isConnectGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read isConnect.get() ? @string/dk : @string/pw
                isConnectBtnStopStringDkPw = btnStop.getResources().getString(isConnectGet ? R.string.dk : R.string.pw);
        }
        // 0x6 is onClick (0x2) or full rebind; the same listener, which may be null, goes to every
        // button.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnBack.setOnClickListener(onClick);
            this.btnContent.setOnClickListener(onClick);
            this.btnControl.setOnClickListener(onClick);
            this.btnProgram.setOnClickListener(onClick);
            this.btnStop.setOnClickListener(onClick);
            this.btnVoice.setOnClickListener(onClick);
        }
        // The text is applied after the listeners and only when the connection flag or a full
        // rebind marked it.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStop, isConnectBtnStopStringDkPw);
        }
    }
    // dirty flags: 0x1 isConnect, 0x2 onClick, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
