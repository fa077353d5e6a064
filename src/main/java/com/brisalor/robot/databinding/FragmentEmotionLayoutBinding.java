/*
 * Declares the typed view fields of fragment_emotion_layout as a ViewDataBinding. This includes a
 * CardStackView, a RecyclerView timeline, several image, text and RelativeLayout views, and a
 * RoundBorderImageView for the baby image. The class is abstract and its constructor is protected,
 * so instances come only from a concrete subclass that passes in already found views. Every
 * inflate overload funnels into ViewDataBinding.inflateInternal with this layout ID, and both bind
 * overloads go through ViewDataBinding's bind with the same layout. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.robot.R;
import com.brisalor.robot.view.CardStackView;
import com.brisalor.robot.view.RoundBorderImageView;

public abstract class FragmentEmotionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardStackView fanStackView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivAddPicFirst;

    @NonNull
    public final ImageView ivAddPicPlace;

    @NonNull
    public final RoundBorderImageView ivBaby;

    @NonNull
    public final ImageView ivEmotion;

    @NonNull
    public final RelativeLayout rlAddPic;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlEmotionTitle;

    @NonNull
    public final RecyclerView rlvDateTimeline;

    /**
     * This public field is whatever RelativeLayout the subclass passes for this name. It is
     * separate from the root passed to super, which ViewDataBinding exposes through getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvAddPic;

    @NonNull
    public final TextView tvAddPicTip;

    @NonNull
    public final TextView tvBabyName;

    @NonNull
    public final TextView tvPicTime;

    /**
     * _bindingComponent, _root and _localFieldCount are handed to ViewDataBinding. The view
     * arguments are only stored, in the same order as the parameters, so a subclass must pass them
     * in that order.
     */
    protected FragmentEmotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardStackView fanStackView, ImageView imgBack, ImageView ivAdd, ImageView ivAddPicFirst,
            ImageView ivAddPicPlace, RoundBorderImageView ivBaby, ImageView ivEmotion, RelativeLayout rlAddPic,
            RelativeLayout rlBack, RelativeLayout rlEmotionTitle, RecyclerView rlvDateTimeline,
            RelativeLayout rootView, TextView tvAddPic, TextView tvAddPicTip, TextView tvBabyName,
            TextView tvPicTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fanStackView = fanStackView;
        this.imgBack = imgBack;
        this.ivAdd = ivAdd;
        this.ivAddPicFirst = ivAddPicFirst;
        this.ivAddPicPlace = ivAddPicPlace;
        this.ivBaby = ivBaby;
        this.ivEmotion = ivEmotion;
        this.rlAddPic = rlAddPic;
        this.rlBack = rlBack;
        this.rlEmotionTitle = rlEmotionTitle;
        this.rlvDateTimeline = rlvDateTimeline;
        this.rootView = rootView;
        this.tvAddPic = tvAddPic;
        this.tvAddPicTip = tvAddPicTip;
        this.tvBabyName = tvBabyName;
        this.tvPicTime = tvPicTime;
    }

    @NonNull
    public static FragmentEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This uses the default component installed in DataBindingUtil, so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout ID is fixed here. root and attachToRoot are passed through unchanged, so
        // attaching is left to inflateInternal rather than done by this class.
        return ViewDataBinding.<FragmentEmotionLayoutBinding>inflateInternal(inflater, R.layout.fragment_emotion_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This goes through the component overload with null parent and no attach, using the
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no parent layout params and is not
        // attached anywhere.
        return ViewDataBinding.<FragmentEmotionLayoutBinding>inflateInternal(inflater, R.layout.fragment_emotion_layout, null, false, component);
    }

    public static FragmentEmotionLayoutBinding bind(@NonNull View view) {
        // This binds an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmotionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding's bind returning the binding for
        // fragment_emotion_layout. The view must therefore come from that layout.
        return (FragmentEmotionLayoutBinding)bind(component, view, R.layout.fragment_emotion_layout);
    }
}
