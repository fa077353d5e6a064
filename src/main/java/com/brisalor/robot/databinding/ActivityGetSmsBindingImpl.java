/*
 * Fills the abstract binding's fields from the activity_get_sms view tree and forwards every
 * binding action to the included toolbar. The constructor maps nine slots, clears lookup tags,
 * registers the toolbar and schedules a first pass. After that, invalidateAll, toolbar change
 * callbacks and executeBindings work together through mDirtyFlags under synchronized(this). The
 * layout has no expressions of its own, so each pass only runs the toolbar's bindings.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Concrete binding for activity_get_sms. rlToolBar (slot 1) is found by its binding_1 tag; the
 * included toolbar binding takes slot 2, so the ids start at 3.
 */
public class ActivityGetSmsBindingImpl extends ActivityGetSmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root, rlToolBar, the toolbar binding, then six ids numbered 3 to 8 in
        // layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include hangs under slot 1, and slot 2 receives layout_toolbar's binding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot that the private constructor casts; for example, tv_country_code
        // at 3 becomes tvCountryCode and et_phone_number at 4 becomes etPhoneNumber.
        sViewsWithIds.put(R.id.tv_country_code, 3);
        sViewsWithIds.put(R.id.et_phone_number, 4);
        sViewsWithIds.put(R.id.btn_get_code, 5);
        sViewsWithIds.put(R.id.cb_terms, 6);
        sViewsWithIds.put(R.id.tv_service_terms, 7);
        sViewsWithIds.put(R.id.tv_privacy_policy, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGetSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGetSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the toolbar observer id 0, the only case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the lookup tags from the root and rlToolBar; setRootTag below replaces the
        // root's tag with the binding marker.
        this.rlToolBar.setTag(null);
        // Registers toolBar as a child, so its changes come back through onFieldChange with local
        // field 0.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Makes sure the first frame binds even if nobody calls executePendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Per the flag mapping, 0x2 means "rebind everything" and 0x1 means the toolbar
                // binding changed.
                mDirtyFlags = 0x2L;
        }
        // Invalidating this binding also invalidates the included one, so both rebind together.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle as its parent.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // fieldId 0 means the whole toolbar object changed. Other field ids are ignored and return
        // false.
        if (fieldId == 0) {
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
            // Snapshot and clear in one lock, so a toolbar change arriving mid-pass leaves a bit
            // set for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions of its own to apply. Only the included binding is run.
        executeBindingsOn(toolBar);
    }
    /* flag mapping
        flag 0 (0x1L): ToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
