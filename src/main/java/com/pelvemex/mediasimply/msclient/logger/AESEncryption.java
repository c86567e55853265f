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
	 * Apply PKCS5Padding to Cipher
	 */
	public static final int PKCS5_PADDING = 1;
	/**
	 * Apply PKCS7Padding to Cipher
	 */
	public static final int PKCS7_PADDING = 2;
	
	/**
	 * @param key Key
	 * @param salt Salt
	 * @param padding Padding type: NO_PADDING, PKCS5_PADDING or PKCS7_PADDING
	 */
	public AESEncryption(String key, String salt, int padding) {

	}
}
