/*
 * Turns the dialog_app_update layout, a FrameLayout holding cancel and update TextViews plus title
 * and APK-size TextViews, into typed fields. inflate creates the view, adds it to a parent if
 * asked, and passes it to bind. bind requires all four children and can also wrap a view inflated
 * elsewhere.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class DialogAppUpdateBinding implements ViewBinding {
    public final TextView btnCancel;
    public final TextView btnUpdate;
    public final TextView tvApkSize;
    public final TextView tvTitle;
    private final FrameLayout rootView;

    private DialogAppUpdateBinding(FrameLayout rootView, TextView btnCancel, TextView btnUpdate, TextView tvApkSize, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.tvApkSize = tvApkSize;
        this.tvTitle = tvTitle;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind gets the new root. When attachToParent is
        // true the root is added afterwards, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAppUpdateBinding bind(View view) {
        // Children are checked in the order btnCancel, btnUpdate, tvApkSize, tvTitle, and id is
        // updated before each lookup. With btnUpdate missing, for example, the message names
        // btnUpdate and the last two views are never searched.
        int id = R.id.btnCancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btnUpdate;
            TextView btnUpdate = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnUpdate != null) {
                id = R.id.tvApkSize;
                TextView tvApkSize = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvApkSize != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new DialogAppUpdateBinding((FrameLayout) view, btnCancel, btnUpdate, tvApkSize, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
