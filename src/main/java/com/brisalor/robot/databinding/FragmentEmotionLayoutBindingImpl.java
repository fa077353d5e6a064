/*
 * Binds the emotion screen layout by collecting its root and fifteen id-bearing views in one pass
 * and handing them to the superclass as typed references. The static table maps each view id to a
 * slot, mapBindings fills a 16-slot array from the inflated tree, and the private constructor
 * casts each slot into its superclass field. With no variables or expressions, the dirty-flag
 * methods only track whether a rebind is pending: construction marks one and executeBindings
 * clears it.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class FragmentEmotionLayoutBindingImpl extends FragmentEmotionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags. Each put gives a view id its slot in the bindings array, and
        // slot 0 is kept for the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_emotion_title, 1);
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_back, 2);
        sViewsWithIds.put(com.brisalor.robot.R.id.img_back, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_baby, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_baby_name, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_add, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_pic_time, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.fanStackView, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.rl_add_pic, 9);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_add_pic_place, 10);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_add_pic_first, 11);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_add_pic, 12);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_add_pic_tip, 13);
        sViewsWithIds.put(com.brisalor.robot.R.id.rlv_dateTimeline, 14);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_emotion, 15);
    }

    public FragmentEmotionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 16 covers slot 0 for the root plus slots 1 to 15 from sViewsWithIds, so it
        // must exceed every slot number in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEmotionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass arguments follow a different order from the slots, so each cast must name
        // the slot its id was given above. For example, fanStackView was put in slot 8, so
        // bindings[8] is cast to CardStackView, and the root in slot 0 goes in as a
        // RelativeLayout.
        super(bindingComponent, root, 0
            , (com.brisalor.robot.view.CardStackView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.brisalor.robot.view.RoundBorderImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag the inflated root carried; setRootTag then stores this binding on the
        // root so it can be found from the view. invalidateAll comes last so the first rebind is
        // scheduled only after every field is set.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the single flag this binding uses; any non-zero value means a rebind
                // is pending until executeBindings resets it to 0.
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
        // This layout declares no variables: the id and value are ignored, nothing is stored, and
        // true is returned for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset happen under the same lock that invalidateAll takes, so an
            // invalidation from another thread either is consumed here or stays set for the next
            // pass. With no expressions, clearing the flag is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
