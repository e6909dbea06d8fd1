/*
 * Captures, silences and restores the device's ringer mode, notification vibrate setting and the
 * ring, notification and system stream volumes. silentAndStoreAudioSettings reads the current
 * system values into this object, stores it through SharedPreferenceManager, then zeroes the
 * streams and switches to silent mode. readAndResetAudioSettings later loads that stored copy,
 * applies it to the device and clears the store. The stored text is what toString writes and parse
 * reads back: ringer mode, vibrate setting and stream list joined by apostrophes. Access to the
 * stream list is synchronized on the list object itself.
 */
package app.DALVELIA.managers;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import app.DALVELIA.util.StreamSetting;

import java.util.ArrayList;

public class AppAudioManager {

	private static final String TAG = "AppAudioManager";
	Context moContext;
	AudioManager moAudioManager;
	SharedPreferenceManager moSharedPreferenceManager;
	private int miRingerMode;
	private int miVibrateSetting;
	private ArrayList<StreamSetting> moStreamSettings;

	public AppAudioManager(Context loContext) {
		this.moContext = loContext;
		this.moAudioManager = (AudioManager) this.moContext
				.getSystemService(Context.AUDIO_SERVICE);
		this.moSharedPreferenceManager = new SharedPreferenceManager(
				this.moContext);
	}

	public AppAudioManager(Context loContext, int fiRingerMode, int fiVibrateSetting,
			ArrayList<StreamSetting> foStreamSetting) {
		this(loContext);
		this.miRingerMode = fiRingerMode;
		this.miVibrateSetting = fiVibrateSetting;
		this.moStreamSettings = foStreamSetting;
	}

	/**
	 * Expects three apostrophe-separated fields, e.g. "2'1'a,b," gives ringer mode 2, vibrate
	 * setting 1 and the stream text "a,b,". Null, empty or apostrophe-free input returns null.
	 */
	public static AppAudioManager parse(Context loContext, String fsValueToParse) {
		AppAudioManager loAppAudioManager = null;
		String[] laReadings;

		if ((fsValueToParse != null) && !fsValueToParse.equals("")
				&& fsValueToParse.contains("'")) {
			laReadings = fsValueToParse.split("'");

			loAppAudioManager = new AppAudioManager(loContext, Integer.parseInt(laReadings[0]),
					Integer.parseInt(laReadings[1]), parseStreamSettings(laReadings[2]));

		}
		return loAppAudioManager;
	}

	/**
	 * Returns null unless the text holds a comma. toString puts a comma after every setting, so
	 * one saved setting "a," still parses, while a bare "a" gives null. split drops the trailing
	 * empty piece, so "a,b," yields two settings.
	 */
	public static ArrayList<StreamSetting> parseStreamSettings(String fsStreamSettings) {
		ArrayList<StreamSetting> loStreamSettings = null;
		StreamSetting loStreamSetting;
		String[] laStreamSettings;

		if ((fsStreamSettings != null) && !fsStreamSettings.equals("")
				&& fsStreamSettings.contains(",")) {
			laStreamSettings = fsStreamSettings.split(",");

			loStreamSettings = new ArrayList<StreamSetting>();


			for (String fsValueToParse : laStreamSettings) {
				loStreamSetting = StreamSetting.parse(fsValueToParse);

				loStreamSettings.add(loStreamSetting);
			}

		}

		return loStreamSettings;
	}

	public void addStreamSetting(StreamSetting foStreamSettings) {
		if (this.moStreamSettings == null) {
			this.moStreamSettings = new ArrayList<StreamSetting>();
		}

		// The list object doubles as the lock shared by every reader and writer of the stream
		// settings.
		synchronized (this.moStreamSettings) {
			this.moStreamSettings.add(foStreamSettings);
		}
	}

	@Override
	public boolean equals(Object object) {
		boolean loAreEqual = false;

		if (object instanceof AppAudioManager) {
			AppAudioManager loAppAudioManager = (AppAudioManager) object;
			// Locks on the list, or on this when there is no list, because synchronized cannot
			// take null.
			synchronized (moStreamSettings != null ? moStreamSettings : this) {
				if (this.miRingerMode == loAppAudioManager.miRingerMode &&
						this.miVibrateSetting == loAppAudioManager.miVibrateSetting &&
						(this.moStreamSettings == null ? loAppAudioManager.moStreamSettings == null
								: this.moStreamSettings.equals(loAppAudioManager.moStreamSettings))){
					loAreEqual = true;
				}
			}
		}

		return loAreEqual;
	}

	public int getRingerMode() {
		return this.miRingerMode;
	}

	public StreamSetting getStreamSetting(int fiIndex) {
		StreamSetting loStreamSettings = null;
		if (this.moStreamSettings != null) {
			synchronized (this.moStreamSettings) {
				loStreamSettings = this.moStreamSettings.get(fiIndex);
			}
		}
		return loStreamSettings;
	}

