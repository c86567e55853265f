package com.pelvemex.mediasimply.msclient.logger;

/**
 * 
 * 
 * This Interface declares basic methods for Logger.All Logger should implement
 * this Interface.
 * 
 */
public interface BaseLog {
	/**
	 * Log info messages. <BR>
	 * 
	 * @param message
	 *            Text to be logged should be passed as parameter .
	 */
	public void info(String message);

	/**
	 * Log debug messages. <BR>
	 * 
	 * @param message
	 *            Text to be logged should be passed as parameter .
	 */
	public void debug(String message);

	/**
	 * Log warning messages. <BR>
	 * 
	 * @param message
	 *            Text to be logged should be passed as parameter .
	 */
	public void warn(String message);

	/**
	 * Log error messages. <BR>
	 * 
	 * @param message
	 *            Text to be logged should be passed as parameter .
	 */
	public void error(String message);
}
