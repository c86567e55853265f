/*
 * Static debug and error logging to the Android log, under one fixed tag or under the given
 * class's full name.
 */
package com.pelvemex.mediasimply.msclient.logger;

import android.util.Log;

public class Logger {
	private static final String TAG = "MediaSimply";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void debug(Class<?> cls, String message) {
		Log.d(cls.getName(), message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
