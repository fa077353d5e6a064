/*
 * Holds typed references to the five required views of the dialog_height_weight layout: a
 * LinearLayout root, cancel and confirm text buttons, a title, a value text and a
 * DecimalScaleRulerView. Both inflate overloads build the view tree and then pass it to bind. bind
 * is the only caller of the private constructor, so any instance has every field set. bind either
 * returns a complete binding or throws, naming the first view it could not find.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.ruler.DecimalScaleRulerView;

public final class DialogHeightWeightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final DecimalScaleRulerView rulerWeight;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvUserWeightValueTwo;

    private DialogHeightWeightBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull DecimalScaleRulerView rulerWeight, @NonNull TextView title,
            @NonNull TextView tvUserWeightValueTwo) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.rulerWeight = rulerWeight;
        this.title = title;
        this.tvUserWeightValueTwo = tvUserWeightValueTwo;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHeightWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHeightWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflated root gets layout params for that parent, but attach
        // is always false here. Attaching is done separately below, so root stays the inflated
        // layout rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.dialog_height_weight, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException, so
            // callers that attach must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHeightWeightBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the first ID that was not
        // found. For example, if cancel and confirm exist but ruler_weight does not, the error
        // names ruler_weight and title is never searched.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.ruler_weight;
            DecimalScaleRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerWeight == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_user_weight_value_two;
            TextView tvUserWeightValueTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserWeightValueTwo == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a LinearLayout. Any other root type that
            // contains these IDs fails here with ClassCastException.
            return new DialogHeightWeightBinding((LinearLayout) rootView, cancel, confirm, rulerWeight, title,
                    tvUserWeightValueTwo);
        }
        // This is reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
