/*
 * Implements the start-screen binding, whose only input, the click listener, is tracked in a
 * two-bit dirty mask. The constructor maps seven view slots, clears the lookup tags on the four
 * tagged views and forces a first full binding. setOnClick sets bit 0x1 and requests a rebind.
 * executeBindings then applies the listener to tvLanguage, tvSetting and tvStart whenever either
 * bit is set.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

public class ActivityStartBindingImpl extends ActivityStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists only views with an id and no expression. Slots 0 to 3 are the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.ivLanguage, 5);
        sViewsWithIds.put(R.id.imageView5, 6);
    }

    public ActivityStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, cover the highest index, 6 for imageView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order; for example, slot 6 becomes
        // imageView5 although it is passed second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.main.setTag(null);
        this.tvLanguage.setTag(null);
        this.tvSetting.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag, which the 0x3 mask in executeBindings includes.
                mDirtyFlags = 0x2L;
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
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable was registered, so field changes never cause a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change arriving mid-pass triggers a further
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x3 is onClick (0x1) or catch-all (0x2). A null listener removes the click handling from
        // all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvLanguage.setOnClickListener(onClick);
            this.tvSetting.setOnClickListener(onClick);
            this.tvStart.setOnClickListener(onClick);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
