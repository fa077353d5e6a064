/*
 * Turns the dialog_blood_type layout, a LinearLayout with TextViews whose ids are tvBloodA,
 * tvBloodAB, tvBloodB, tvBloodO, tvBloodRh and tvCancel, into typed fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all six text views and either
 * returns the filled object or throws, naming the first one that is missing.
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

public final class DialogBloodTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvBloodA;
    public final TextView tvBloodAB;
    public final TextView tvBloodB;
    public final TextView tvBloodO;
    public final TextView tvBloodRh;
    public final TextView tvCancel;

    private DialogBloodTypeBinding(LinearLayout rootView, TextView tvBloodA, TextView tvBloodAB, TextView tvBloodB, TextView tvBloodO, TextView tvBloodRh, TextView tvCancel) {
        this.rootView = rootView;
        this.tvBloodA = tvBloodA;
        this.tvBloodAB = tvBloodAB;
        this.tvBloodB = tvBloodB;
        this.tvBloodO = tvBloodO;
        this.tvBloodRh = tvBloodRh;
        this.tvCancel = tvCancel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogBloodTypeBinding inflate(LayoutInflater inflater) {
        // This overload inflates with no parent and no attaching, so the caller must place getRoot
        // into a view tree itself.
        return inflate(inflater, null, false);
    }

    public static DialogBloodTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView runs afterwards only when asked, which keeps the
        // returned view the root. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_blood_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBloodTypeBinding bind(View view) {
        // The six lookups run in order, and each miss stops the chain with id still holding the id
        // that failed. If only tvBloodO were absent, the first three lookups would succeed, the
        // message would name tvBloodO, and tvBloodRh and tvCancel would never be searched.
        int id = R.id.tvBloodA;
        TextView tvBloodA = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvBloodA != null) {
            id = R.id.tvBloodAB;
            TextView tvBloodAB = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvBloodAB != null) {
                id = R.id.tvBloodB;
                TextView tvBloodB = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvBloodB != null) {
                    id = R.id.tvBloodO;
                    TextView tvBloodO = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvBloodO != null) {
                        id = R.id.tvBloodRh;
                        TextView tvBloodRh = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvBloodRh != null) {
                            id = R.id.tvCancel;
                            TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvCancel != null) {
                                // A root that is not a LinearLayout throws ClassCastException
                                // here.
                                return new DialogBloodTypeBinding((LinearLayout) view, tvBloodA, tvBloodAB, tvBloodB, tvBloodO, tvBloodRh, tvCancel);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
