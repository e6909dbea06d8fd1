/*
 * Holds an audio stream and volume pair and converts it to and from a dash-joined text form, so
 * "3-7" parses to stream 3, volume 7 and toString gives back "3-7".
 */
package app.DALVELIA.util;

import android.text.TextUtils;

public class StreamSetting {

	private int miStream;
	private int miVolume;

	public StreamSetting() {
	}

	public StreamSetting(int stream, int volume) {
		this.miStream = stream;
		this.miVolume = volume;
	}

	/**
	 * Returns null when the text is null, empty or has no dash; only the first two dash-separated
	 * parts are read, and a non-numeric part makes Integer.parseInt throw.
	 */
	public static StreamSetting parse(String From) {
		StreamSetting oStreamSetting = null;
		if (From != null && !From.equals("") && From.contains("-")) {
			String[] aValues = From.split("-");
			oStreamSetting = new StreamSetting(Integer.parseInt(aValues[0]),
					Integer.parseInt(aValues[1]));
		}
		return oStreamSetting;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof StreamSetting) {
			StreamSetting oStreamSetting = (StreamSetting) o;
			if (miStream == oStreamSetting.miStream
					&& miVolume == oStreamSetting.miVolume) {
				return true;
			}
		}

		return false;
	}

	public int getStream() {
		return miStream;
	}

	public int getVolume() {
		return miVolume;
	}

	public void setStream(int miStream) {
		this.miStream = miStream;
	}

	public void setVolume(int miVolume) {
		this.miVolume = miVolume;
	}

	@Override
	public String toString() {
		return TextUtils.join("-", new Object[] { miStream, miVolume });
	}
}
