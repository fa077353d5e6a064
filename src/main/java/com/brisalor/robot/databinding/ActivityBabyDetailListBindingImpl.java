/*
 * Concrete binding for the baby detail list screen, which has a RelativeLayout root. The
 * constructor fills a 10-slot array through mapBindings, passes the views to the parent, clears
 * their mapping tags, attaches the toolbar binding and requests the first pass. Work is tracked in
 * one synchronized long of dirty bits: bit 1 is a full rebind and bit 0 is a toolbar change.
 * executeBindings empties the bits and then runs the toolbar's bindings. Lifecycle owner,
 * invalidation and pending-state queries all include the nested toolbar.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ActivityBabyDetailListBindingImpl extends ActivityBabyDetailListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the toolbar host, 2 is the toolbar binding, and 3 to 9
        // are the id-bearing views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include inside slot 1 is layout_toolbar, and its binding fills slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These index values must agree with the casts in the private constructor; for example,
        // recyclerView is read from slot 9.
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_baby_pic, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.tvDate, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.tvAge, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_baby_pic, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_baby_pic_tag, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_baby_pic_list, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBabyDetailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBabyDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. tvAge comes from slot 5, tvBabyPicTag from
        // slot 7 and tvDate from slot 4.
        super(bindingComponent, root, 1
            , (com.brisalor.robot.view.RoundBorderImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.brisalor.robot.view.ShadowCardRelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the toolbar host.
        this.mboundView0.setTag(null);
        this.rlToolBar.setTag(null);
        // Makes the toolbar a child of this binding.
        setContainedBinding(this.toolBar);
        // Records this binding on the root view for later bind lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is marked with bit 1 alone, overwriting whatever bits were there.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        // Queues executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child toolbar keeps this binding pending too.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this screen's lifecycle owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 belongs to the toolbar. Any other id falls through to false.
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A notification for all fields (id 0) sets bit 0. Narrower field ids are
                    // ignored.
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
            // Resetting the flags while holding the lock lets a change during execution schedule a
            // new pass.
            mDirtyFlags = 0;
        }
        // Runs the child toolbar's pending bindings.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