	public ArrayList<StreamSetting> getStreamSettings() {
		ArrayList<StreamSetting> loStreamSettings;
		if (this.moStreamSettings != null) {
			synchronized (this.moStreamSettings) {
				// Hands back the live list, not a copy, so the caller's changes affect this
				// object.
				loStreamSettings = this.moStreamSettings;
			}
		} else {
			loStreamSettings = this.moStreamSettings;
		}
		return loStreamSettings;
	}

	public String getStreamSettingsString() {
		StringBuilder sb = new StringBuilder();

		// Requires a non-null list. Each setting is followed by a comma, e.g. two settings give
		// "a,b,", which parseStreamSettings expects.
		synchronized (this.moStreamSettings) {

			for (StreamSetting loStreamSetting : this.moStreamSettings) {
				sb.append(loStreamSetting.toString()).append(",");
			}

		}

		return sb.toString();
	}

	public int getVibrateSetting() {
		return this.miVibrateSetting;
	}


	public boolean isSilent() {
		boolean lbIsSilent = false;
		AppAudioManager loAppAudioManager;

		// readSystemAudioSettings fills and returns this same object, so any ringer mode and
		// streams held here are replaced by the device's current values.
		loAppAudioManager = readSystemAudioSettings();
		lbIsSilent = (loAppAudioManager.miRingerMode == AudioManager.RINGER_MODE_SILENT);

		synchronized (this.moStreamSettings) {

			// True only when the ringer is silent and every read stream has volume 0.
			for (StreamSetting loStreamSetting : loAppAudioManager.moStreamSettings) {
				if (loStreamSetting.getVolume() != 0) {
					lbIsSilent = false;
				}
			}
		}

		return lbIsSilent;
	}

	public void readAndResetAudioSettings() {
		AppAudioManager loAppAudioManager;

		loAppAudioManager = this.moSharedPreferenceManager.getAppAudioSettings();

		if(loAppAudioManager != null) {
			this.setRingerMode(loAppAudioManager.getRingerMode());
			this.setVibrateSetting(loAppAudioManager.getVibrateSetting());
			this.setStreamSettings(loAppAudioManager.getStreamSettings());
			this.resetRinger();
		}

		// The store is cleared even when nothing was stored, so a second call leaves the device as
		// it is.
		this.moSharedPreferenceManager.setAppAudioSettings(null);
	}

	public AppAudioManager readSystemAudioSettings() {
		this.setRingerMode(moAudioManager.getRingerMode());
		this.setVibrateSetting(moAudioManager
				.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
		// A fresh list drops earlier entries, and the three streams are always added in the order
		// ring, notification, system.
		this.moStreamSettings = new ArrayList<StreamSetting>();
		this.addStreamSetting(new StreamSetting(AudioManager.STREAM_RING,
				moAudioManager.getStreamVolume(AudioManager.STREAM_RING)));
		this.addStreamSetting(new StreamSetting(AudioManager.STREAM_NOTIFICATION,
				moAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)));
		this.addStreamSetting(new StreamSetting(AudioManager.STREAM_SYSTEM,
				moAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)));
		return this;
	}

	public void resetRinger() {
		synchronized (this.moStreamSettings) {
			for (StreamSetting loStreamSetting : this.moStreamSettings) {
				moAudioManager.setStreamVolume(loStreamSetting.getStream(),
						loStreamSetting.getVolume(),
						AudioManager.FLAG_ALLOW_RINGER_MODES);
			}
		}
		// The ringer mode is applied after the volumes, because FLAG_ALLOW_RINGER_MODES lets a
		// volume change alter the ringer mode, and the saved mode must win.
		moAudioManager.setRingerMode(this.miRingerMode);
	}

	public void setRingerMode(int fiRingerMode) {
		this.miRingerMode = fiRingerMode;
	}

	public void setStreamSettings(ArrayList<StreamSetting> foStreamSettings) {
		if (this.moStreamSettings != null) {
			synchronized (this.moStreamSettings) {
				this.moStreamSettings = foStreamSettings;
			}
		} else {
			this.moStreamSettings = foStreamSettings;
		}
	}

	public void setVibrateSetting(int fiVibrateSetting) {
		this.miVibrateSetting = fiVibrateSetting;
	}


	public void silentAndStoreAudioSettings() {

		// Reading must come before silencing, or the stored volumes would be zero. The read also
		// fills the list that silentRinger walks.
		moSharedPreferenceManager.setAppAudioSettings(readSystemAudioSettings());

		silentRinger();
	}

	public void silentRinger() {
		// Needs a non-null list. Only the listed streams are zeroed before the mode is set to
		// silent.
		synchronized (this.moStreamSettings) {

			for (StreamSetting loStreamSetting : this.moStreamSettings) {
				moAudioManager.setStreamVolume(loStreamSetting.getStream(), 0,
						AudioManager.FLAG_ALLOW_RINGER_MODES);
			}
		}
		moAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	@Override
	public String toString() {
		return TextUtils.join("'",
				new Object[] { String.valueOf(this.miRingerMode),
						String.valueOf(this.miVibrateSetting),
						getStreamSettingsString() });
	}


}
