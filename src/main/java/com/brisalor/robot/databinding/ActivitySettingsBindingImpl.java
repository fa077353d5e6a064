/*
 * Fills the settings binding from a 23-slot array: slot 0 is the root, slots 1 to 3 hold the
 * toolbar container and two inner layouts, slot 11 holds the included toolbar, and the other slots
 * come from view ids. Seven rows are wrapped in their own item bindings when present, and the
 * toolbar is registered as a contained binding. The only observed field is the toolbar (field 0),
 * and a change in it sets flag 0. invalidateAll sets flag 1 and invalidates the toolbar.
 * executeBindings clears the flags and rebinds the toolbar, and no values are written to this
 * layout's own views.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisalor.robot.R;

 public class ActivitySettingsBindingImpl extends ActivitySettingsBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 must match the slot count given to mapBindings; slot 1 contains the
        // layout_toolbar include, whose binding goes in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {11},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        // Ids fill slots 4 to 10 and 12 to 22; slots 0, 2 and 3 are not in this table and are
        // reached through the root and their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row_user_service, 4);
        sViewsWithIds.put(R.id.row_privacy_policy, 5);
        sViewsWithIds.put(R.id.row_children_privacy, 6);
        sViewsWithIds.put(R.id.row_llm_service, 7);
        sViewsWithIds.put(R.id.row_third_party_share, 8);
        sViewsWithIds.put(R.id.row_family_members, 9);
        sViewsWithIds.put(R.id.row_user_permission, 10);
        sViewsWithIds.put(R.id.row_app_version, 12);
        sViewsWithIds.put(R.id.tv_app_version_subtitle, 13);
        sViewsWithIds.put(R.id.tv_app_status, 14);
        sViewsWithIds.put(R.id.img_app_arrow, 15);
        sViewsWithIds.put(R.id.row_ota_version, 16);
        sViewsWithIds.put(R.id.tv_ota_version_subtitle, 17);
        sViewsWithIds.put(R.id.tv_ota_status, 18);
        sViewsWithIds.put(R.id.img_ota_arrow, 19);
        sViewsWithIds.put(R.id.row_ota_auto, 20);
        sViewsWithIds.put(R.id.switch_ota_auto, 21);
        sViewsWithIds.put(R.id.tv_other_settings_title, 22);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Inner LinearLayout in slot 2, kept only so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView2;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 23-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar as field 0; each argument must line up with the
        // parent parameter in the same position, so slot 15 is the app arrow and slot 19 the OTA
        // arrow.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , bindings[6] != null ? com.brisalor.robot.databinding.LayoutSettingsAgreementItemBinding.bind((android.view.View) bindings[6]) : null
            , bindings[9] != null ? com.brisalor.robot.databinding.LayoutSettingsDetailItemBinding.bind((android.view.View) bindings[9]) : null
            , bindings[7] != null ? com.brisalor.robot.databinding.LayoutSettingsAgreementItemBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , bindings[5] != null ? com.brisalor.robot.databinding.LayoutSettingsAgreementItemBinding.bind((android.view.View) bindings[5]) : null
            , bindings[8] != null ? com.brisalor.robot.databinding.LayoutSettingsAgreementItemBinding.bind((android.view.View) bindings[8]) : null
            , bindings[10] != null ? com.brisalor.robot.databinding.LayoutSettingsDetailItemBinding.bind((android.view.View) bindings[10]) : null
            , bindings[4] != null ? com.brisalor.robot.databinding.LayoutSettingsAgreementItemBinding.bind((android.view.View) bindings[4]) : null
            , (com.brisalor.robot.view.IosSwitch) bindings[21]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            );
        // Clears tags on the views found by tag (slots 1, 2 and 3 and the root) once they are
        // captured.
        this.llOtherSettings.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rlToolBar.setTag(null);
        // Registering the toolbar ties its rebinds and lifecycle to this binding.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), which has no source, and invalidates the toolbar on its
                // own, because the toolbar tracks its own dirty state.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit or the toolbar still has work queued.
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
        // Forwards the owner to the toolbar so that both bindings observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id is unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // A change with field id 0 sets flag 0 (0x1) and is reported as handled; other field ids
        // leave the flags untouched.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
