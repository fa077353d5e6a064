/*
 * Binds the dialog_video_quality_layout layout: a LinearLayout root with a close icon, a title and
 * three option rows. Each row is wrapped in its own ItemVideoQualityOptionBinding instead of a
 * plain view. inflate builds the tree and bind resolves the children in order. Each option row is
 * bound as soon as it is found, so the nested bindings exist before the next lookup. A missing
 * top-level view throws with its resource name, and the result holds the three row bindings
 * alongside the close icon and title.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class DialogVideoQualityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemVideoQualityOptionBinding itemAuto;

    @NonNull
    public final ItemVideoQualityOptionBinding itemHd;

    @NonNull
    public final ItemVideoQualityOptionBinding itemStandard;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    private DialogVideoQualityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ItemVideoQualityOptionBinding itemAuto, @NonNull ItemVideoQualityOptionBinding itemHd,
            @NonNull ItemVideoQualityOptionBinding itemStandard, @NonNull ImageView ivClose,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemAuto = itemAuto;
        this.itemHd = itemHd;
        this.itemStandard = itemStandard;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoQualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoQualityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps root as the inflated dialog layout
        // while giving it parent's layout params.
        View root = inflater.inflate(R.layout.dialog_video_quality_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoQualityLayoutBinding bind(@NonNull View rootView) {
        // id records each top-level ID before its search, so a break reports the first missing
        // one. If item_hd is absent, the message names item_hd and item_standard is never looked
        // up.
        int id;
        missingId: {
            id = R.id.item_auto;
            // The row is fetched as a plain View because only its ID is known here. Its children
            // are resolved by the nested bind on the next line.
            View itemAuto = ViewBindings.findChildViewById(rootView, id);
            if (itemAuto == null) {
                break missingId;
            }
            // The nested bind runs immediately, so any failure inside the auto row surfaces from
            // this call before item_hd is searched. Such a failure does not use the missingId path
            // of this method.
            ItemVideoQualityOptionBinding binding_itemAuto = ItemVideoQualityOptionBinding.bind(itemAuto);

            id = R.id.item_hd;
            View itemHd = ViewBindings.findChildViewById(rootView, id);
            if (itemHd == null) {
                break missingId;
            }
            ItemVideoQualityOptionBinding binding_itemHd = ItemVideoQualityOptionBinding.bind(itemHd);

            id = R.id.item_standard;
            View itemStandard = ViewBindings.findChildViewById(rootView, id);
            if (itemStandard == null) {
                break missingId;
            }
            ItemVideoQualityOptionBinding binding_itemStandard = ItemVideoQualityOptionBinding.bind(itemStandard);

            // The close control is an ImageView, unlike the rows, and is stored directly.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The constructor receives the three nested bindings, not the row views. The root must
            // be a LinearLayout for the cast to succeed.
            return new DialogVideoQualityLayoutBinding((LinearLayout) rootView, binding_itemAuto, binding_itemHd,
                    binding_itemStandard, ivClose, tvTitle);
        }
        // This is reached only via a break. It names the missing top-level ID, never an ID inside
        // a row.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
