/*
 * Binds the sleep-detail layout: a static table maps each view id to a slot in an array of 64
 * views, mapBindings fills that array from the inflated tree, and the private constructor hands
 * the slots to the parent in the parent's parameter order. The layout binds no variables of its
 * own. Its only tracked observable is the included toolbar binding at local field 0, so
 * invalidation, pending checks, the lifecycle owner and execution are each passed on to the
 * toolbar. A long dirty-flag word, guarded by synchronized(this), records what needs rebinding
 * between requestRebind and executeBindings.
 */
package com.brisalor.robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brisalor.robot.R;

/**
 * Each view reference comes from the bindings array built in the public constructor; this class
 * adds no fields beyond the root view and the dirty flags.
 */
public class ActivitySleepDetailBindingImpl extends ActivitySleepDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 64 is the total slot count: slot 0 is the root, slot 1 the included toolbar, and slots 2
        // to 63 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        // Declares that the view in slot 0 contains one include of layout_toolbar, whose binding
        // is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps view id to array slot, so mapBindings knows where to store each view it finds while
        // walking the tree.
        sViewsWithIds = new SparseIntArray();
        // Example: nsv_content lands in slot 2, and the constructor later casts bindings[2] to
        // NestedScrollView for nsvContent.
        sViewsWithIds.put(R.id.nsv_content, 2);
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_title_day, 4);
        sViewsWithIds.put(R.id.tv_title_week, 5);
        sViewsWithIds.put(R.id.tv_title_month, 6);
        sViewsWithIds.put(R.id.rl_sleep_info, 7);
        sViewsWithIds.put(R.id.tv_sleep_info, 8);
        sViewsWithIds.put(R.id.iv_sleep_info, 9);
        sViewsWithIds.put(R.id.sleep_chart, 10);
        sViewsWithIds.put(R.id.tv_one, 11);
        sViewsWithIds.put(R.id.iv_one_status, 12);
        sViewsWithIds.put(R.id.tv_one_status, 13);
        sViewsWithIds.put(R.id.tv_one_value, 14);
        sViewsWithIds.put(R.id.rpb_one, 15);
        sViewsWithIds.put(R.id.tv_two, 16);
        sViewsWithIds.put(R.id.iv_two_status, 17);
        sViewsWithIds.put(R.id.tv_two_status, 18);
        sViewsWithIds.put(R.id.tv_two_value, 19);
        sViewsWithIds.put(R.id.rpb_two, 20);
        sViewsWithIds.put(R.id.tv_three, 21);
        sViewsWithIds.put(R.id.iv_three_status, 22);
        sViewsWithIds.put(R.id.tv_three_status, 23);
        sViewsWithIds.put(R.id.tv_three_value, 24);
        sViewsWithIds.put(R.id.rpb_three, 25);
        sViewsWithIds.put(R.id.tv_four, 26);
        sViewsWithIds.put(R.id.iv_four_status, 27);
        sViewsWithIds.put(R.id.tv_four_status, 28);
        sViewsWithIds.put(R.id.tv_four_value, 29);
        sViewsWithIds.put(R.id.rpb_four, 30);
        sViewsWithIds.put(R.id.rl_title_info, 31);
        sViewsWithIds.put(R.id.tv_title_info, 32);
        sViewsWithIds.put(R.id.iv_title_info, 33);
        sViewsWithIds.put(R.id.bar_chart, 34);
        sViewsWithIds.put(R.id.ll_data_info, 35);
        sViewsWithIds.put(R.id.tv_average, 36);
        sViewsWithIds.put(R.id.iv_average_status, 37);
        sViewsWithIds.put(R.id.tv_average_status, 38);
        sViewsWithIds.put(R.id.tv_average_value, 39);
        // Unlike its neighbours this id is camel case; the key must match the id exactly as
        // written in the layout, or the slot is never filled.
        sViewsWithIds.put(R.id.tvAverageUnit, 40);
        sViewsWithIds.put(R.id.tv_max, 41);
        sViewsWithIds.put(R.id.tv_max_value, 42);
        sViewsWithIds.put(R.id.tvMaxUnit, 43);
        sViewsWithIds.put(R.id.iv_max_status, 44);
        sViewsWithIds.put(R.id.tv_max_status, 45);
        sViewsWithIds.put(R.id.tv_min, 46);
        sViewsWithIds.put(R.id.tv_min_value, 47);
        sViewsWithIds.put(R.id.tvMinUnit, 48);
        sViewsWithIds.put(R.id.iv_min_status, 49);
        sViewsWithIds.put(R.id.tv_min_status, 50);
        sViewsWithIds.put(R.id.rl_heart_rate, 51);
        sViewsWithIds.put(R.id.iv_heart_rate, 52);
        sViewsWithIds.put(R.id.tv_heart_rate, 53);
        sViewsWithIds.put(R.id.rl_hrv_rate, 54);
        sViewsWithIds.put(R.id.iv_hrv_rate, 55);
        sViewsWithIds.put(R.id.tv_hrv_rate, 56);
        sViewsWithIds.put(R.id.rl_breath_rate, 57);
        sViewsWithIds.put(R.id.iv_breath_rate, 58);
        sViewsWithIds.put(R.id.tv_breath_rate, 59);
        sViewsWithIds.put(R.id.rl_oxy_rate, 60);
        sViewsWithIds.put(R.id.iv_oxy_rate, 61);
        sViewsWithIds.put(R.id.tv_oxy_rate, 62);
        // The last slot is 63, which keeps every index below the size of 64 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_agent, 63);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns an array of size 64 indexed by the
     * slots declared above.
     */
    public ActivitySleepDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once; views whose id is not in the table get no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private ActivitySleepDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering only the toolbar. Each cast picks the slot of
        // the matching view: for example, bindings[34] holds bar_chart and becomes the first
        // argument, barChart, and bindings[1] holds the toolbar binding.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.LineChart) bindings[34]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.brisalor.robot.view.RoundedProgressBar) bindings[30]
            , (com.brisalor.robot.view.RoundedProgressBar) bindings[15]
            , (com.brisalor.robot.view.RoundedProgressBar) bindings[25]
            , (com.brisalor.robot.view.RoundedProgressBar) bindings[20]
            , (com.brisalor.robot.view.SleepQualityView1) bindings[10]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the layout root, which has no public field and is kept only here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the mapping step read to find this view, once the view has been captured.
        this.mboundView0.setTag(null);
        // Registers the toolbar as local field 0, so its change notifications reach onFieldChange.
        setContainedBinding(this.toolBar);
        // Stores this binding on the root view so later lookups by view can find it.
        setRootTag(root);
        // Schedules the first binding pass; must follow the two registrations above so the toolbar
        // is included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, or its views would keep stale values after a
        // full refresh.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
     * fieldId 0 is the library's all-fields id, so only a whole-binding change of the toolbar sets
     * bit 0x1 and returns true to request a rebind; any other field id is ignored.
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
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
