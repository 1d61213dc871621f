/*
 * Activity base whose only override, onStart, just calls the superclass.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.support.v7.app.ActionBarActivity;

public class BaseActivity extends ActionBarActivity {

    @Override
    protected void onStart() {
        super.onStart();
    }
}
