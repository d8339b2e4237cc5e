/*
 * Pushes a view model's cruise speed into tvSpeed as text and one click listener to btn1, btn2 and
 * tvSpeed. Setters and the observed ObservableInt set bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears those bits under lock and runs only the expressions whose
 * masks match. Because model.cruiseSpeed is read and registered again whenever the model or the
 * full-invalidate bit is dirty, swapping the model moves the observer onto the new model's field.
 */
package com.frank.dog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.BR;
import com.frank.dog.R;

public class FragmentControlBindingImpl extends FragmentControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression, in the slots after the tagged views (0-3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn1_text, 4);
        sViewsWithIds.put(R.id.btn2_text, 5);
        sViewsWithIds.put(R.id.btn3, 6);
        sViewsWithIds.put(R.id.btn3_text, 7);
        sViewsWithIds.put(R.id.btn4, 8);
        sViewsWithIds.put(R.id.btn4_text, 9);
        sViewsWithIds.put(R.id.controlA, 10);
        sViewsWithIds.put(R.id.controlB, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root, 1-3 the tagged btn1, btn2 and tvSpeed, and 4-11 the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 watches model.cruiseSpeed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.frank.dog.widget.RemoteControlView2) bindings[10]
            , (com.frank.dog.widget.RemoteControlView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.btn1.setTag(null);
        this.btn2.setTag(null);
        // The root ConstraintLayout has no public field in the base class, so this subclass keeps
        // its own reference.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSpeed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xb and 0xc, so a full invalidate reruns the text and the
                // listeners.
                mDirtyFlags = 0x8L;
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
        // 3 model, 4 onClick
        if (BR.model == variableId) {
            setModel((com.frank.dog.ui.remote.ControlViewModel) variable);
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
    public void setModel(@Nullable com.frank.dog.ui.remote.ControlViewModel Model) {
        // No observer is registered here; executeBindings registers the new model's cruiseSpeed on
        // slot 0 during the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id is ignored.
                return onChangeModelCruiseSpeed((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCruiseSpeed(androidx.databinding.ObservableInt ModelCruiseSpeed, int fieldId) {
        // Returning true asks the base class for a rebind; bit 0x1 alone is enough to refresh
        // tvSpeed.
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
        com.frank.dog.ui.remote.ControlViewModel model = mModel;
        androidx.databinding.ObservableInt modelCruiseSpeed = null;
        int modelCruiseSpeedGet = 0;
        java.lang.String stringValueOfModelCruiseSpeedGet = null;
        android.view.View.OnClickListener onClick = mOnClick;

        // 0xB = model.cruiseSpeed (0x1) | model (0x2) | full invalidate (0x8).
        if ((dirtyFlags & 0xbL) != 0) {

                // With a null model, modelCruiseSpeed stays null, the value stays 0 and tvSpeed
                // shows "0".
                if (model != null) {
                    // read model.cruiseSpeed
                    modelCruiseSpeed = model.getCruiseSpeed();
                }
                // Done on every matching pass, even when only 0x1 is dirty, so slot 0 always
                // tracks the current model's field.
                updateRegistration(0, modelCruiseSpeed);

                if (modelCruiseSpeed != null) {
                    // read model.cruiseSpeed.get()
                    modelCruiseSpeedGet = modelCruiseSpeed.get();
                }

                // read String.valueOf(model.cruiseSpeed.get())
                stringValueOfModelCruiseSpeedGet = java.lang.String.valueOf(modelCruiseSpeedGet);
        }
        // 0xc is onClick (0x4) plus full invalidate (0x8); all three views share the one listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btn1.setOnClickListener(onClick);
            this.btn2.setOnClickListener(onClick);
            this.tvSpeed.setOnClickListener(onClick);
        }
        // Same mask as the computation above, so the text is only set when the string was built;
        // otherwise it would be set to null.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeed, stringValueOfModelCruiseSpeedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.cruiseSpeed
        flag 1 (0x2L): model
        flag 2 (0x4L): onClick
        flag 3 (0x8L): null
    flag mapping end*/
}
