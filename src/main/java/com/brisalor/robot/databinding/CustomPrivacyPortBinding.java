/*
 * Turns the custom_privacy_port layout into an object that exposes its tv_cancel TextView, and
 * getRoot returns the RelativeLayout root. inflate creates the view and hands it to bind, which
 * can also wrap an existing view.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomPrivacyPortBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvCancel;

    private CustomPrivacyPortBinding(RelativeLayout rootView, TextView tvCancel) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CustomPrivacyPortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomPrivacyPortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_privacy_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomPrivacyPortBinding bind(View view) {
        // If tv_cancel is not found, the exception message carries its full resource name, in the
        // form package:id/tv_cancel as returned by getResourceName.
        int id = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvCancel != null) {
            // The root is cast to RelativeLayout, so a root of another type throws
            // ClassCastException here.
            return new CustomPrivacyPortBinding((RelativeLayout) view, tvCancel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
