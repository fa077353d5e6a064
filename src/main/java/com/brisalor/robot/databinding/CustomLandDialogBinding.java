/*
 * Turns the custom_land_dialog layout into an object whose one child field is the container_icon
 * RelativeLayout, and getRoot returns the RelativeLayout root. Both inflate overloads inflate the
 * layout and end in bind, which can also be called on a view inflated elsewhere.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomLandDialogBinding implements ViewBinding {
    public final RelativeLayout containerIcon;
    private final RelativeLayout rootView;

    private CustomLandDialogBinding(RelativeLayout rootView, RelativeLayout containerIcon) {
        this.rootView = rootView;
        this.containerIcon = containerIcon;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CustomLandDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomLandDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand keeps the returned value the inflated
        // root, which is what bind needs. If attachToParent is true and parent is null, addView
        // fails with NullPointerException.
        View root = inflater.inflate(R.layout.custom_land_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomLandDialogBinding bind(View view) {
        int id = R.id.container_icon;
        RelativeLayout containerIcon = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (containerIcon != null) {
            return new CustomLandDialogBinding((RelativeLayout) view, containerIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
