package com.miraps.HisnulMuslim;

import Adapters.CategoryAdapter;
import Model.Category;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import database.DbQueries;
import notification.NotificationReceiver;

import java.util.ArrayList;
import java.util.Calendar;

/** The launcher: the categories from the bundled database, a search over them, the favourites and
 * the ways to the city choice and the settings; the reminders at the chosen city's sunrise and sunset. */
public class MainActivity extends Activity {

    // the morning and evening remembrances in the bundled database
    static final String MORNING_ID = "1", EVENING_ID = "2";

    CategoryAdapter adapter;
    DbQueries dbQueries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dbQueries = new DbQueries(this);
        ArrayList<Category> categories = dbQueries.getCategories();
        adapter = new CategoryAdapter(categories, this);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new SearchWatcher(adapter));

        for (Category category : categories) {
            if (category.getID().equals(MORNING_ID)) setReminder("sunrise", category);
            if (category.getID().equals(EVENING_ID)) setReminder("sunset", category);
        }
    }

    // a daily broadcast to NotificationReceiver for the category, at the "HH:mm" the city choice
    // stored in "AzkarTime" under this key
    private void setReminder(String key, Category category) {
        String time = getSharedPreferences("AzkarTime", MODE_PRIVATE).getString(key, null);
        if (time == null) return;
        String[] hourMinute = time.split(":");
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
        at.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.before(Calendar.getInstance())) at.add(Calendar.DATE, 1);

        Intent reminder = new Intent(this, NotificationReceiver.class)
                .putExtra(Intent.EXTRA_TITLE, category.getCatName())
                .putExtra("zid", category.getID());
        PendingIntent broadcast = PendingIntent.getBroadcast(this, Integer.parseInt(category.getID()),
                reminder, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
    }

    // rebinds the rows, so choices made in the settings show
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    public void chooseCity(View button) {
        startActivity(new Intent(this, CityChooseActivity.class));
    }

    public void openSettings(View button) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    // the favourites toggle: only the bookmarked categories while it is on, all of them after
    public void showFavourites(View toggle) {
        adapter.setFilter(((CompoundButton) toggle).isChecked() ? dbQueries.getFav() : dbQueries.getCategories());
    }
}
