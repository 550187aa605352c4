/*
 * Turns an incoming broadcast into a system notification that opens ZekrActivity for one item,
 * unless the "notify" preference is off. The broadcast's title and "zid" extras are copied into
 * the activity intent and also used as the notification's title and text.
 */
package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.miraps.HisnulMuslim.R;
import com.miraps.HisnulMuslim.ZekrActivity;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = intent.getStringExtra(Intent.EXTRA_TITLE);
		String id = intent.getStringExtra("zid");
		Log.d("NotificationReceiver", "onReceive Notification");

		Intent resultIntent = new Intent(context, ZekrActivity.class);
		resultIntent.putExtra("id", id);
		// With CLEAR_TOP, an existing ZekrActivity in the task is brought forward and the
		// activities above it are cleared, instead of another copy being stacked.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		resultIntent.putExtra(Intent.EXTRA_TITLE, title);
		resultIntent.putExtra("zid", id);
		// The fixed request code 100 with FLAG_UPDATE_CURRENT makes each broadcast overwrite the
		// extras of the earlier pending intent, so tapping opens only the latest item.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 100, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(context)
						.setContentIntent(resultPendingIntent)
						.setSmallIcon(R.mipmap.ic_launcher)
						.setContentTitle(title)
						.setContentText("حان وقت قراءة " + title)
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setAutoCancel(true);

		// Show the notification only if the user has not turned it off in settings
		PreferenceManager.setDefaultValues(context, R.xml.setting_layout, false);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key counts as true, so notifications show by default.
		Boolean notify = sharedPreferences.getBoolean("notify", true);
		// The fixed id 0 replaces any notification this receiver posted before.
		if (notify)
			notificationManager.notify(0, notificationBuilder.build());

	}

}
