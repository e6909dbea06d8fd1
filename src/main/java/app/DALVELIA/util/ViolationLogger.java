/*
 * Appends one line per logged event to a file in the app's internal storage. addViolationLog
 * formats the event with getViolationLogLine and passes the line to writeToInternalStorageFile,
 * which opens the file in append mode, writes and closes it on every call. Each line has five
 * comma-separated fields: timestamp, message, latitude, longitude and a map link.
 */
package app.DALVELIA.util;

import android.content.Context;

import app.DALVELIA.managers.AppManager;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ViolationLogger {

	public static final String VIOLATION_LOG_FILE = "violation_log.csv";
	private static final String TAG = "ViolationLogger";
	private static final String SEPARATOR = ",";
	private static final String NEW_LINE = "\n";

	public static enum ViolationLogType {
		STARTED_VIOLATION_TEXTING_SPEED, STOPED_VIOLATION_TEXTING_SPEED, STARTED_VIOLATION_CAR_MODE_SPEED, STOPED_VIOLATION_CAR_MODE_SPEED, SPEED_VIOLATION, BLOCKED_APP_USAGE, PROBLEM_RECEIVING_GPS_UPDATE, GPS_ENABLED, GPS_DISABLED,  INCOMING_CALL, OUTGOING_CALL
	}

	/**
	 * The expected layout of oObjects depends on the type (see getViolationLogLine); the write's
	 * success flag is dropped here.
	 */
	public static void addViolationLog(Context oContext,
			ViolationLogType oViolationType, Object[] oObjects) {
		writeToInternalStorageFile(oContext, VIOLATION_LOG_FILE,
				Context.MODE_APPEND, getViolationLogLine(oViolationType, oObjects));
	}

	/**
	 * Types without a branch, such as SPEED_VIOLATION, give an empty message; coordinates and link
	 * stay "-" unless a branch sets them. For BLOCKED_APP_USAGE with {"X", 45, 40.1, -73.2} the
	 * message is "Attempted to use: X (Current speed: 45 mph)", lat "40.1", lon "-73.2".
	 */
	private static String getViolationLogLine(ViolationLogType oViolationType,
			Object[] oObjects) {
		String sLog = "";
		String sLat = "-";
		String sLon = "-";
		String sLink = "-";

		if(oViolationType.equals(ViolationLogType.BLOCKED_APP_USAGE)) {
			sLog = "Attempted to use: " + oObjects[0];
			sLog +=  " (Current speed: " + oObjects[1] + " mph)";
			sLat = String.valueOf(oObjects[2]);
			sLon = String.valueOf(oObjects[3]);
		}else if(oViolationType.equals(ViolationLogType.INCOMING_CALL)) {
			sLog = "Call from: " + oObjects[0];
			sLog +=  " (Current speed: " + oObjects[1] + " mph)";
			sLat = String.valueOf(oObjects[2]);
			sLon = String.valueOf(oObjects[3]);
		}else if(oViolationType.equals(ViolationLogType.OUTGOING_CALL)) {
			sLog = oObjects[0] + " Calling: " + String.valueOf(oObjects[1]);
			sLog +=  " (Current speed: " + oObjects[2] + " mph)";
			sLat = String.valueOf(oObjects[3]);
			sLon = String.valueOf(oObjects[4]);
		}else if(oViolationType.equals(ViolationLogType.PROBLEM_RECEIVING_GPS_UPDATE)) {
			sLog = "Problem receiving GPS signle. Can't get current location and speed";
		}else if(oViolationType.equals(ViolationLogType.GPS_ENABLED)) {
			sLog = oObjects[0] + " enabled GPS";
		}else if(oViolationType.equals(ViolationLogType.GPS_DISABLED)) {
			sLog = oObjects[0] + " disabled GPS";
		}
		
		if(!sLat.equals("-") && !sLon.equals("-")) {
			sLink = "http://maps.example/m.php?lat=" + sLat + "&lon=" + sLon;
		}
		
		
		String sViolationLogLine = AppManager.getCurrentDateTimeString(false) + SEPARATOR
				+ sLog + SEPARATOR + sLat + SEPARATOR + sLon + SEPARATOR
				+ sLink + NEW_LINE;

		return sViolationLogLine;
	}

	private static boolean writeToInternalStorageFile(Context oContext,
			String sFileName, int iMode, String sLine) {

		boolean bSuccess = true;

		// Try-with-resources closes the writer, which flushes the buffered line; an IOException is
		// printed and makes the result false.
		try (BufferedWriter oAppWriter = new BufferedWriter(new OutputStreamWriter(oContext
					.getApplicationContext().openFileOutput(sFileName, iMode)))) {
			oAppWriter.append(sLine);
		} catch (IOException e) {
			e.printStackTrace();
			bSuccess = false;
		}

		return bSuccess;
	}

}
