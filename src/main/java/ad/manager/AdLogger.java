/*
 * Sends every ad log line to Logcat under one tag. The tests read some of these lines back, such
 * as "session played" and "action=".
 */
package ad.manager;

import android.util.Log;

public class AdLogger {

	private static final String TAG = "MobileGameAd";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String name, String type, String msg) {
		Log.d(TAG, name + "/" + type + ": " + msg);
	}

	public static void logError(String msg, Exception e) {
		Log.e(TAG, msg, e);
	}

	public static void logError(Exception e) {
		// String.valueOf writes the text "null" when the exception has no message.
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
