package com.pelvemex.mediasimply.msclient.server;

import android.util.Log;

import com.pelvemex.mediasimply.msclient.logger.BaseLog;

/**
 * Logger of the server classes; the name given to getNewLogger is the log tag.
 */
public class Logger implements BaseLog {
	private final String name;

	private Logger(String name) {
		this.name = name;
	}

	public static Logger getNewLogger(String name) {
		return new Logger(name);
	}

	@Override
	public void info(String message) {
		Log.i(name, message);
	}

	@Override
	public void debug(String message) {
		Log.d(name, message);
	}

	@Override
	public void warn(String message) {
		Log.w(name, message);
	}

	@Override
	public void error(String message) {
		Log.e(name, message);
	}
}
