package com.pelvemex.mediasimply.msclient.constant;

/**
 * Names of the private files in which each request's parsed response is stored.
 */
public class Config {

	public static String getRequest(int requestID) {
		switch (requestID) {
		case 1:
			return "metadata";
		case 2:
			return "home";
		case 3:
			return "category";
		case 6:
			return "load_more";
		case 9:
			return "photos";
		default:
			return null;
		}
	}
}
