/*
 * Turns the custom_full_port layout into an object with typed fields for its back ImageView,
 * loading FrameLayout, back RelativeLayout and switch TextView, and getRoot returns the
 * RelativeLayout root. Callers can inflate the layout through either inflate overload, both of
 * which end in bind, or they can pass an already inflated view straight to bind.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomFullPortBinding implements ViewBinding {
    public final ImageView btnBack;
    public final FrameLayout flAuthLoading;
    private final RelativeLayout rootView;
    public final RelativeLayout rlBack;
    public final TextView tvSwitch;

    private CustomFullPortBinding(RelativeLayout rootView, ImageView btnBack, FrameLayout flAuthLoading, RelativeLayout rlBack, TextView tvSwitch) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.flAuthLoading = flAuthLoading;
        this.rlBack = rlBack;
        this.tvSwitch = tvSwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CustomFullPortBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater creates no parent-based layout params for the root, and the
        // view is left detached.
        return inflate(inflater, null, false);
    }

    public static CustomFullPortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root that bind needs
        // rather than the parent. Attaching happens by hand afterwards, and if attachToParent is
        // true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.custom_full_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomFullPortBinding bind(View view) {
        // id is reassigned before each lookup, so the exception below names the first view that is
        // missing. For example, if btn_back and fl_auth_loading are found but rl_back is absent,
        // the message names rl_back and tv_switch is never searched.
        int id = R.id.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.fl_auth_loading;
            FrameLayout flAuthLoading = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flAuthLoading != null) {
                id = R.id.rl_back;
                RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (rlBack != null) {
                    id = R.id.tv_switch;
                    TextView tvSwitch = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvSwitch != null) {
                        // A root that is not a RelativeLayout throws ClassCastException here.
                        return new CustomFullPortBinding((RelativeLayout) view, btnBack, flAuthLoading, rlBack, tvSwitch);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
