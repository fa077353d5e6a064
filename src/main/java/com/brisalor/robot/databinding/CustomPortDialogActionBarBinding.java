/*
 * Turns the custom_port_dialog_action_bar layout, whose ConstraintLayout root holds a close
 * ImageView and a title TextView, into typed fields. inflate hands the new root to bind, and bind
 * checks both children before it builds the object.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomPortDialogActionBarBinding implements ViewBinding {
    public final ImageView btnClose;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private CustomPortDialogActionBarBinding(ConstraintLayout rootView, ImageView btnClose, TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CustomPortDialogActionBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomPortDialogActionBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the root, not the parent, is returned for
        // bind. Attaching follows only when asked, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.custom_port_dialog_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomPortDialogActionBarBinding bind(View view) {
        // btn_close is checked before tv_title. id tracks the current lookup, so the exception
        // names whichever view is missing first.
        int id = R.id.btn_close;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                return new CustomPortDialogActionBarBinding((ConstraintLayout) view, btnClose, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
