/*
 * Checks navigation: each menu entry opens its page or its text dialog, back from another page
 * returns to an empty search page, and each page's header image leads back to search.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTestBase {

    @Test
    public void eachMenuEntryOpensItsPage() {
        menu(R.id.buttonflat_kelimeler);
        assertTrue(page() instanceof WordsFragment);
        menu(R.id.buttonflat_settings);
        assertTrue(page() instanceof SettingsFragment);
        menu(R.id.buttonflat_mainpage);
        assertTrue(page() instanceof MainFragment);

        menu(R.id.buttonflat_info);
        assertTrue(textPage().contains(activity.getString(R.string.bilgi_metni)));
        // Closes the info dialog before the contact entry is chosen, so only the contact dialog is
        // left showing.
        ShadowDialog.getLatestDialog().dismiss();
        menu(R.id.buttonflat_iletisim);
        assertTrue(textPage().contains(Constant.FACEBOOK_PAGE));
        assertTrue(textPage().contains(Constant.TWITTER_PAGE));
    }

    @Test
    public void backReturnsToAnEmptySearchPage() {
        ((EditText) view(R.id.edt_text_area)).setText("at");
        menu(R.id.buttonflat_settings);
        // Back on the settings page opens a new search page instead of leaving.
        activity.onBackPressed();
        idle();
        assertTrue(page() instanceof MainFragment);
        // The new search page is empty, so back now leaves the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerImagesReturnToTheSearchPage() {
        menu(R.id.buttonflat_kelimeler);
        click(R.id.imageView_words);
        assertTrue(page() instanceof MainFragment);
        menu(R.id.buttonflat_settings);
        click(R.id.imageView_settings);
        assertTrue(page() instanceof MainFragment);
    }

    private String textPage() {
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        // android.R.id.message is the TextView in which AlertDialog shows its message.
        return ((TextView) page.findViewById(android.R.id.message)).getText().toString();
    }
}
