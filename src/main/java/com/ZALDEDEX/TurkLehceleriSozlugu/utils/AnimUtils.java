/*
 * Slides a view vertically by animating its absolute y position over 900 ms. The target position
 * depends on whether the device runs Lollipop or later.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.utils;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class AnimUtils {
    /**
     * ObjectAnimator and the "y" property need API level 11.
     */
    @TargetApi(11)
    public static void toolbarHide(View layout) {

        int t = 0;

        // Lollipop and later move the view to y 800 and older versions to 350; toolbarShow uses
        // 1100 and 550.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            t = 800;
        } else {
            t = 350;
        }
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(layout, "y", t);
        animation1.setDuration(900);
        animation1.start();

    }

    @TargetApi(11)
    public static void toolbarShow(View layout) {

        int t = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            t = 1100;
        } else {
            t = 550;
        }
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(layout, "y", t);
        animation1.setDuration(900);
        animation1.start();

    }


}
