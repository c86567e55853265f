/*
 * Turns a JSON string into an instance of the given class, using one shared Jackson mapper that
 * skips unknown properties.
 */
package com.pelvemex.mediasimply.msclient.json;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class JSONHelper {
	private static final ObjectMapper mapper = new ObjectMapper();

	static {
		// The feeds carry more fields than the data classes declare.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * Malformed JSON or a type mismatch throws an IOException subclass; it does not return null.
	 */
	public static <T> T fromJson(String json, Class<T> type) throws IOException {
		return mapper.readValue(json, type);
	}
}
