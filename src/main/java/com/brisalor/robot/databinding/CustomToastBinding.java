/*
 * Turns the custom_toast layout, a RelativeLayout with an icon ImageView and a text TextView, into
 * typed fields. Callers inflate it through inflate or pass an existing view to bind. The object
 * then exposes the icon, the text and the root, and the root is reachable twice: as
 * toastLayoutRoot and through getRoot.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomToastBinding implements ViewBinding {
    public final ImageView toastIcon;
    /**
     * This field refers to the same object as rootView, because bind fills both from the view it
     * is given.
     */
    public final RelativeLayout toastLayoutRoot;
    public final TextView toastText;
    private final RelativeLayout rootView;

    private CustomToastBinding(RelativeLayout rootView, ImageView toastIcon, RelativeLayout toastLayoutRoot, TextView toastText) {
        this.rootView = rootView;
        this.toastIcon = toastIcon;
        this.toastLayoutRoot = toastLayoutRoot;
        this.toastText = toastText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CustomToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomToastBinding bind(View view) {
        int id = R.id.toast_icon;
        ImageView toastIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (toastIcon != null) {
            // The root is taken as it is rather than looked up, so it has no null check. It is
            // cast after toast_icon is found but before toast_text is sought, so a root of the
            // wrong type throws ClassCastException even when toast_text is missing.
            RelativeLayout toastLayoutRoot = (RelativeLayout) view;
            id = R.id.toast_text;
            TextView toastText = (TextView) ViewBindings.findChildViewById(view, id);
            if (toastText != null) {
                return new CustomToastBinding((RelativeLayout) view, toastIcon, toastLayoutRoot, toastText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
