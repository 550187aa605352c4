/*
 * Drives the city screen from the launcher's city button to a stored choice. It holds the shared
 * database connection so the background city load stalls until the screen is up. It then checks
 * the four rows, a search narrowing them, and that a tap stores today's sun times and reopens the
 * launcher.
 */
package com.miraps.HisnulMuslim;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Model.City;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import database.DataBaseManager;
import database.DbQueries;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CityChooseActivityTest extends AppTest {

    @Test
    public void searchAndTapStoresTheCitySunTimes() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.city).performClick();
        // holding the connection keeps the background load waiting until the screen is laid out
        Field connection = DataBaseManager.class.getDeclaredField("mDataBase");
        connection.setAccessible(true);
        SQLiteDatabase db = (SQLiteDatabase) connection.get(null);
        db.beginTransaction();
        // The activity is built from the intent that the city button started, so it is reached as
        // a user would reach it.
        CityChooseActivity choose = Robolectric.buildActivity(CityChooseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = choose.findViewById(R.id.list);
        // a reader of the list while the background load still adds to it
        final List<City> loading = new DbQueries(main).getCitiesList();
        Iterator<City> reading = loading.iterator();
        db.endTransaction();
        // Both the screen's rows and a second load must reach four cities. waitFor idles the main
        // looper, so the activity's 100 ms rebind runnable gets to run.
        waitFor(() -> list.getChildCount() == 4 && loading.size() == 4);
        while (reading.hasNext()) reading.next();
        assertEquals(4, list.getChildCount());
        assertEquals(asList("مكة المكرمة", "المدينة المنورة", "القاهرة", "عمّان"), rows(list, R.id.city));
        assertEquals(asList("السعودية", "السعودية", "مصر", "الأردن"), rows(list, R.id.country));

        ((EditText) choose.findViewById(R.id.search)).setText("cai");
        // The text goes through SearchWatcher to the adapter's filter, which may publish later, so
        // the test waits until one row is left.
        waitFor(() -> rows(list, R.id.city).size() == 1);
        assertEquals(asList("القاهرة"), rows(list, R.id.city));
        list.getChildAt(0).findViewById(R.id.view3).performClick();

        // Expected strings are computed with the library for these coordinates, today's date and
        // the default time zone, and the stored values must equal them exactly.
        SunriseSunsetCalculator cairo = new SunriseSunsetCalculator(
                new Location("30.0444", "31.2357"), Calendar.getInstance().getTimeZone());
        SharedPreferences times = choose.getSharedPreferences("AzkarTime", Context.MODE_PRIVATE);
        assertEquals(cairo.getOfficialSunriseForDate(Calendar.getInstance()), times.getString("sunrise", null));
        assertEquals(cairo.getOfficialSunsetForDate(Calendar.getInstance()), times.getString("sunset", null));
        // After the tap the screen starts MainActivity, whose onCreate reads these stored times
        // and sets the alarms.
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
