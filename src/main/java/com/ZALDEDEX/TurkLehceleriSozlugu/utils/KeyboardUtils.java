/*
 * Holds a single static helper that closes the soft keyboard for an activity.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Hides the soft keyboard from the activity's window, whichever view has the focus.
     */
    public static void hide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window; with no flags the hide is not
        // limited to a keyboard that was shown implicitly.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
