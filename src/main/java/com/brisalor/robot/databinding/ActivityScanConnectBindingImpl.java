/*
 * Fills the scan-and-connect binding from a twelve-slot array in which slot 0 is the
 * ConstraintLayout root and slots 1 to 11 are the views listed by id. The layout has no includes
 * and no observed fields, so the binding never reacts to field changes. invalidateAll and
 * executeBindings only set and clear a single dirty bit, and nothing is written to the views. The
 * object's job is the typed view references that the parent fields expose.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisalor.robot.R;

 public class ActivityScanConnectBindingImpl extends ActivityScanConnectBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every slot from the id table or the root.
        sIncludes = null;
        // Eleven ids fill slots 1 to 11; with the root in slot 0 that gives the 12 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_scan_container, 1);
        sViewsWithIds.put(R.id.scan_mask, 2);
        sViewsWithIds.put(R.id.iv_scan_frame, 3);
        sViewsWithIds.put(R.id.tv_scan_hint, 4);
        sViewsWithIds.put(R.id.ll_camera_guide, 5);
        sViewsWithIds.put(R.id.tv_open_settings, 6);
        sViewsWithIds.put(R.id.rl_tool_bar, 7);
        sViewsWithIds.put(R.id.tool_bar_content, 8);
        sViewsWithIds.put(R.id.rl_back, 9);
        sViewsWithIds.put(R.id.img_back, 10);
        sViewsWithIds.put(R.id.text_title, 11);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScanConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScanConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed; each cast slot must line up with the parent
        // parameter in the same position, for example slot 10 is imgBack and slot 11 is textTitle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.brisalor.robot.view.ScanMaskView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only bit; setting it makes hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
