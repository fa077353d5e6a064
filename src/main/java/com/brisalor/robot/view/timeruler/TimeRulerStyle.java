/*
 * Holds an immutable set of ARGB colors for drawing a time ruler: tick lines and labels, a cursor
 * line with its label background and text, and the scale background. Instances are made only
 * through the fluent Builder, whose setters each store one color and return the same builder for
 * chaining. build() copies the builder's current values into a new style, so later setter calls do
 * not change styles already built. Two ready-made palettes, DARK and LIGHT, are built once when
 * the class loads.
 */
package com.brisalor.robot.view.timeruler;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class TimeRulerStyle {

    /**
     * Dark palette: white ticks and labels over a black scale background.
     */
    public static final TimeRulerStyle DARK = new Builder()
            .tickLineColor(Color.WHITE)
            .tickTextColor(Color.WHITE)
            .cursorLineColor(Color.parseColor("#FFD54F"))
            .cursorBgColor(Color.parseColor("#1F1F1F"))
            .cursorBgColor(Color.WHITE)
            .cursorTextColor(Color.BLACK)
            .scaleBackgroundColor(Color.BLACK)
            .build();

    /**
     * Light palette: pale grey ticks with dark labels over a near-white background, and a black
     * cursor label with white text.
     */
    public static final TimeRulerStyle LIGHT = new Builder()
            .tickLineColor(Color.parseColor("#E1E1E1"))
            .tickTextColor(Color.parseColor("#1F1F1F"))
            .cursorLineColor(Color.parseColor("#FF9800"))
            .cursorBgColor(Color.BLACK)
            .cursorTextColor(Color.WHITE)
            .scaleBackgroundColor(Color.parseColor("#F5F5F5"))
            .build();

    /**
     * Public and final so drawing code can read them directly; each holds a packed ARGB color int.
     */
    public final int tickLineColor;
    public final int tickTextColor;
    public final int cursorLineColor;
    public final int cursorBgColor;
    public final int cursorTextColor;
    public final int scaleBackgroundColor;

    /**
     * Private, so a style can only be made through Builder.build().
     */
    private TimeRulerStyle(Builder builder) {
        this.tickLineColor = builder.tickLineColor;
        this.tickTextColor = builder.tickTextColor;
        this.cursorLineColor = builder.cursorLineColor;
        this.cursorBgColor = builder.cursorBgColor;
        this.cursorTextColor = builder.cursorTextColor;
        this.scaleBackgroundColor = builder.scaleBackgroundColor;
    }

    public static class Builder {
        /**
         * Any color not set stays 0, which as an ARGB int is fully transparent.
         */
        private int tickLineColor;
        private int tickTextColor;
        private int cursorLineColor;
        private int cursorBgColor;
        private int cursorTextColor;
        private int scaleBackgroundColor;

        public Builder tickLineColor(@ColorInt int color) {
            this.tickLineColor = color;
            return this;
        }

        public Builder tickTextColor(@ColorInt int color) {
            this.tickTextColor = color;
            return this;
        }

        public Builder cursorLineColor(@ColorInt int color) {
            this.cursorLineColor = color;
            return this;
        }

        public Builder cursorBgColor(@ColorInt int color) {
            this.cursorBgColor = color;
            return this;
        }

        public Builder cursorTextColor(@ColorInt int color) {
            this.cursorTextColor = color;
            return this;
        }

        public Builder scaleBackgroundColor(@ColorInt int color) {
            this.scaleBackgroundColor = color;
            return this;
        }

        /**
         * Each call returns a new, separate style, so one builder can be changed and built again
         * for variants.
         */
        public TimeRulerStyle build() {
            return new TimeRulerStyle(this);
        }
    }

}
