/*
 * Builds the binding for one baby diary album row by collecting its root and six id-bearing views
 * into a seven-slot array. The private constructor hands the date labels, timeline views, birthday
 * label and photo grid to the superclass, keeps the root RelativeLayout, tags the root with this
 * binding and marks it dirty. With no variables or expressions, the other methods only keep that
 * one flag.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ItemBabyDiaryAlbumBindingImpl extends ItemBabyDiaryAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 go to the date labels, the timeline line and dot, the birthday label and
        // the photo grid. Slot 0 is the root, hence the array length of 7 below.
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_date_primary, 1);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_date_month, 2);
        sViewsWithIds.put(com.brisalor.robot.R.id.v_timeline_line, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.v_timeline_dot, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_birthday, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.photo_grid, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemBabyDiaryAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBabyDiaryAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table, not the argument position. photo_grid is slot 6 and comes first
        // as a BabyDiaryPhotoGrid, and the dot in slot 4 comes before the line in slot 3, both as
        // plain Views.
        super(bindingComponent, root, 0
            , (com.brisalor.robot.ui.home.view.BabyDiaryPhotoGrid) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        // The cast requires a RelativeLayout root. Its tag is cleared before setRootTag stores
        // this binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 is used; hasPendingBindings reports true until executeBindings
                // zeroes it.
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
        // This layout declares no variables: any id and value are ignored and true is returned.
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
            // Reading and zeroing under the lock shared with invalidateAll keeps a concurrent
            // invalidation from being lost; there is nothing further to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
