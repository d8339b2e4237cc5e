/*
 * Implements the car control binding by recording which inputs changed in a bitmask and applying
 * only the matching view updates when a rebind runs. Each setter stores its value, sets its bit,
 * notifies property listeners and requests a rebind, while observables registered through
 * updateRegistration report changes via onFieldChange, which sets their bit. executeBindings takes
 * the mask, reads the model's mode and the connection flag, and updates click listeners and
 * selected states on the buttons.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frank.dog.BR;
import com.frank.dog.R;

public class ActivityCarControlBindingImpl extends ActivityCarControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
    }

    public ActivityCarControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, slots 0 through 6, matching the indices the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCarControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 follows model.mode and slot 1 follows isConnect, the same IDs
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clearing tags removes the markers mapBindings used to find these views; setRootTag then
        // ties the root to this binding.
        this.btnBack.setTag(null);
        this.btnBlue.setTag(null);
        this.btnMode1.setTag(null);
        this.btnMode2.setTag(null);
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops earlier bits, but 0x10 alone suffices because every mask tested
                // in executeBindings includes it, so the first pass updates everything.
                mDirtyFlags = 0x10L;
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
        // Sets a variable by its BR ID; returns false for IDs this layout does not declare, and
        // the cast throws ClassCastException on a wrong type.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.frank.dog.ui.car.CarViewModel) variable);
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
    public void setModel(@Nullable com.frank.dog.ui.car.CarViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setIsConnect(@Nullable androidx.databinding.ObservableBoolean IsConnect) {
        // Registering first moves slot 1's listener from the previous ObservableBoolean to this
        // one, so its later changes set bit 0x2 through onChangeIsConnect.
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
        switch (localFieldId) {
            case 0 :
                return onChangeModelMode((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeIsConnect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.databinding.ObservableInt ModelMode, int fieldId) {
        // Only a whole-object change marks the mode dirty; returning true tells the base class to
        // schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means changes made during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.frank.dog.ui.car.CarViewModel model = mModel;
        androidx.databinding.ObservableInt modelMode = null;
        int modelModeGet = 0;
        boolean modelModeInt0 = false;
        boolean modelModeInt1 = false;
        android.view.View.OnClickListener onClick = mOnClick;
        boolean isConnectGet = false;
        androidx.databinding.ObservableBoolean isConnect = mIsConnect;

        // 0x15 joins model.mode, model and the full-rebind bit, so a new model or a new mode value
        // both recompute the mode flags.
        if ((dirtyFlags & 0x15L) != 0) {



                if (model != null) {
                    // read model.mode
                    modelMode = model.getMode();
                }
                // Runs even when modelMode is null, so a replaced model's mode stops being
                // watched.
                updateRegistration(0, modelMode);


                // Without a model or mode, modelModeGet stays 0 and btnMode1 is selected; mode 1
                // selects only btnMode2, and mode 2 selects neither.
                if (modelMode != null) {
                    // read model.mode.get()
                    modelModeGet = modelMode.get();
                }


                // read (model.mode.get()) == (0)
                modelModeInt0 = (modelModeGet) == (0);
                // read (model.mode.get()) == (1)
                modelModeInt1 = (modelModeGet) == (1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                if (isConnect != null) {
                    // read isConnect.get()
                    isConnectGet = isConnect.get();
                }
        }
        // 0x18 is onClick plus the full-rebind bit; the same listener, possibly null, goes to all
        // four buttons.
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnBack.setOnClickListener(onClick);
            this.btnBlue.setOnClickListener(onClick);
            this.btnMode1.setOnClickListener(onClick);
            this.btnMode2.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null isConnect leaves isConnectGet false, so btnBlue shows unselected.
            this.btnBlue.setSelected(isConnectGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.btnMode1.setSelected(modelModeInt0);
            this.btnMode2.setSelected(modelModeInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mode
        flag 1 (0x2L): isConnect
        flag 2 (0x4L): model
        flag 3 (0x8L): onClick
        flag 4 (0x10L): null
    flag mapping end*/
}
