package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because ThemeColors holds it; nothing reads its values.
 */
@JsonRootName(value="font_style")
public class FontStyle implements Serializable
{
	private static final long serialVersionUID = -439897236064515604L;
}
