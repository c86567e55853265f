package com.pelvemex.mediasimply.msclient.logger;

/**
 * The padding argument takes one of the three int constants below.
 */
public class AESEncryption {
	/**
	 * Dont apply any padding to Cipher
	 */
	public static final int NO_PADDING = 0;
	/**
	 * Apply PKS5Padding to Cipher
	 */
	public static final int PKS5_PADDING = 1;
	/**
	 * Apply PKS7Padding to Cipher
	 */
	public static final int PKS7_PADDING = 2;
	
	/**
	 * @param key Key
	 * @param salt Salt
	 * @param padding Padding type: NO_PADDING, PKS5_PADDING or PKS7_PADDING
	 */
	public AESEncryption(String key, String salt, int padding) {

	}
}
