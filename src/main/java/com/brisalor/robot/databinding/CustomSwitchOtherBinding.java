/*
 * Turns the custom_switch_other layout into an object holding its container_other RelativeLayout
 * next to the RelativeLayout root. The inflate overloads inflate the layout, attach it to a parent
 * if asked, and finish in bind, which needs container_other to exist.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomSwitchOtherBinding implements ViewBinding {
    public final RelativeLayout containerOther;
    private final RelativeLayout rootView;

    private CustomSwitchOtherBinding(RelativeLayout rootView, RelativeLayout containerOther) {
        this.rootView = rootView;
        this.containerOther = containerOther;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CustomSwitchOtherBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the view is inflated detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static CustomSwitchOtherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_switch_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomSwitchOtherBinding bind(View view) {
        int id = R.id.container_other;
        RelativeLayout containerOther = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (containerOther != null) {
            // The root is cast to RelativeLayout here. A root of any other type throws
            // ClassCastException instead of the NullPointerException below.
            return new CustomSwitchOtherBinding((RelativeLayout) view, containerOther);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
