/*
 * Binds the add-device layout. Its root is a LinearLayout that holds two tappable rows and an
 * included toolbar. The constructor maps the inflated tree into an 11-slot array, passes the slots
 * to the parent's fields, clears mapping tags and starts a first binding pass. One long of dirty
 * bits, guarded by synchronizing on the binding, records pending work: invalidateAll and toolbar
 * notifications set bits, and executeBindings clears them. Invalidation, lifecycle and execution
 * calls are each forwarded to the nested toolbar binding.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ActivityAddDeviceGlide3BindingImpl extends ActivityAddDeviceGlide3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 is the toolbar host, 2 is the toolbar binding, and 3 to
        // 10 are the id-bearing views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1 holds an include of layout_toolbar, and that include's binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_scan_video_device, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_camera_scan, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_camera_scan, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_add_camera_right, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_scan_ble_device, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_ble_scan, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_ble_scan, 9);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_add_ble_right, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddDeviceGlide3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceGlide3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, local id 0, which onFieldChange
        // treats as the toolbar. Each index must match sViewsWithIds; for example, slot 10 is
        // img_add_ble_right.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.rlToolBar.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolBar);
        // Stores this binding on the root view so that bind can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. Assigning it replaces any earlier bits, including the
                // all-ones start value.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending work here.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id and the value are ignored, and true is returned for every id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 records a toolbar change. Any other field id is reported as unhandled.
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
            // Reading and clearing the flags inside one lock means a change that arrives during
            // the pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
