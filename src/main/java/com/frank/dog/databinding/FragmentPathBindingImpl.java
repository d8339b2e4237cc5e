/*
 * Wires one click listener onto ivClean and ivStart; model is accepted but drives no view.
 * setOnClick sets bit 0x1 and requests a rebind, invalidateAll sets 0x2, and executeBindings
 * snapshots and clears the bits under lock before applying the listener. Nothing is observed, so
 * field changes never cause work.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

public class FragmentPathBindingImpl extends FragmentPathBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression, in the slots after the tagged views (0-2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pathView, 3);
        sViewsWithIds.put(R.id.verticalSeekbar, 4);
        sViewsWithIds.put(R.id.tvNumber, 5);
        sViewsWithIds.put(R.id.tvAxis, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 the tagged ivClean and ivStart, 3-6 the views in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. tvAxis is slot 6 and tvNumber slot 5, passed in the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.frank.dog.widget.PathModeView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.raldezo.widget.rangeSeekBar.VerticalRangeSeekBar) bindings[4]
            );
        this.ivClean.setTag(null);
        this.ivStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and lies in the listener mask 0x3.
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
        // 4 onClick, 3 model
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.frank.dog.ui.car.CarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // Bit 0x1 makes the next executeBindings reapply the listener to both views.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit and requests no rebind, so changing the model alone never triggers
     * executeBindings.
     */
    @Override
    public void setModel(@Nullable com.frank.dog.ui.car.CarViewModel Model) {
        // The layout reads nothing from model, so it is only kept.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x3 is onClick (0x1) plus full invalidate (0x2); both views get the same listener, which
        // may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivClean.setOnClickListener(onClick);
            this.ivStart.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
