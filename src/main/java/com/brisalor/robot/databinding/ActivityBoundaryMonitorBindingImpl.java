/*
 * Fills the boundary-monitor binding from an inflated view tree and keeps the included toolbar
 * binding in step with it. Static tables map layout ids and one include to slots in a nine-entry
 * array, which mapBindings fills; the constructor casts those slots into the superclass fields. A
 * dirty-flag long records toolbar changes (bit 0) and full invalidation (bit 1). executeBindings
 * clears the flags and then runs the toolbar's own pending bindings; no values of this layout are
 * bound directly.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public class ActivityBoundaryMonitorBindingImpl extends ActivityBoundaryMonitorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: 0 is the root LinearLayout, 1 the toolbar container, 2 the
        // included toolbar binding, and 3 to 8 the views with the ids put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Records that the view in slot 1 contains an include of layout_toolbar, whose binding
        // belongs in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.siv_move_switch, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.pipv, 5);
        sViewsWithIds.put(R.id.btn_select_all, 6);
        sViewsWithIds.put(R.id.btn_save, 7);
        sViewsWithIds.put(R.id.tv_move_description, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBoundaryMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the nine-slot array, which the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBoundaryMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the toolbar binding, observed as local field 0. The
        // casts follow the superclass parameter order; for example, slot 7 becomes btnSave and
        // slot 1 becomes rlToolBar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.brisalor.robot.view.PointInPathView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.view.IosSwitch) bindings[3]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0 and 1 are located by tag rather than id, so their tags are cleared once mapping
        // is done.
        this.mboundView0.setTag(null);
        this.rlToolBar.setTag(null);
        // Registers the toolbar so that its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. This assignment, which replaces rather than
                // ORs, leaves only bit 1 set; for example, 0x3 becomes 0x2. The toolbar is
                // invalidated as well before a rebind is requested.
                mDirtyFlags = 0x2L;
        }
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
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle.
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
    private boolean onChangeToolBar(LayoutToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 of the toolbar sets bit 0 and asks for a rebind; any other field change
        // is ignored and returns false.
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
        // Taking a copy and zeroing under the lock lets changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
