/*
 * Binds the dialog_music_select_layout layout to typed references: a LinearLayout root, a play
 * button, a RecyclerView for the music list and a title text. inflate creates the views, and bind
 * resolves the three children in order, failing fast on the first missing one. No adapter or
 * listener is set here, so the owner must configure rvMusic after binding.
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

public final class DialogMusicSelectLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPlay;

    @NonNull
    public final RecyclerView rvMusic;

    @NonNull
    public final TextView tvTitle;

    private DialogMusicSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPlay,
            @NonNull RecyclerView rvMusic, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.rvMusic = rvMusic;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMusicSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMusicSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated layout itself is returned while still using parent
        // for its layout params. Attachment, if requested, follows.
        View root = inflater.inflate(R.layout.dialog_music_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMusicSelectLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID in id first, so on failure the message names that view. If
        // only rvMusic is missing, the error names rvMusic, after btnPlay was already found.
        int id;
        missingId: {
            id = R.id.btnPlay;
            TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.rvMusic;
            // The RecyclerView is only located here. It has no layout manager or adapter set by
            // this code.
            RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
            if (rvMusic == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogMusicSelectLayoutBinding((LinearLayout) rootView, btnPlay, rvMusic, tvTitle);
        }
        // This is reached only after a break, and it reports the resource name of the ID that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
