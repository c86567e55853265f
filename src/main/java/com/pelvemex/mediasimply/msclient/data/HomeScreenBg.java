package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because ThemeColors holds it; nothing reads its values.
 */
@JsonRootName(value="home_screen_bg")
public class HomeScreenBg implements Serializable
{
	private static final long serialVersionUID = -102446772403573230L;
}
