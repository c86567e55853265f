package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because ThemeColors holds it; nothing reads its values.
 */
@JsonRootName(value="list_screen_bg")
public class ListScreenBg implements Serializable
{
	private static final long serialVersionUID = -1039700301006150548L;
}
