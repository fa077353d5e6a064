/*
 * Concrete activity_video_play binding that reads ten slots from the root: slot 0 is the root
 * RelativeLayout, slot 1 is rlToolBar, and slots 2 to 9 are the views in the id map. The private
 * constructor casts the slots into the abstract class's fields, clears the tags used to find the
 * root and rlToolBar, and then invalidates once. There are no variables or observed fields, so the
 * dirty flag is the only state.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent from this map; mapBindings reaches rlToolBar through its binding tag
        // instead of an id.
        sViewsWithIds.put(com.brisalor.robot.R.id.view_pager, 2);
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_back, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_back, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.text_title, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.text_second_title, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_download, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.ll_desc, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_media_desc, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the tagged rlToolBar and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The arguments follow the parent constructor's order, so
        // imgBack takes slot 4 and viewPager takes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears rlToolBar's binding tag, as is done for the root just above.
        this.rlToolBar.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the binding starts out with a pending
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Clearing the flag under the lock ends the pending state; no view is updated, because
            // nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
