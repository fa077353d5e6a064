/*
 * Turns the custom_view_bubble layout, a LinearLayout holding top and bottom triangle views and a
 * bubble TextView, into typed fields. inflate inflates the layout and hands its root to bind,
 * which looks up the three children in order and builds the object. The root is exposed both as
 * bubbleRoot and through getRoot.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class CustomViewBubbleBinding implements ViewBinding {
    public final LinearLayout bubbleRoot;
    private final LinearLayout rootView;
    /**
     * This field is kept as a plain View, so a view of any type with this id is accepted without a
     * cast.
     */
    public final View triangleBottom;
    public final View triangleTop;
    public final TextView tvBubble;

    private CustomViewBubbleBinding(LinearLayout rootView, LinearLayout bubbleRoot, View triangleBottom, View triangleTop, TextView tvBubble) {
        this.rootView = rootView;
        this.bubbleRoot = bubbleRoot;
        this.triangleBottom = triangleBottom;
        this.triangleTop = triangleTop;
        this.tvBubble = tvBubble;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CustomViewBubbleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomViewBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_view_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomViewBubbleBinding bind(View view) {
        // The root doubles as bubbleRoot and is cast before any lookup, so a root that is not a
        // LinearLayout fails with ClassCastException even when children are missing.
        LinearLayout bubbleRoot = (LinearLayout) view;
        // The order is triangle_bottom, triangle_top, tvBubble. If triangle_top is absent, the
        // message names triangle_top and tvBubble is never searched.
        int id = R.id.triangle_bottom;
        View triangleBottom = ViewBindings.findChildViewById(view, id);
        if (triangleBottom != null) {
            id = R.id.triangle_top;
            View triangleTop = ViewBindings.findChildViewById(view, id);
            if (triangleTop != null) {
                id = R.id.tvBubble;
                TextView tvBubble = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvBubble != null) {
                    return new CustomViewBubbleBinding((LinearLayout) view, bubbleRoot, triangleBottom, triangleTop, tvBubble);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
