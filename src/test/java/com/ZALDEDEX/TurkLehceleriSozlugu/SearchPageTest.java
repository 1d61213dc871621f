package com.ZALDEDEX.TurkLehceleriSozlugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.SoundAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.adapter.WordAdapter;
import com.ZALDEDEX.TurkLehceleriSozlugu.model.SoundModel;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

public class SearchPageTest extends AppTestBase {
    static final String AT = "{\"id\":1,\"word\":\"at\",\"dialect_id\":\"1\",\"meaning\":\"NULL\",\"mp3\":\"tr_at.mp3\","
            + "\"dialect\":{\"id\":\"1\",\"code\":\"tr\",\"name\":\"Türkçe\"}}";

    @Test
    public void startShowsTheSearchPage() {
        assertTrue(page() instanceof MainFragment);
        assertTrue(view(R.id.edt_text_area).isShown());
        assertTrue(shows(activity.getString(R.string.menu)));
    }

    @Test
    public void keyboardSearchListsTheServersMatches() throws Exception {
        EditText field = view(R.id.edt_text_area);
        field.setText("At");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(3);
        assertTrue(list().getAdapter() instanceof WordAdapter);
        assertRow(0, "at", "Türkçe");
        assertRow(1, "at", "Azerice");
        assertRow(2, "at", "Türkmence");
    }

    @Test
    public void blankInputDoesNothing() {
        search("   ");
        idle();
        assertNull(list().getAdapter());
        assertFalse(view(R.id.rl_progressBarCircularIndetermininate).isShown());
    }

    @Test
    public void noMatchOrServerErrorShowsKelimeHata() throws Exception {
        search("yokboylekelime");
        waitFor(() -> shows(activity.getString(R.string.kelime_hata)));
        Crouton.cancelAllCroutons();
        Constant.SERVER_BASE_URL += "/missing";
        search("at");
        waitFor(() -> shows(activity.getString(R.string.kelime_hata)));
        assertNull(list().getAdapter());
    }

    @Test
    public void noConnectionShowsInternet() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        search("at");
        idle();
        assertTrue(shows(activity.getString(R.string.internet)));
    }

    @Test
    public void tappingAResultListsItsSynonymsAndMeaning() throws Exception {
        search("kus");
        waitForRows(1);
        list().getChildAt(0).performClick();
        waitFor(() -> list().getAdapter() instanceof SoundAdapter);
        waitForRows(3);
        assertRow(0, "kuş", "Türkçe");
        assertRow(1, "quş", "Azerice");
        assertRow(2, "guş", "Türkmence");
        assertEquals("Kanatlı, tüylü, gagalı ve iki ayaklı hayvan.", ((TextView) view(R.id.tv_anlami)).getText().toString());
        assertTrue(view(R.id.ll_anlami).isShown());

        // An entry whose meaning is "NULL" hides the meaning.
        search("quş");
        waitFor(() -> list().getAdapter() instanceof WordAdapter);
        waitForRows(1);
        list().getChildAt(0).performClick();
        waitFor(() -> list().getAdapter() instanceof SoundAdapter);
        assertFalse(view(R.id.ll_anlami).isShown());
    }

    @Test
    public void aWordReplyWithoutItsFieldsShowsSeslerhata() throws Exception {
        search("kus");
        waitForRows(1);
        answer("{\"id\":\"19\"}", new CountDownLatch(0));
        list().getChildAt(0).performClick();
        waitFor(() -> shows(activity.getString(R.string.seslerhata)));
        assertFalse(view(R.id.ll_sound_word_list).isShown());
    }

    @Test
    public void aReplyAfterBackOrAfterLeavingThePageChangesNothing() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        answer("[" + AT + "]", release);
        search("at");
        activity.onBackPressed();
        release.countDown();
        settle();
        assertFalse(view(R.id.ll_sound_word_list).isShown());

        release = new CountDownLatch(1);
        answer("[" + AT + "]", release);
        search("at");
        menu(R.id.buttonflat_kelimeler);
        release.countDown();
        settle();
        assertTrue(page() instanceof WordsFragment);
    }

    @Test
    public void aSoundRowPlaysItsFile() throws Exception {
        search("göz");
        waitForRows(3);
        list().getChildAt(1).performClick();
        waitFor(() -> list().getAdapter() instanceof SoundAdapter);
        waitForRows(3);
        list().getChildAt(0).findViewById(R.id.tv_play).performClick();
        waitFor(() -> ((SoundModel) list().getAdapter().getItem(0)).isPlaying);
        assertEquals(DataSource.toDataSource(Constant.SOUND_SOURCE_BASE_ONLINE_URL + "az_goz.mp3"), played.get(0));
        waitFor(() -> shows(activity.getString(R.string.caliyor)));
        assertFalse(((SoundModel) list().getAdapter().getItem(1)).isPlaying);
    }

    @Test
    public void backClearsAFilledSearchPageThenLeaves() throws Exception {
        search("at");
        waitForRows(3);
        activity.onBackPressed();
        idle();
        assertEquals("", ((EditText) view(R.id.edt_text_area)).getText().toString());
        assertFalse(view(R.id.ll_sound_word_list).isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyInTheSearchFieldOnlyHidesTheKeyboard() {
        EditText field = view(R.id.edt_text_area);
        field.requestFocus();
        field.setText("at");
        field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(field.hasFocus());
        assertTrue(view(R.id.edt_dummy).hasFocus());
        assertEquals("at", field.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void socialIconsOpenTheirPages() {
        click(R.id.iv_facebook);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constant.FACEBOOK_PAGE, intent.getDataString());
        click(R.id.iv_twitter);
        assertEquals(Constant.TWITTER_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void search(String word) {
        ((EditText) view(R.id.edt_text_area)).setText(word);
        click(R.id.iv_searchtext);
    }

    private ListView list() {
        return view(R.id.lv_sound_word);
    }

    private void waitForRows(int count) throws InterruptedException {
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == count && list().getChildCount() == count);
    }

    private void assertRow(int position, String word, String dialect) {
        View row = list().getChildAt(position);
        assertTrue(find(row, word) != null);
        assertTrue(find(row, dialect) != null);
    }
}
