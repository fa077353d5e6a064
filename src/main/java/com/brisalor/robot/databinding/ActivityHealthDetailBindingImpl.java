/*
 * Builds the concrete activity_health_detail binding. A static slot table gives each view a fixed
 * index, and the constructor maps the tree into that table, hands the 25 views to the superclass
 * and ties the toolbar's binding to this one. mDirtyFlags, guarded by synchronized(this), records
 * pending work: invalidateAll and toolbar change callbacks set bits, and hasPendingBindings
 * reports them along with the toolbar's own. executeBindings clears the bits and runs only the
 * toolbar's bindings, since the layout binds no expressions.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Allows calls to ViewDataBinding members that lint flags as restricted.
 */
@SuppressLint("RestrictedApi")
public class ActivityHealthDetailBindingImpl extends ActivityHealthDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 is the root, 1 is rlToolBar, 2 is the toolbar's binding, and 3 to 25 hold
        // the 23 id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.brisalor.robot.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, so each id's number must agree with the cast in the private
        // constructor; tvTitleDay at 3 becomes the tvTitleDay argument.
        sViewsWithIds.put(com.brisalor.robot.R.id.tvTitleDay, 3);
        sViewsWithIds.put(com.brisalor.robot.R.id.tvTitleWeek, 4);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_title_month, 5);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_title_info, 6);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_title_info, 7);
        sViewsWithIds.put(com.brisalor.robot.R.id.bar_chart, 8);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_average_value, 9);
        sViewsWithIds.put(com.brisalor.robot.R.id.tvAverageUnit, 10);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_average_status, 11);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_average_status, 12);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_max_value, 13);
        sViewsWithIds.put(com.brisalor.robot.R.id.tvMaxUnit, 14);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_max_status, 15);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_max_status, 16);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_min_value, 17);
        sViewsWithIds.put(com.brisalor.robot.R.id.tvMinUnit, 18);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_min_status, 19);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_min_status, 20);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_title_current, 21);
        sViewsWithIds.put(com.brisalor.robot.R.id.chart_current, 22);
        sViewsWithIds.put(com.brisalor.robot.R.id.cdView, 23);
        sViewsWithIds.put(com.brisalor.robot.R.id.tv_start_test, 24);
        sViewsWithIds.put(com.brisalor.robot.R.id.iv_agent, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHealthDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled Object[26] used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityHealthDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order: bindings[8] (bar_chart)
        // comes first as barChart and bindings[4] (tvTitleWeek) comes last.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.CandleStickChart) bindings[8]
            , (com.brisalor.robot.view.CountDownView) bindings[23]
            , (com.github.mikephil.charting.charts.LineChart) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.brisalor.robot.databinding.LayoutToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tags on the root and rlToolBar; setRootTag then marks the root so
        // bind(view) can return this binding.
        this.mboundView0.setTag(null);
        this.rlToolBar.setTag(null);
        // Registers the toolbar under local field id 0, so its change notices arrive in
        // onFieldChange.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Sets 0x2 and schedules a rebind so the first frame shows the toolbar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work in the toolbar counts too, so callers waiting on this binding also wait for
        // it.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the toolbar, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.brisalor.robot.databinding.LayoutToolbarBinding) object, fieldId);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a toolbar change during the pass sets a
            // new bit and triggers another rebind rather than being dropped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
