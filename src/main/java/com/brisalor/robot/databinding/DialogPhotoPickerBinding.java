/*
 * Binds the dialog_photo_picker layout, a LinearLayout holding camera, gallery and cancel text
 * items, to typed fields. The inflate methods produce the view tree and pass it to bind. bind
 * resolves the three children in order and either returns a full binding or throws for the first
 * missing view. Click handling is not set here and is left to whatever owns the binding.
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

public final class DialogPhotoPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvGallery;

    private DialogPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamera,
            @NonNull TextView tvCancel, @NonNull TextView tvGallery) {
        this.rootView = rootView;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
        this.tvGallery = tvGallery;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params for parent.
        // Root remains the inflated view that bind expects.
        View root = inflater.inflate(R.layout.dialog_photo_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhotoPickerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If tv_camera is found but tv_cancel is not, the break
        // leaves id at tv_cancel, and tv_gallery is never searched.
        int id;
        missingId: {
            id = R.id.tv_camera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_gallery;
            TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
            if (tvGallery == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a LinearLayout.
            return new DialogPhotoPickerBinding((LinearLayout) rootView, tvCamera, tvCancel, tvGallery);
        }
        // This resolves the failing ID to its resource name so the NullPointerException message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
