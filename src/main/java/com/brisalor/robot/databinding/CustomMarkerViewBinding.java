/*
 * Turns the custom_marker_view layout, a RelativeLayout with title, time and content TextViews,
 * into a typed object. inflate inflates the layout, adds it to a parent if asked, and passes the
 * root to bind. bind looks up the three text views by id and throws if any of them is absent.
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

public final class CustomMarkerViewBinding implements ViewBinding {
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvTitle;
    private final RelativeLayout rootView;

    private CustomMarkerViewBinding(RelativeLayout rootView, TextView tvContent, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CustomMarkerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomMarkerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomMarkerViewBinding bind(View view) {
        // Lookups run in the order tvContent, tvTime, tvTitle and stop at the first miss. Because
        // id holds the id being checked, a missing tvTime is the name in the message below, and
        // tvTitle is never looked up.
        int id = R.id.tvContent;
        TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvContent != null) {
            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTime != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    // A root that is not a RelativeLayout throws ClassCastException here.
                    return new CustomMarkerViewBinding((RelativeLayout) view, tvContent, tvTime, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
