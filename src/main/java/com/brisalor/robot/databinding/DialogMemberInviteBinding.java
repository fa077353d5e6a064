/*
 * Binds the dialog_member_invite layout, whose root is a FrameLayout, to typed fields for its
 * agree and reject buttons, an avatar image, a message text and a title. The inflate overloads
 * inflate the layout and then always go through bind. bind finds the five views in a fixed order
 * and either builds the binding or throws for the first absent one. The fields are final and set
 * once, so a binding keeps pointing at the views of the tree it was built from.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;

public final class DialogMemberInviteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnReject;

    @NonNull
    public final RoundBorderImageView ivAvatar;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private DialogMemberInviteBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAgree,
            @NonNull TextView btnReject, @NonNull RoundBorderImageView ivAvatar, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnReject = btnReject;
        this.ivAvatar = ivAvatar;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemberInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from that
        // parent while keeping root as the returned view. The add below does the attaching when
        // asked.
        View root = inflater.inflate(R.layout.dialog_member_invite, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemberInviteBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched. That is why the failure message after a break can
        // name exactly the missing view, for instance btnReject when btnAgree was found first.
        int id;
        missingId: {
            id = R.id.btnAgree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnReject;
            TextView btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // The avatar is found as the custom RoundBorderImageView type, so the view in the
            // layout with this ID must be that class or a subclass.
            RoundBorderImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so bind only works on the root of this layout or on
            // another FrameLayout that holds all five IDs.
            return new DialogMemberInviteBinding((FrameLayout) rootView, btnAgree, btnReject, ivAvatar, tvMessage,
                    tvTitle);
        }
        // getResourceName converts the int ID to its resource name so the exception message is
        // readable. It runs only when a required view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
