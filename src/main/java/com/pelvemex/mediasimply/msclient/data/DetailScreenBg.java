package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because ThemeColors holds it; nothing reads its values.
 */
@JsonRootName(value="detail_screen_bg")
public class DetailScreenBg implements Serializable
{
	private static final long serialVersionUID = -8961046251570989750L;
}
