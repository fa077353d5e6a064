/*
 * Builds the baby-info binding by mapping the inflated tree into numbered slots and handing each
 * slot to the parent constructor as a typed field. The layout binds no expressions, so the only
 * live state is mDirtyFlags plus the included toolbar binding. invalidateAll and onChangeToolBar
 * set bits, hasPendingBindings reads them together with the toolbar's own state, and
 * executeBindings clears them and rebinds the toolbar. Every flag access takes the binding's own
 * lock, so concurrent invalidation and the rebind pass see one consistent value.
 */
package com.brisalor.robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public class ActivityBindBabyInfoBindingImpl extends ActivityBindBabyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots: 0 is the root, 1 is the toolbar's container (found by its tag), 2 is
        // the included toolbar binding, and 3 to 17 are the id-mapped views below. setIncludes(1,
        // ...) says the layout_toolbar include sits inside slot 1 and its binding goes into slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_health_logo, 3);
        sViewsWithIds.put(R.id.et_baby_name, 4);
        sViewsWithIds.put(R.id.rl_boy_check, 5);
        sViewsWithIds.put(R.id.iv_boy_check, 6);
        sViewsWithIds.put(R.id.tv_boy_check, 7);
        sViewsWithIds.put(R.id.rl_girl_check, 8);
        sViewsWithIds.put(R.id.iv_girl_check, 9);
        sViewsWithIds.put(R.id.tv_girl_check, 10);
        sViewsWithIds.put(R.id.rl_birthday, 11);
        sViewsWithIds.put(R.id.birthday_text, 12);
        sViewsWithIds.put(R.id.tv_birthday_text, 13);
        sViewsWithIds.put(R.id.tv_baby_relation_mum, 14);
        sViewsWithIds.put(R.id.tv_baby_relation_dad, 15);
        sViewsWithIds.put(R.id.tv_baby_relation_other, 16);
        sViewsWithIds.put(R.id.tv_next_step, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBindBabyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the slot array; e.g. the view with id
        // tv_next_step lands in slot 17 and becomes tvNextStep.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBindBabyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        // The tags that let mapBindings find the root and the include container are cleared once
        // captured. setRootTag then tags the root with this binding, and invalidateAll schedules
        // the first bind.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlToolBar.setTag(null);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and replaces whatever was set. The toolbar is then
                // invalidated too, so both bind on the next pass.
                mDirtyFlags = 0x2L;
        }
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
     * fieldId 0 means the whole toolbar binding changed: it sets bit 0x1 and returns true so the
     * base class schedules a rebind. Any other field id is ignored.
     */
    private boolean onChangeToolBar(com.brisalor.robot.databinding.LayoutToolbarBinding ToolBar, int fieldId) {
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
        // Only the included toolbar has work to do, so it is rebound here after this binding's
        // flags are cleared.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
