/*
 * Schedules, checks and cancels broadcasts to AppAlarmReceiver through the system AlarmManager.
 * Every method builds its PendingIntent through getAlramOperation with one shared request code, so
 * alarms differ only by their action string. Setting an alarm again with the same action replaces
 * the earlier one, because FLAG_CANCEL_CURRENT cancels the existing PendingIntent before making a
 * new one.
 */
package app.DALVELIA.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.DALVELIA.receivers.AppAlarmReceiver;

public class AppAlarmManager {

	private static final String TAG = "AppAlarmManager";

	/**
	 * Request code shared by every alarm, so the action string alone tells alarms apart.
	 */
	public static final int APPLICATION_RESPONSE_CODE = 78573;

	public static PendingIntent getAlramOperation(Context loContext,
			int liFlag, String fsAction) {
		Intent loIntent = new Intent(loContext.getApplicationContext(),
				AppAlarmReceiver.class);
		loIntent.setAction(fsAction);
		return PendingIntent.getBroadcast(loContext.getApplicationContext(),
				APPLICATION_RESPONSE_CODE, loIntent, liFlag);
	}

	public static boolean isAlarmSet(Context loContext, String fsAction) {
		// FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null result
		// means a matching one still exists.
		return getAlramOperation(loContext, PendingIntent.FLAG_NO_CREATE,
				fsAction) != null;
	}

	public static void removeAlarm(Context loContext, String fsAction) {
		PendingIntent loPendingAlarm = AppAlarmManager.getAlramOperation(
				loContext, PendingIntent.FLAG_CANCEL_CURRENT, fsAction);
		AlarmManager loAlarmManager = (AlarmManager) loContext
				.getSystemService(Context.ALARM_SERVICE);
		loAlarmManager.cancel(loPendingAlarm);
		// Cancelling the PendingIntent itself, not just the alarm, is what makes isAlarmSet return
		// false afterwards.
		loPendingAlarm.cancel();
	}

	public static void setAlarm(Context loContext, String fsAction,
			long flStartTime) {
		PendingIntent loPendingAlarm = AppAlarmManager.getAlramOperation(
				loContext, PendingIntent.FLAG_CANCEL_CURRENT, fsAction);
		AlarmManager loAlarmManager = (AlarmManager) loContext
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP reads flStartTime as wall-clock milliseconds since the epoch and wakes the
		// device when it fires.
		loAlarmManager.set(AlarmManager.RTC_WAKEUP, flStartTime,
				loPendingAlarm);
	}

	public static void setRepeatingAlarm(Context loContext, String fsAction,
			long flStartTime, long flRepeatTime) {
		PendingIntent loPendingAlarm = AppAlarmManager.getAlramOperation(
				loContext, PendingIntent.FLAG_CANCEL_CURRENT, fsAction);
		AlarmManager loAlarmManager = (AlarmManager) loContext
				.getSystemService(Context.ALARM_SERVICE);
		loAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, flStartTime,
				flRepeatTime, loPendingAlarm);
	}

}
