package com.brisalor.robot.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * A TextView that counts up to a number: playNumber(n) runs from 0 to n and shows each step in the
 * DecimalFormat pattern set with setFormat ("0" whole numbers, "00" two digits).
 */
public class RunningTextView extends AppCompatTextView {

    private static final long DURATION = 1500L;

    private String format = "0";
    private ValueAnimator animator;

    public RunningTextView(Context context) {
        super(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void playNumber(int number) {
        if (animator != null) {
            animator.cancel();
        }
        final DecimalFormat decimalFormat = new DecimalFormat(format);
        animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setText(decimalFormat.format((int) a.getAnimatedValue())));
        setText(decimalFormat.format(0));
        animator.start();
    }
}
