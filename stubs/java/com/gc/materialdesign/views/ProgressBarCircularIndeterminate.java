package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the material design library's circular progress view, which no registry serves:
 * a plain indeterminate ProgressBar with the constructors that layout inflation needs.
 */
public class ProgressBarCircularIndeterminate extends ProgressBar {

    public ProgressBarCircularIndeterminate(Context context) {
        super(context);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
