/*
 * Checks that turning tashkeel off in the settings screen changes the launcher's rows to the names
 * without diacritics once the launcher resumes.
 */
package com.miraps.HisnulMuslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SettingsActivityTest extends AppTest {

    @Test
    public void tashkeelOffShowsAbstractNames() {
        // Keeps the controller, so the same launcher can be paused and resumed after the settings
        // change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView preferences = settings.getListView();
        // Clicks the preference at position 1, which the assertion below expects to be the
        // tashkeel switch.
        preferences.performItemClick(null, 1, 1);
        settings.finish();

        // onResume rebinds the rows, and the rebound rows must read the changed preference.
        controller.pause().resume();
        assertEquals(Arrays.asList("أذكار الصباح", "أذكار المساء", "أذكار النوم", "دعاء السفر"),
                rows((RecyclerView) main.findViewById(R.id.list), R.id.message));
    }
}
