package com.ZALDEDEX.TurkLehceleriSozlugu;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchPageTest extends AppTestBase {

    @Test
    public void startShowsTheSearchPage() {
        assertTrue(page() instanceof MainFragment);
        assertTrue(view(R.id.edt_text_area).isShown());
        assertTrue(shows(activity.getString(R.string.menu)));
    }
}
