package app.DALVELIA.managers;

import android.content.Context;
import android.util.Xml;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.R;
import app.DALVELIA.interfaces.Constants;
import app.DALVELIA.util.DataObfuscator;
import app.DALVELIA.util.XMLParser;

import com.android.vending.licensing.AESObfuscator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class PreferenceManager {

	private static final String TAG = "PreferenceManager";

	Context moContext;
	FileInputStream moFisPreference;
	FileOutputStream moFosPreference;
	String msPreferenceFileName;
	/**
	 * Comes from AppGlobalVariables when that shared instance is set; otherwise it is built here
	 * from Constants.SALT, the package name and the device id.
	 */
	DataObfuscator moDataObfuscator;
	
	private DateTime moInstallationDate;
	private DateTime moFirstCheckDate;
	/**
	 * Whole minutes from device time to server time, as computed in setupPreferences; positive
	 * when the server clock is ahead.
	 */
	private int miTimeOffsetMinutes;
	private DateTime moLastCheckDate;
	private DateTime moNextCheckDate;
	private boolean mbIsExpirationAlertSent;
	private boolean mbIsExpirationNotificationSent;

	public PreferenceManager(Context context) {
		moContext = context;
		msPreferenceFileName = moContext.getResources().getString(R.string.PREFERENCE_FILE);
		moDataObfuscator = AppGlobalVariables.moDataObfuscator;
		if (moDataObfuscator == null) {
			moDataObfuscator = new DataObfuscator(new AESObfuscator(
					Constants.SALT, moContext.getPackageName(),
					AppManager.getDeviceId(moContext)));
		}
		// Both flags stay false until loadPreference or a setter changes them.
		mbIsExpirationNotificationSent = false;
		mbIsExpirationAlertSent = false;
	}

	/**
	 * Releases the context, decoder, streams, file name and the four dates; the offset and both
	 * flags keep their values.
	 */
	public void commit() {
		moContext = null;
		moDataObfuscator = null;
		moFosPreference = null;
		moFisPreference = null;
		msPreferenceFileName = null;
		moNextCheckDate = null;
		moLastCheckDate = null;
		moFirstCheckDate = null;
		moInstallationDate = null;
	}

	public DateTime getFirstCheckDate() {
		return moFirstCheckDate;
	}

	public DateTime getInstallationDate() {
		return moInstallationDate;
	}

	public DateTime getLastCheckDate() {
		return moLastCheckDate;
	}

	public DateTime getNextCheckDate() {
		return moNextCheckDate;
	}

	public int getTimeOffsetMinutes() {
		return miTimeOffsetMinutes;
	}

	/**
	 * getFileStreamPath resolves the name inside the app's private files directory, the same place
	 * openFileInput and openFileOutput use.
	 */
	public boolean isExists() {
		File file = moContext.getFileStreamPath(msPreferenceFileName);
		return file.exists();
	}

	public boolean isExpirationAlertSent() {
		return mbIsExpirationAlertSent;
	}

	public boolean isExpirationNotificationSent() {
		return mbIsExpirationNotificationSent;
	}

	public void loadPreference() {
		// Reads the whole file, takes the first Preferences element and decodes each child's text.
		// A missing file is only logged and leaves every field unchanged.
		try {
			moFisPreference = moContext.openFileInput(msPreferenceFileName);
			String sXMLContent = XMLParser.getXML(moFisPreference);
			Document doc = XMLParser.XMLfromString(sXMLContent);
			NodeList nodes = doc.getElementsByTagName("Preferences");
			Element elePreferencesGroup = (Element) nodes.item(0);

			String installationDate = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(elePreferencesGroup, "InstallationDate"),
					"");
			DateTime iDate;
			// An empty installation date falls back to the current device time rather than null,
			// so a file saved with no date still yields a date after loading.
			if (installationDate.equals("")) {
				iDate = AppManager.getDeviceTime();
			} else {
				iDate = DateTime.parse(installationDate);
			}
			// A null from getDeviceTime leaves the previous value in place instead of clearing it.
			if (iDate != null) {
				setInstallationDate(iDate);
			}

			String firstCheckDate = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(elePreferencesGroup, "FirstCheckDate"),
					"");
			DateTime fcDate;
			if (firstCheckDate.equals("")) {
				fcDate = AppManager.getDeviceTime();
			} else {
				fcDate = DateTime.parse(firstCheckDate);
			}
			if (fcDate != null) {
				setFirstCheckDate(fcDate);
			}

			String timeOffsetMinutes = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(elePreferencesGroup,
							"TimeOffsetMinutes"), "");
			// The offset has no empty-text branch: text such as "-7" parses, but empty or
			// non-numeric text makes Integer.parseInt throw NumberFormatException, which reaches
			// the caller with the earlier fields already set.
			int iMinutes = Integer.parseInt(timeOffsetMinutes);
			setTimeOffsetMinutes(iMinutes);

			String lastCheckDate = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(elePreferencesGroup, "LastCheckDate"),
					"");
			// Unlike the installation and first-check dates, an empty last-check date means null.
			if (lastCheckDate.equals("")) {
				setLastCheckDate(null);
			} else {
				setLastCheckDate(DateTime.parse(lastCheckDate));
			}

			String nextCheckDate = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(elePreferencesGroup, "NextCheckDate"),
					"");
			if (nextCheckDate.equals("")) {
				setNextCheckDate(null);
			} else {
				setNextCheckDate(DateTime.parse(nextCheckDate));
			}

			String isExpirationAlertSent = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(elePreferencesGroup,
							"IsExpirationAlertSent"), "");
			// Boolean.parseBoolean gives true only for "true" in any letter case; empty or other
			// text gives false.
			setExpirationAlertSent(Boolean.parseBoolean(isExpirationAlertSent));

			String isExpirationNotificationSent = moDataObfuscator
					.unobfuscateData(
							XMLParser.getValue(elePreferencesGroup,
									"IsExpirationNotificationSent"), "");
			setExpirationNotificationSent(Boolean
					.parseBoolean(isExpirationNotificationSent));

			// The input stream is closed only when every field was read without an exception.
			try {
				moFisPreference.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void savePreference() {
		// MODE_PRIVATE replaces any existing file, so each save rewrites all seven elements in a
		// fixed order under one Preferences root.
		try {
			moFosPreference = moContext.openFileOutput(msPreferenceFileName,
					Context.MODE_PRIVATE);
			String sFileName = "File Name is: " + msPreferenceFileName;
			try {
				XmlSerializer serializer = Xml.newSerializer();
				serializer.setOutput(moFosPreference, "UTF-8");
				serializer.startDocument("UTF-8", true);
				serializer.startTag("", "Preferences");
				serializer.startTag("", "InstallationDate");
				String sInstallationDate = "";
				// A null date is written as empty text, which loadPreference reads back as the
				// current time for the installation date.
				if (moInstallationDate != null) {
					sInstallationDate = moInstallationDate.toString();
				}
				serializer.text(moDataObfuscator.obfuscateData(sInstallationDate));
				serializer.endTag("", "InstallationDate");
				serializer.startTag("", "FirstCheckDate");
				String sFirstCheckDate = "";
				if (moFirstCheckDate != null) {
					sFirstCheckDate = moFirstCheckDate.toString();
				}
				serializer.text(moDataObfuscator.obfuscateData(sFirstCheckDate));
				serializer.endTag("", "FirstCheckDate");
				serializer.startTag("", "TimeOffsetMinutes");
				// The offset is written as plain decimal text, for example 7 as "7".
				serializer.text(moDataObfuscator.obfuscateData(Integer
						.toString(miTimeOffsetMinutes)));
				serializer.endTag("", "TimeOffsetMinutes");
				serializer.startTag("", "LastCheckDate");
				String sLastCheckDate = "";
				if (moLastCheckDate != null) {
					sLastCheckDate = moLastCheckDate.toString();
				}
				serializer.text(moDataObfuscator.obfuscateData(sLastCheckDate));
				serializer.endTag("", "LastCheckDate");
				serializer.startTag("", "NextCheckDate");
				String sNextCheckDate = "";
				if (moNextCheckDate != null) {
					sNextCheckDate = moNextCheckDate.toString();
				}
				serializer.text(moDataObfuscator.obfuscateData(sNextCheckDate));
				serializer.endTag("", "NextCheckDate");
				serializer.startTag("", "IsExpirationAlertSent");
				serializer.text(moDataObfuscator.obfuscateData(Boolean
						.toString(mbIsExpirationAlertSent)));
				serializer.endTag("", "IsExpirationAlertSent");
				serializer.startTag("", "IsExpirationNotificationSent");
				serializer.text(moDataObfuscator
						.obfuscateData(Boolean
								.toString(mbIsExpirationNotificationSent)));
				serializer.endTag("", "IsExpirationNotificationSent");
				
				String sTimeOffsetMinutesNormal = "TimeOffsetMinutes Normal: " + miTimeOffsetMinutes + " Encrypted: " + moDataObfuscator.obfuscateData(Integer.toString(miTimeOffsetMinutes));
				String sExpirationAlertSentNormal = "IsExpirationAlertSent Normal: " + mbIsExpirationAlertSent + " Encrypted: " + moDataObfuscator.obfuscateData(Boolean.toString(mbIsExpirationAlertSent));
				String sExpirationNotificationSentNormal = "IsExpirationNotificationSent Normal: " + mbIsExpirationNotificationSent + " Encrypted: " + moDataObfuscator.obfuscateData(Boolean.toString(mbIsExpirationNotificationSent));
				
				serializer.endTag("", "Preferences");
				serializer.endDocument();
				serializer.flush();
				// The stream is closed only after the document has been ended and flushed; an
				// exception before this line skips the close.
				moFosPreference.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setExpirationAlertSent(boolean bIsExpirationAlertSent) {
		mbIsExpirationAlertSent = bIsExpirationAlertSent;
	}

	public void setExpirationNotificationSent(
			boolean bIsExpirationNotificationSent) {
		mbIsExpirationNotificationSent = bIsExpirationNotificationSent;
	}

	public void setFirstCheckDate(DateTime dtFirstCheckDate) {
		moFirstCheckDate = dtFirstCheckDate;
	}

	public void setInstallationDate(DateTime dtInstallationDate) {
		moInstallationDate = dtInstallationDate;
	}

	public void setLastCheckDate(DateTime dtLastCheckDate) {
		moLastCheckDate = dtLastCheckDate;
	}

	public void setNextCheckDate(DateTime dtNextCheckDate) {
		moNextCheckDate = dtNextCheckDate;
	}

	public void setTimeOffsetMinutes(int iTimeOffsetMinutes) {
		miTimeOffsetMinutes = iTimeOffsetMinutes;
	}

	public void setupPreferences(DateTime gmtTimeOnServer) {
		// get device time and then subscription time based on server clock
		DateTime deviceTime = AppManager.getDeviceTime();
		Minutes timeOffSetMinutes = Minutes.minutesBetween(deviceTime,
				gmtTimeOnServer);
		int iTimeOffSetMinutes = timeOffSetMinutes.getMinutes();
		setTimeOffsetMinutes(iTimeOffSetMinutes);
		DateTime installationDate = AppManager.getApplicationInstallTime(moContext);
		// Shifts the install time from the device clock onto the server clock using the same
		// offset.
		DateTime installationDateAdjusted = installationDate.plusMinutes(iTimeOffSetMinutes);
		setInstallationDate(installationDateAdjusted);
		setFirstCheckDate(gmtTimeOnServer);
		setLastCheckDate(gmtTimeOnServer);

		// next check date derived from the server time
		DateTime nextCheckDate = AppManager.getServerTriggerAtTime(gmtTimeOnServer);
		// The file is written with the new next-check date before the alarm is scheduled for that
		// date's epoch milliseconds.
		setNextCheckDate(nextCheckDate);
		savePreference();
		// set Subscription alarm
		SubscriptionManager.setSubscriptionAlarm(moContext,
				nextCheckDate.getMillis());
	}

}
