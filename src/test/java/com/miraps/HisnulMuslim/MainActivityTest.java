/*
 * Checks the launcher's category list against the bundled database. It covers the four rows in
 * order, a tap opening a category's texts, the search, a bookmark that persists in the database,
 * and the favourites switch. AppTest resets the database before each test, so a bookmark made in
 * one test does not leak into another.
 */
package com.miraps.HisnulMuslim;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import database.DbQueries;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * The four category names in list order, with full diacritics, as shown under the default
     * settings.
     */
    static final List<String> ALL = asList("أَذْكَارُ الصَّبَاحِ", "أَذْكَارُ الْمَسَاءِ", "أَذْكَارُ النَّوْمِ", "دُعَاءُ السَّفَرِ");

    @Test
    public void showsCategoriesAndOpensTheirTexts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals(ALL, rows(list, R.id.message));

        // Tapping the first row's message starts ZekrActivity. Robolectric only records the
        // intent, so the test builds the activity from it by hand.
        list.getChildAt(0).findViewById(R.id.message).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ZekrActivity zekr = Robolectric.buildActivity(ZekrActivity.class, opened).setup().get();
        ViewPager pager = zekr.findViewById(R.id.pager);
        // The first category holds three texts, so the pager has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Measuring makes the pager create its pages, so that a description view exists to be
        // found.
        pager.measure(0, 0);
        assertEquals("أَصْبَحْنَا وَأَصْبَحَ الْمُلْكُ لِلَّهِ، وَالْحَمْدُ لِلَّهِ",
                ((TextView) pager.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void searchNarrowsByAbstractNameAndClearingShowsAll() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = main.findViewById(R.id.list);
        EditText search = main.findViewById(R.id.search);

        // The query has no diacritics, so it cannot match the displayed name and can only match
        // the abstract one. Filtering publishes later, hence waitFor.
        search.setText("المساء");
        waitFor(() -> rows(list, R.id.message).size() == 1);
        assertEquals(asList("أَذْكَارُ الْمَسَاءِ"), rows(list, R.id.message));
        // Clearing the text must bring back all four rows in their original order.
        search.setText("");
        waitFor(() -> rows(list, R.id.message).size() == 4);
        assertEquals(ALL, rows(list, R.id.message));
    }

    @Test
    public void bookmarkIsKeptOnRebindAndAfterRestart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list);
        // rows lays the list out first, so getChildAt has rows to return.
        rows(list, R.id.fav);
        // Bookmarking the second row writes to the database, and checkFav for id "2" then reads 1.
        list.getChildAt(1).findViewById(R.id.fav).performClick();
        assertEquals(1, new DbQueries(main).checkFav("2"));

        // Rebinding must read the flag back into the checked state rather than lose it.
        list.getAdapter().notifyDataSetChanged();
        rows(list, R.id.fav);
        assertTrue(((CompoundButton) list.getChildAt(1).findViewById(R.id.fav)).isChecked());

        // A new launcher rebuilds its rows from the database, so the check survives a restart.
        RecyclerView again = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.list);
        rows(again, R.id.fav);
        assertTrue(((CompoundButton) again.getChildAt(1).findViewById(R.id.fav)).isChecked());
    }

    @Test
    public void favouritesShowOnlyBookmarkedThenAll() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list);
        rows(list, R.id.fav);
        // The database is fresh, so bookmarking the third row makes it the only favourite.
        list.getChildAt(2).findViewById(R.id.fav).performClick();

        CompoundButton favourites = main.findViewById(R.id.favourites);
        // The first click turns the toggle on, and setFilter gets getFav. The second click turns
        // it off and gets the full list.
        favourites.performClick();
        assertEquals(asList("أَذْكَارُ النَّوْمِ"), rows(list, R.id.message));
        favourites.performClick();
        assertEquals(ALL, rows(list, R.id.message));
    }
}
