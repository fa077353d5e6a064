/*
 * Fills the chat binding from an inflated view tree and keeps the included empty-network binding
 * in step with it. Static tables place the root, a host view, one include and thirty-nine
 * id-mapped views into a forty-two-slot array filled by mapBindings. The constructor casts those
 * slots into the superclass fields. Bit 0 of the dirty flags marks a change in the included
 * binding, and bit 1 marks full invalidation. executeBindings clears the flags and runs the
 * included binding, since this layout binds nothing else.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are forty-two slots: 0 is rootLayout, 1 is networkEmptyHost, 2 is the included
        // layout_network_empty binding, and 3 to 41 are the id-mapped views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Records that the view in slot 1 contains an include of layout_network_empty, whose
        // binding belongs in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_network_empty"},
            new int[] {2},
            new int[] {R.layout.layout_network_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a layout id to a slot. For example, R.id.editText lands in slot 17, which
        // the private constructor casts to EditText for editText.
        sViewsWithIds.put(R.id.rlToolBar, 3);
        sViewsWithIds.put(R.id.img_home_set, 4);
        sViewsWithIds.put(R.id.img_home_logo, 5);
        sViewsWithIds.put(R.id.img_user_info, 6);
        sViewsWithIds.put(R.id.img_user_scan, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.tv_thinking_banner, 9);
        sViewsWithIds.put(R.id.img_chat_arrow, 10);
        sViewsWithIds.put(R.id.inputBar, 11);
        sViewsWithIds.put(R.id.ll_input_image_preview, 12);
        sViewsWithIds.put(R.id.img_input_preview, 13);
        sViewsWithIds.put(R.id.img_input_preview_remove, 14);
        sViewsWithIds.put(R.id.input_container, 15);
        sViewsWithIds.put(R.id.img_input_camera, 16);
        sViewsWithIds.put(R.id.editText, 17);
        sViewsWithIds.put(R.id.btn_hold_talk, 18);
        sViewsWithIds.put(R.id.ll_input_actions, 19);
        sViewsWithIds.put(R.id.img_send, 20);
        sViewsWithIds.put(R.id.img_input_mode, 21);
        sViewsWithIds.put(R.id.rlBottom, 22);
        sViewsWithIds.put(R.id.rlGlideBindDev, 23);
        sViewsWithIds.put(R.id.rlGlideContent, 24);
        sViewsWithIds.put(R.id.rl_camera, 25);
        sViewsWithIds.put(R.id.img_camera, 26);
        sViewsWithIds.put(R.id.tv_camera, 27);
        sViewsWithIds.put(R.id.rl_emotion, 28);
        sViewsWithIds.put(R.id.img_emotion, 29);
        sViewsWithIds.put(R.id.tv_emotion, 30);
        sViewsWithIds.put(R.id.rl_mine, 31);
        sViewsWithIds.put(R.id.img_mine, 32);
        sViewsWithIds.put(R.id.tv_mine, 33);
        sViewsWithIds.put(R.id.voiceOverlay, 34);
        sViewsWithIds.put(R.id.voice_bottom_glow, 35);
        sViewsWithIds.put(R.id.tv_voice_hint, 36);
        sViewsWithIds.put(R.id.voice_wave_container, 37);
        sViewsWithIds.put(R.id.wave1, 38);
        sViewsWithIds.put(R.id.wave2, 39);
        sViewsWithIds.put(R.id.wave3, 40);
        sViewsWithIds.put(R.id.wave4, 41);
    }

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the forty-two-slot array, which the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding. The casts follow the superclass
        // parameter order, so slot 18 becomes btnHoldTalk, slot 1 becomes networkEmptyHost and
        // slot 0 becomes rootLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.brisalor.robot.view.ShadowRelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (com.brisalor.robot.databinding.LayoutNetworkEmptyBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (com.brisalor.robot.view.VoiceRecordBottomGlowView) bindings[35]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            );
        // Registering the included binding makes its changes reach onFieldChange as local field 0.
        setContainedBinding(this.networkEmpty);
        // Slots 0 and 1 are located by tag rather than id, so their tags are cleared once mapping
        // is done.
        this.networkEmptyHost.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. This assignment, which replaces rather than
                // ORs, narrows it to 0x2; for example, 0x3 becomes 0x2. The included binding is
                // invalidated too before a rebind is requested.
                mDirtyFlags = 0x2L;
        }
        networkEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists when this binding has any dirty bit or the included binding
            // reports pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (networkEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle.
        networkEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkEmpty((com.brisalor.robot.databinding.LayoutNetworkEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkEmpty(LayoutNetworkEmptyBinding NetworkEmpty, int fieldId) {
        // Only field id 0 sets bit 0 and asks for a rebind; for example, a flag value of 0x0
        // becomes 0x1.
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
        // Taking a copy and zeroing under the lock lets changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(networkEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
