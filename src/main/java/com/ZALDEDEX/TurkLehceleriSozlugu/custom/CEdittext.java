/*
 * Intercepts the back key before the input method sees it and turns it into a "hideKeyboard"
 * MainEvent.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ZALDEDEX.TurkLehceleriSozlugu.bus.MainEvent;

import de.greenrobot.event.EventBus;

/**
 * The search field. The back key while it has focus only hides the keyboard: the key is consumed
 * here and MainFragment, on "hideKeyboard", moves the focus away, so the next back reaches the
 * activity.
 */
public class CEdittext extends EditText {

    public CEdittext(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls when this view is declared in
     * XML.
     */
    public CEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                EventBus.getDefault().post(new MainEvent("hideKeyboard"));
            }
            // Both the down and the up of back are consumed, so neither the input method nor the
            // activity acts on it; posting only on up sends one event per press.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
