/*
 * Wires the activity_ble_bind_wifi view tree into the binding's fields and keeps the included
 * toolbar binding in step with it. The static tables tell mapBindings which array slot each view
 * id and the toolbar include occupy, and the private constructor casts each slot to its field.
 * mDirtyFlags drives rebinding: invalidateAll and toolbar change events set bits under the
 * instance lock, and requestRebind schedules a pass. executeBindings then clears the bits and
 * forwards the pass to the toolbar binding. hasPendingBindings reports work left in either this
 * binding or the toolbar.
 */
package com.brisalor.robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public class ActivityBleBindWifiBindingImpl extends ActivityBleBindWifiBinding {

    /**
     * Declares one include: the view in slot 1 hosts layout_toolbar, and that layout's binding
     * goes into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 slots in total: the root at 0, the toolbar host and its binding at 1 and 2, and the
        // 25 id-mapped views at 3 through 27.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        // Maps each view id to its slot in the bindings array; these numbers must agree with the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_robot_device, 3);
        sViewsWithIds.put(R.id.img_wave, 4);
        sViewsWithIds.put(R.id.img_phone_device, 5);
        sViewsWithIds.put(R.id.img_device_load, 6);
        sViewsWithIds.put(R.id.rvBindStatus, 7);
        sViewsWithIds.put(R.id.layoutDebugDrawer, 8);
        sViewsWithIds.put(R.id.l_debug_status, 9);
        sViewsWithIds.put(R.id.tvMainTitle, 10);
        sViewsWithIds.put(R.id.tvSubTitle, 11);
        sViewsWithIds.put(R.id.tvStep1Icon, 12);
        sViewsWithIds.put(R.id.tvStep1Text, 13);
        sViewsWithIds.put(R.id.tvStep2Icon, 14);
        sViewsWithIds.put(R.id.tvStep2Text, 15);
        sViewsWithIds.put(R.id.tvStep3Icon, 16);
        sViewsWithIds.put(R.id.tvStep3Text, 17);
        sViewsWithIds.put(R.id.layoutDeviceInfo, 18);
        sViewsWithIds.put(R.id.tvDeviceInfoSn, 19);
        sViewsWithIds.put(R.id.tvDeviceInfoFw, 20);
        sViewsWithIds.put(R.id.tvDeviceInfoStatus, 21);
        sViewsWithIds.put(R.id.l_status_info, 22);
        sViewsWithIds.put(R.id.tvLogCount, 23);
        sViewsWithIds.put(R.id.btnAutoScroll, 24);
        sViewsWithIds.put(R.id.btnClearLog, 25);
        sViewsWithIds.put(R.id.rvLog, 26);
        sViewsWithIds.put(R.id.tvEmptyLog, 27);
    }

    public ActivityBleBindWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 28-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityBleBindWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the one observed field is the toolbar binding, which has
        // local field id 0 in onFieldChange. Example: bindings[24] holds the view with id
        // btnAutoScroll because sViewsWithIds maps that id to 24.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        // Slots 0 and 1 have no entry in sViewsWithIds, so the view tags mapBindings used to
        // locate them are cleared here.
        this.drawerLayout.setTag(null);
        this.rlToolBar.setTag(null);
        // Registers the toolbar as a child binding, which links its change events and rebinding to
        // this one.
        setContainedBinding(this.toolBar);
        // Stores this binding on root, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its views refresh in the same pass.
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
        // The owner is also passed down so the toolbar binding observes with the same lifecycle.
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
    /**
     * Field id 0 marks a change to the whole toolbar binding. It sets bit 0x1 and returns true so
     * the library requests a rebind; other field ids are ignored.
     */
    private boolean onChangeToolBar(LayoutToolbarBinding ToolBar, int fieldId) {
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
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
