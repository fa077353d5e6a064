/*
 * Completes ActivityBabyDiaryLayoutBinding for a layout that holds two includes, layout_toolbar
 * and layout_network_empty. mapBindings gathers seven slots, the constructor casts them into the
 * inherited fields, and one flag word with three bits decides when executeBindings runs. Both
 * child bindings are contained by this one: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings all act on toolBar and then networkEmpty. A whole-object change in either
 * child sets that child's own bit.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ActivityBabyDiaryLayoutBindingImpl extends ActivityBabyDiaryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts the toolbar include, with its binding in slot 3, and slot 2 hosts the
        // network-empty include, with its binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_network_empty"},
            new int[] {4},
            new int[] {com.brisalor.robot.R.layout.layout_network_empty});
        // Id-matched views complete the array: [5] recyclerView and [6] diaryEmptyHost, so there
        // are seven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brisalor.robot.R.id.recyclerView, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.diaryEmptyHost, 6);
    }

    public ActivityBabyDiaryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBabyDiaryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local field slots: index 0 for toolBar and index 1 for networkEmpty,
        // matching onFieldChange. The slots are passed in the parent's parameter order, so slot 6
        // comes first. The root, slot 0, is handed up as a field rather than kept here.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (com.brisalor.robot.databinding.LayoutNetworkEmptyBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[3]
            );
        // Only views that carried mapping tags are cleared: the root and the two include hosts.
        this.rootView.setTag(null);
        this.rlToolBar.setTag(null);
        this.networkEmptyHost.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.networkEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, while 0x1 and 0x2 record toolbar and network-empty
                // changes. Example: a whole-object change in networkEmpty after a pass leaves the
                // word at 0x2.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        networkEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, and the toolbar is checked first.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (networkEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        // Both children observe through the same owner as this binding.
        networkEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots fall through to false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeNetworkEmpty((com.brisalor.robot.databinding.LayoutNetworkEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkEmpty(com.brisalor.robot.databinding.LayoutNetworkEmptyBinding NetworkEmpty, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and zeroed under the lock, so a change reported during the pass sets new bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(networkEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
