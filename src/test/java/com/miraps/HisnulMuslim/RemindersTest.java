/*
 * Checks the daily reminders. With sun times stored as after a city choice, creating MainActivity
 * must schedule one repeating alarm each for the morning and evening categories. Firing an alarm
 * must post a notification that opens that category, unless the notify preference is off.
 */
package com.miraps.HisnulMuslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import notification.NotificationReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindersTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Stores fixed times under AzkarTime, as the city screen would, before MainActivity starts.
     * setReminder returns early when a key is missing, so without this no alarm is set.
     */
    private List<ScheduledAlarm> alarmsAfterCityChoice() {
        app.getSharedPreferences("AzkarTime", Context.MODE_PRIVATE).edit()
                .putString("sunrise", "05:30").putString("sunset", "18:45").apply();
        Robolectric.setupActivity(MainActivity.class);
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Sending the PendingIntent delivers the broadcast to NotificationReceiver. Idling the main
     * looper lets it run before the posted notifications are read.
     */
    private List<Notification> notificationsAfter(ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void alarmsAtSunriseAndSunsetForMorningAndEvening() {
        // Keys the alarms by their zid extra. Two entries show two separate PendingIntents,
        // because the request codes are the category ids 1 and 2, and one shared code would have
        // merged them under FLAG_UPDATE_CURRENT.
        Map<String, ScheduledAlarm> byCategory = new HashMap<>();
        for (ScheduledAlarm alarm : alarmsAfterCityChoice()) {
            byCategory.put(shadowOf(alarm.operation).getSavedIntent().getStringExtra("zid"), alarm);
        }
        assertEquals(2, byCategory.size());
        assertReminder(byCategory.get("1"), 5, 30, "أَذْكَارُ الصَّبَاحِ");
        assertReminder(byCategory.get("2"), 18, 45, "أَذْكَارُ الْمَسَاءِ");
    }

    /**
     * Reads the trigger time in the default time zone. For 05:30 the alarm lands today if that
     * time is still ahead, otherwise tomorrow, so it is after now either way, and it repeats every
     * day.
     */
    private static void assertReminder(ScheduledAlarm alarm, int hour, int minute, String title) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(at.after(Calendar.getInstance()));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(title, broadcast.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void receiverPostsNotificationThatOpensTheCategory() throws Exception {
        // Which alarm comes first is not fixed, so the expected title is chosen from the id that
        // the notification's intent carries.
        List<Notification> posted = notificationsAfter(alarmsAfterCityChoice().get(0));
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ZekrActivity.class.getName(), open.getComponent().getClassName());
        String id = open.getStringExtra("id");
        assertEquals(id.equals("1") ? "أَذْكَارُ الصَّبَاحِ" : "أَذْكَارُ الْمَسَاءِ", open.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void nothingPostedWithNotifyOff() throws Exception {
        // With notify off in the default preferences, the alarm still fires but nothing may be
        // posted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notify", false).apply();
        assertEquals(0, notificationsAfter(alarmsAfterCityChoice().get(0)).size());
    }
}
