/*
 * Concrete binding for activity_mine_layout that has nothing to update: it locates the views once
 * and hands them to the abstract parent. A static table maps 29 view ids to slots 1 to 29.
 * mapBindings fills a 30-slot array from the inflated hierarchy, with the root LinearLayout in
 * slot 0, and the private constructor casts each slot into the parent's fields. A single dirty bit
 * drives the usual rebind cycle, and executeBindings only clears it.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public class ActivityMineLayoutBindingImpl extends ActivityMineLayoutBinding  {

    /**
     * Null, so mapBindings has no included-layout bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.img_baby_info
        // goes to slot 11, which the constructor casts to RoundBorderImageView for imgBabyInfo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.iv_settings, 4);
        sViewsWithIds.put(R.id.rl_user_info, 5);
        sViewsWithIds.put(R.id.img_user_info, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.iv_edit, 8);
        sViewsWithIds.put(R.id.rl_baby_info, 9);
        sViewsWithIds.put(R.id.rl_baby, 10);
        sViewsWithIds.put(R.id.img_baby_info, 11);
        sViewsWithIds.put(R.id.tv_baby_name, 12);
        sViewsWithIds.put(R.id.tv_birthday, 13);
        sViewsWithIds.put(R.id.tv_edit_baby_profile, 14);
        sViewsWithIds.put(R.id.tv_robot_section, 15);
        sViewsWithIds.put(R.id.rl_robot_card, 16);
        sViewsWithIds.put(R.id.img_robot, 17);
        sViewsWithIds.put(R.id.tv_robot_name, 18);
        sViewsWithIds.put(R.id.tv_robot_online, 19);
        sViewsWithIds.put(R.id.tv_robot_status, 20);
        sViewsWithIds.put(R.id.iv_robot_arrow, 21);
        sViewsWithIds.put(R.id.rl_robot_unbind_card, 22);
        sViewsWithIds.put(R.id.img_robot_unbind, 23);
        sViewsWithIds.put(R.id.tv_start_connect, 24);
        sViewsWithIds.put(R.id.tv_robot_model, 25);
        sViewsWithIds.put(R.id.rl_other_device, 26);
        sViewsWithIds.put(R.id.img_other_device, 27);
        sViewsWithIds.put(R.id.tv_other_device_hint, 28);
        sViewsWithIds.put(R.id.rl_ad_info, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set so hasPendingBindings reports true from the moment of
     * construction; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: slot 0 for the root plus the 29 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts follow the parent constructor's alphabetical
        // parameter order, so each index here must be the slot that sViewsWithIds gives that
        // view's id.
        super(bindingComponent, root, 0
            , (com.brisalor.robot.view.RoundBorderImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (com.brisalor.robot.view.RoundBorderImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.brisalor.robot.view.ShadowCardRelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding layouts put on the root; setRootTag then stores this
        // binding on the root so later lookups of the root's binding find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this, the same lock executeBindings uses to read and clear the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (the local field count is 0), so no notification ever marks this
        // binding dirty.
        return false;
    }






    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. With no expressions to evaluate, the only
        // effect is that hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
