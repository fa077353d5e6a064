/*
 * View binding for dialog_date_bottom_layout, built without data binding. inflate creates the view
 * tree, and bind looks up six child views by id, failing if any is missing. The resulting object
 * keeps the root LinearLayout and the found views in final fields, and getRoot returns the root.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

/**
 * Binding for dialog_date_bottom_layout: title, cancel and confirm text views and the year, month
 * and day pickers under a LinearLayout root.
 */
public final class DialogDateBottomLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView cancel;
    public final TextView confirm;
    public final NumberPicker dayPicker;
    public final NumberPicker monthPicker;
    public final TextView title;
    public final NumberPicker yearPicker;

    private DialogDateBottomLayoutBinding(LinearLayout rootView, TextView cancel, TextView confirm, NumberPicker dayPicker, NumberPicker monthPicker, TextView title, NumberPicker yearPicker) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.title = title;
        this.yearPicker = yearPicker;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogDateBottomLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDateBottomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but never attaches here, so the view is added at
        // most once, by the code below.
        View root = inflater.inflate(R.layout.dialog_date_bottom_layout, parent, false);
        // attachToParent true needs a non-null parent; inflate(inflater) passes null together with
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDateBottomLayoutBinding bind(View view) {
        // id always holds the id currently being looked up, so when a lookup fails the exception
        // below names exactly that view.
        int id = R.id.cancel;
        // Searches the children of view for the id; null means the view is missing and leads
        // straight to the throw.
        TextView cancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            id = R.id.confirm;
            TextView confirm = (TextView) ViewBindings.findChildViewById(view, id);
            if (confirm != null) {
                id = R.id.dayPicker;
                NumberPicker dayPicker = (NumberPicker) ViewBindings.findChildViewById(view, id);
                if (dayPicker != null) {
                    id = R.id.monthPicker;
                    NumberPicker monthPicker = (NumberPicker) ViewBindings.findChildViewById(view, id);
                    if (monthPicker != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.yearPicker;
                            NumberPicker yearPicker = (NumberPicker) ViewBindings.findChildViewById(view, id);
                            if (yearPicker != null) {
                                // The cast requires the root to be a LinearLayout; every lookup
                                // above returned a non-null view.
                                return new DialogDateBottomLayoutBinding((LinearLayout) view, cancel, confirm, dayPicker, monthPicker, title, yearPicker);
                            }
                        }
                    }
                }
            }
        }
        // Example: if dayPicker is missing, id is R.id.dayPicker and the message ends with that
        // id's resource name; later views such as title are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
