/*
 * Turns a broadcast carrying the alarm action into a notification that reminds the coach to check
 * tomorrow's bookings. onReceive filters on the action, builds the notification and posts it, and
 * buildAlarmIntent supplies the tap target. That target opens CalendarActivity for a date range
 * that starts today and spans the configured number of days.
 */
package com.sylavan.ecoach.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.ui.appointment.CalendarActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AlarmBroadcast extends BroadcastReceiver {
	private final String alarmAction = "android.intent.action.ALARM_RECEIVER";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only intents whose action equals alarmAction produce a notification; any other action is
		// ignored.
		if (intent.getAction().equals(alarmAction)) {
			/** Work for alarm here. */
			LogUtil.log("Alarm", "alarm --------------- start");
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle("e驾学车")
					.setContentText("请注意查看您明天的约课情况")
					.setContentIntent(buildAlarmIntent(context)).setTicker("查看学员约课情况")
					.setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
					.setSmallIcon(R.drawable.ic_launcher);

			Notification notification = builder.getNotification();
			// FLAG_AUTO_CANCEL removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// The fixed id 1 makes each new alarm replace the previous notification instead of
			// stacking a second one.
			notificationManager.notify(1, notification);
		}
	}

	private PendingIntent buildAlarmIntent(Context context) {
		Calendar date = GregorianCalendar.getInstance(Locale.CHINA);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String startDay = dateFormat.format(date.getTime());
		int limit = context.getResources().getInteger(
				R.integer.calendar_appoint_datelimit);

		// The range counts today as its first day, so with a limit of 7 and a start day D, endDay
		// is D plus 6, seven days in all.
		date.add(Calendar.DATE, limit - 1);
		String endDay = dateFormat.format(date.getTime());

		Intent alarmIntent = CalendarActivity.newIntent(context, startDay, endDay,
				1);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// extras, so the dates always reflect the latest alarm.
		return PendingIntent.getActivity(context, 0,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
