package com.pelvemex.mediasimply.msclient.util;

import android.content.Context;

import java.io.ObjectInputStream;

public class FileUtil {

	/**
	 * Reads back the object serialized in the private file name. Null when the file is missing or
	 * cannot be read.
	 */
	public static Object readObject(Context context, String name) {
		try (ObjectInputStream is = new ObjectInputStream(context.openFileInput(name))) {
			return is.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
