/*
 * Maps the inflated item_action tree to its root FrameLayout and its TextView, then copies the
 * bound ActionModel's name into that TextView. setModel and invalidateAll set bits in mDirtyFlags
 * under the object's lock and then request a rebind. Later, executeBindings takes and clears those
 * bits in one locked step and writes the text only when bit 0x1 or 0x2 was set. onFieldChange
 * always returns false, so a change inside the model object does not refresh the view; only a new
 * setModel call or invalidateAll does.
 */
package com.frank.dog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;

public class ItemActionBindingImpl extends ItemActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots from root; the private constructor reads the
        // FrameLayout from index 0 and the TextView from index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which agrees with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags drops the binding markers left on these views by layout inflation, and
        // setRootTag then links this binding to root.
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes the text even if setModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because executeBindings tests the mask 0x3, the value
                // 0x2 alone is enough to rewrite the text from mModel.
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
        // 3 is the variable id of "model"
        if (BR.model == variableId) {
            // A non-null value that is not an ActionModel throws ClassCastException here; null
            // passes through and clears the model.
            setModel((com.frank.dog.model.ActionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.frank.dog.model.ActionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs in 0x1 so it adds to any pending bits; for example, 0x2 from invalidateAll
            // becomes 0x3 until executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners now, but the TextView itself changes only on the rebind that
        // is requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setModel that arrives during
        // the rest of this method sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.frank.dog.model.ActionModel model = mModel;
        java.lang.String modelGetName = null;

        // With dirty flags of 0x1, the test gives 0x1 & 0x3 = 0x1, so the name is read; with 0,
        // both blocks are skipped and the text stays as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves modelGetName null, and setText then receives null instead of
                // the code failing on the null model.
                if (model != null) {
                    // read model.getName()
                    modelGetName = model.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, modelGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
