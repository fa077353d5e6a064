/*
 * Binds the dialog_replay_filter_layout layout, a LinearLayout with cancel and confirm text
 * buttons, a title and a RecyclerView for filter items, to typed fields. Both inflate overloads
 * end in bind, which resolves the four children in a fixed order and is the only way to reach the
 * private constructor. A returned binding therefore has every view set, and any missing view
 * aborts with an exception naming it. The list is only located here, and its adapter and item
 * views are set up elsewhere.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class DialogReplayFilterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final RecyclerView filterRecyclerView;

    @NonNull
    public final TextView title;

    private DialogReplayFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull RecyclerView filterRecyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.filterRecyclerView = filterRecyclerView;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReplayFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReplayFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching is deferred so that root is always the
        // inflated layout handed to bind.
        View root = inflater.inflate(R.layout.dialog_replay_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReplayFilterLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each search, so the break leaves it on the missing view. For
        // example, if cancel, confirm and filterRecyclerView are found but title is not, the
        // message names title.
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

            // This is found as a RecyclerView, so the view with this ID in the layout must be one.
            id = R.id.filterRecyclerView;
            RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filterRecyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a differently typed root fails here
            // even if all four IDs are present.
            return new DialogReplayFilterLayoutBinding((LinearLayout) rootView, cancel, confirm, filterRecyclerView,
                    title);
        }
        // This is reached only by a break, and it converts the missing ID into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
