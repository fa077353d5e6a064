/*
 * Concrete binding for activity_user_info that maps seventeen slots, one of them the binding of
 * the included layout_toolbar, and forwards lifecycle, invalidation and pending checks to that
 * child binding. Changes reported by the toolbar binding arrive through onFieldChange as local
 * field 0 and set dirty flag 0x1. executeBindings then runs the toolbar's bindings through
 * executeBindingsOn. invalidateAll sets flag 0x2 and also invalidates the toolbar, so both are
 * rebound together.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Concrete binding for activity_user_info. Only the included toolbar is rebound.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is rlToolBar (found by its tag) and slot 2 the included
        // toolbar's binding; the ids below take slots 3 to 16 in layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // setIncludes(1, ...) says the view in slot 1 hosts a layout_toolbar include whose binding
        // goes into slot 2; mapBindings creates that binding for the included view and stores it
        // there.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: mapBindings puts the view with id rl_avatar into slot 3, and the private
        // constructor passes bindings[3] as a RelativeLayout.
        sViewsWithIds.put(R.id.rl_avatar, 3);
        sViewsWithIds.put(R.id.img_avatar, 4);
        sViewsWithIds.put(R.id.rl_user_info_line, 5);
        sViewsWithIds.put(R.id.rl_nick_name, 6);
        sViewsWithIds.put(R.id.tv_nick_name, 7);
        sViewsWithIds.put(R.id.rl_user_name, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.ll_role_info, 10);
        sViewsWithIds.put(R.id.rl_custody_type, 11);
        sViewsWithIds.put(R.id.tv_custody_type, 12);
        sViewsWithIds.put(R.id.rl_access_role, 13);
        sViewsWithIds.put(R.id.tv_access_role, 14);
        sViewsWithIds.put(R.id.tv_logout, 15);
        sViewsWithIds.put(R.id.tv_delete, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 must match the slot count given to sIncludes; every slot the constructor reads lies
        // in 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is the one observed field, with id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag of rlToolBar, which data binding used to find it for slot 1.
        this.rlToolBar.setTag(null);
        // Makes this binding the container of the toolbar binding, so the child's rebinds happen
        // as part of this binding's executeBindings.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for the whole layout in the mapping below; 0x1 is left for
                // toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind also redoes the included toolbar.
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
        // A pending rebind in the child counts as pending here, since executeBindings will run it.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included toolbar observes with the same lifecycle as this
        // binding.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other id returns false and schedules
                // nothing.
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty; other field ids are ignored and return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after the flags are cleared; this layout has no
        // expressions of its own.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
