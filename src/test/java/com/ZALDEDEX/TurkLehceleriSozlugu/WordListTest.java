package com.ZALDEDEX.TurkLehceleriSozlugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.model.WordModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WordListTest extends AppTestBase {

    @Test
    public void aDialectOpensItsWordListWithNoMenuLeftOpen() throws Exception {
        menu(R.id.buttonflat_kelimeler);
        click(R.id.ll_az_word);
        assertTrue(page() instanceof WordListFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Kelimeler - Azerice", ((TextView) view(R.id.tv_language_name)).getText().toString());
        waitForWords("ağac", "ana", "at", "atəş", "ay");
    }

    @Test
    public void lettersAndPagesChangeTheList() throws Exception {
        menu(R.id.buttonflat_kelimeler);
        click(R.id.ll_tr_word);
        waitForWords("ağaç", "anne", "at", "ateş", "ay");
        tap(R.id.rv_character_list_page, "2");
        waitForWords("ağız");
        tap(R.id.rv_character_list_one, "g");
        waitForWords("göz");
    }

    @Test
    public void tappingAWordSearchesIt() throws Exception {
        menu(R.id.buttonflat_kelimeler);
        click(R.id.ll_tmn_word);
        waitForWords("agaç", "at", "aý", "agyz");
        ListView words = view(R.id.lv_word);
        Fragment list = page();
        words.performItemClick(words.getChildAt(1), 1, 1);
        idle();
        assertFalse(EventBus.getDefault().isRegistered(list));
        assertTrue(page() instanceof MainFragment);
        assertEquals("at", ((EditText) view(R.id.edt_text_area)).getText().toString());
        waitFor(() -> ((ListView) view(R.id.lv_sound_word)).getChildCount() == 3);
    }

    @Test
    public void aReplyWithoutThePageCountStillListsItsWords() throws Exception {
        answer("{\"words\":[" + SearchPageTest.AT + "]}", new CountDownLatch(0));
        menu(R.id.buttonflat_kelimeler);
        click(R.id.ll_tr_word);
        waitForWords("at");
    }

    @Test
    public void aReplyAfterLeavingTheListChangesNothing() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        answer("{\"counts\":{\"pages\":\"1\"},\"words\":[" + SearchPageTest.AT + "]}", release);
        menu(R.id.buttonflat_kelimeler);
        click(R.id.ll_tr_word);
        menu(R.id.buttonflat_mainpage);
        release.countDown();
        settle();
        assertTrue(page() instanceof MainFragment);
    }

    void waitForWords(String... expected) throws InterruptedException {
        waitFor(() -> words().equals(Arrays.asList(expected)) && ((ListView) view(R.id.lv_word)).getChildCount() > 0);
    }

    private List<String> words() {
        List<String> words = new ArrayList<>();
        ListAdapter adapter = ((ListView) view(R.id.lv_word)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            words.add(((WordModel) adapter.getItem(i)).word);
        }
        return words;
    }
}
