/*
 * Concrete binding for the AI-mode settings screen, with a RelativeLayout as its root. The
 * constructor maps 16 slots from the inflated tree, hands them to the parent's fields and triggers
 * the first pass. There are no data variables, so binding work consists only of tracking dirty
 * bits and running the included toolbar's bindings. One synchronized long holds those bits:
 * invalidateAll sets bit 1, a toolbar notification sets bit 0, and executeBindings takes and
 * resets both. Lifecycle and invalidation calls are passed on to the toolbar, so the toolbar stays
 * in step with the screen.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ActivityAiModeSettingBindingImpl extends ActivityAiModeSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the toolbar host, and slot 2 is the toolbar binding. Slots
        // 3 to 15 come from the id table below, so the size must be one more than the highest
        // index.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Marks slot 1 as the parent of a layout_toolbar include whose binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that the constructor reads; for example, siv_capture_switch
        // lands in slot 15.
        sViewsWithIds.put(com.brisalor.robot.R.id.scroll_content, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.btn_smart_care, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.siv_smart_care, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.btn_privacy, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_privacy_policy, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_comfort, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.btn_boundary, 9);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_boundary_comfort, 10);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_boundary_comfort, 11);
        sViewsWithIds.put(com.brisalor.robot.R.id.btn_sleep_monitor, 12);
        sViewsWithIds.put(com.brisalor.robot.R.id.siv_switch_follow, 13);
        sViewsWithIds.put(com.brisalor.robot.R.id.btn_privacy_occlusion, 14);
        sViewsWithIds.put(com.brisalor.robot.R.id.siv_capture_switch, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAiModeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAiModeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, btnBoundary
        // is slot 9 and btnPrivacy is slot 6.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.brisalor.robot.view.IosSwitch) bindings[15]
            , (com.brisalor.robot.view.IosSwitch) bindings[5]
            , (com.brisalor.robot.view.IosSwitch) bindings[13]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the mapping tag from the root and from the toolbar host.
        this.mboundView0.setTag(null);
        this.rlToolBar.setTag(null);
        // Attaches the toolbar binding as a child of this binding.
        setContainedBinding(this.toolBar);
        // Tags the root with this binding so that a later bind call returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other bits in favour of the full-rebind
                // bit.
                mDirtyFlags = 0x2L;
        }
        // Forces the included layout to rebind as well.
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
        // Reports true if the toolbar still has work, even when this binding's own flags are zero.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagates the owner so that the toolbar's observers follow the same lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar slot reserved by the count of 1 in the constructor.
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a change of every field (id 0) marks bit 0. Specific field ids return
                    // false.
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
            // A snapshot is taken under the lock, so a concurrent notification after this point
            // sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Delegates to the toolbar, which is the only part of this layout with binding work.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
