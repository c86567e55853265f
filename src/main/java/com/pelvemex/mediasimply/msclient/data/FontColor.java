package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because ThemeColors holds it; nothing reads its values.
 */
@JsonRootName(value="font_color")
public class FontColor implements Serializable
{
	private static final long serialVersionUID = 8277995090055506469L;
}
