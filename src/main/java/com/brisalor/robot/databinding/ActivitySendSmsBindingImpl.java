/*
 * Maps the SMS verification screen into six slots, with the toolbar included directly under the
 * root, and forwards all binding work to that toolbar as the only observed child. The title and
 * hint TextViews, the VerificationCodeView and the resend TextView are only passed to the
 * superclass; no expression here writes to them. The constructor maps the slots, registers the
 * child, tags the root and invalidates, in that order.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Concrete binding for activity_send_sms (SMS login, step 2). The toolbar is included directly
 * under the root (slot 0) and takes slot 1, so the ids start at 2.
 */
public class ActivitySendSmsBindingImpl extends ActivitySendSmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // The four ids fill slots 2 to 5 in the order listed, which must match the casts in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tv_title_hint, 3);
        sViewsWithIds.put(R.id.verificationView, 4);
        sViewsWithIds.put(R.id.tv_resend_code, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySendSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySendSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (tv_resend_code) is the second argument and slot 2 (tvTitle) the third, so slots
        // are not in argument order.
        super(bindingComponent, root, 1
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.brisalor.robot.view.VerificationCodeView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag below then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        // Registers toolBar as a child, so its changes come back through onFieldChange with local
        // field 0.
        setContainedBinding(this.toolBar);
        setRootTag(root);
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
        // Accepts any id and returns true, storing nothing.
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
        // Only local field 0 exists, so any other index falls through to false.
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
                    // Uses the same lock as executeBindings, so this bit cannot be lost between
                    // that method's read and reset.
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
            // For example, flags of 0x3 (full rebind plus toolbar) are taken here and reset to 0.
            // A toolbar change after the reset sets 0x1 again and requests another pass.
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
