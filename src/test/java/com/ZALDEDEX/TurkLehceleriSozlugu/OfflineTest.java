/*
 * Drives the offline mode end to end. goOffline downloads the package from the stub server through
 * the settings page, and the tests then search, browse letters and play sounds from external
 * storage, cancel or fail a download, and clear the package. assertOnline checks the radio
 * buttons, the stored mode and that sozluk.json is gone, which together show that a download left
 * nothing behind.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.model.SoundModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

public class OfflineTest extends AppTestBase {
    /**
     * Robolectric's external storage root, the same directory the app writes the package to.
     */
    final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void offlineSearchFindsFoldedWordsAndPlaysLocalSounds() throws Exception {
        goOffline();
        // After the download the API URL no longer leads to the stub, so the results below come
        // only from the local file.
        Constant.SERVER_BASE_URL = "http://127.0.0.1:9/api";
        menu(R.id.buttonflat_mainpage);
        ((EditText) view(R.id.edt_text_area)).setText("kus");
        click(R.id.iv_searchtext);
        ListView list = view(R.id.lv_sound_word);
        // The search "kus" gives one word; tapping it loads the word and its synonyms, three rows.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        idle();
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(find(list, "quş") != null);
        assertEquals("Kanatlı, tüylü, gagalı ve iki ayaklı hayvan.", ((TextView) view(R.id.tv_anlami)).getText().toString());
        list.getChildAt(1).findViewById(R.id.tv_play).performClick();
        waitFor(() -> ((SoundModel) list.getAdapter().getItem(1)).isPlaying);
        // The offline source is the local path built from sound_file, not a server URL.
        assertEquals(DataSource.toDataSource(storage + "/sounds_low/az_qus.mp3"), played.get(0));
    }

    @Test
    public void offlineALetterListsTheLocalWordsEvenAfterALetterWithNone() throws Exception {
        goOffline();
        menu(R.id.buttonflat_kelimeler);
        // Chooses a dialect; the letter rows then filter its words, and a letter with no words
        // hides the list behind a message.
        click(R.id.ll_tmn_word);
        ListView words = view(R.id.lv_word);
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getCount() == 4);
        assertTrue(find(words, "agaç") != null);
        tap(R.id.rv_character_list_one, "b");
        assertFalse(words.isShown());
        assertTrue(shows(activity.getString(R.string.kelime_hata)));
        tap(R.id.rv_character_list_one, "g");
        waitFor(() -> words.getAdapter().getCount() == 3 && find(words, "gül") != null);
        assertTrue(words.isShown());
    }

    @Test
    public void cancelFailureOrNoConnectionLeavesTheAppOnline() throws Exception {
        menu(R.id.buttonflat_settings);
        click(R.id.ll_offline_btn);
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for the worker to end, then runs the result it posted to the main thread, so its
        // deletion has happened before the checks.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("sozluk-download")));
        idle();
        assertOnline();

        // A path the stub does not serve, so the download fails and the error message appears.
        Constant.SERVER_BASE_URL += "/missing";
        click(R.id.ll_offline_btn);
        waitFor(() -> shows(activity.getString(R.string.indirme_hata)));
        assertOnline();

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check fails before any thread starts, so the message shows
        // without waiting.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.ll_offline_btn);
        assertTrue(shows(activity.getString(R.string.internet)));
        assertOnline();
    }

    @Test
    public void clearingTheDataRemovesItAndGoesOnline() throws Exception {
        goOffline();
        click(R.id.ll_clear_data);
        assertFalse(new File(storage, "sozluk.json").exists());
        assertFalse(new File(storage, "sounds_low").exists());
        assertTrue(shows("Silme işlemi başarılı.Çevrim içi duruma geçildi."));
        assertOnline();
    }

    private void goOffline() throws InterruptedException {
        menu(R.id.buttonflat_settings);
        click(R.id.ll_offline_btn);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Success only dismisses the progress dialog, so its closing marks the end of the
        // download.
        waitFor(() -> !progress.isShowing());
        assertTrue(new File(storage, "sounds_low/tkm_dil.mp3").exists());
        assertTrue(((RadioButton) view(R.id.rd_offline)).isChecked());
        assertFalse(activity.isApplicationOnline());
    }

    private void assertOnline() {
        assertTrue(((RadioButton) view(R.id.rd_online)).isChecked());
        assertFalse(((RadioButton) view(R.id.rd_offline)).isChecked());
        assertTrue(activity.isApplicationOnline());
        assertFalse(new File(storage, "sozluk.json").exists());
    }
}
