/*
 * Wires the 19 slots of activity_device_info into ActivityDeviceInfoBinding and keeps the included
 * toolbar binding synchronised with this one. mapBindings walks the root using the include table
 * and the id table: slot 0 is the root LinearLayout, slot 1 the toolbar container, slot 2 the
 * toolbar binding, and slots 3 to 18 the views found by id. With no layout variables, the dirty
 * flags only record toolbar changes. The lifecycle calls invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding and then toolBar.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 must equal the count given to mapBindings below; the include is attached to view
        // index 1 and its binding lands at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        // Ids map to slots in layout order, from tv_dev_name at 3 to tv_unbind at 18; each index
        // here reappears in a cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_name, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_model, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_firmware, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_wifi, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_wifi_strength, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_ip, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_mac, 9);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_id, 10);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_type, 11);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_battery, 12);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_tf, 13);
        sViewsWithIds.put(com.brisalor.robot.R.id.rpb_tf, 14);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_tf_used, 15);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_dev_tf_free, 16);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_tf_format, 17);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_unbind, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical parameter order, so slot indexes jump:
        // rpbTf comes from 14, tvDevBattery from 12 and tvDevFirmware from 5.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.view.RoundedProgressBar) bindings[14]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Unlike activity_device_check, this layout's root is a LinearLayout, so the cast here
        // must follow the XML root type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing these tags before setRootTag leaves the root tagged with this binding, which
        // bind on the same view relies on.
        this.rlToolBar.setTag(null);
        // Registers toolBar as a child so its updates are driven by this binding's passes.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // First invalidation schedules the initial binding pass for both this binding and the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 1 set; bit 0 is reserved for toolbar changes reported through
                // onChangeToolBar.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        // requestRebind comes after both bindings are marked dirty, so the scheduled pass sees the
        // toolbar's work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if the nested toolbar has any.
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
        // Passing the owner down keeps observers in the toolbar tied to the same lifecycle as this
        // screen.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field; any other id falls through and reports
                // no change.
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // Field id 0 marks bit 0 and requests nothing else; other field ids are ignored.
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
            // The flags are swapped to 0 under the lock so concurrent changes are not lost; the
            // local copy is not read afterwards because the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run within this pass rather than on a separate frame.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
