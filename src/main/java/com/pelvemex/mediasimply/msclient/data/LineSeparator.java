package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because ThemeColors holds it; nothing reads its values.
 */
@JsonRootName(value="line_separator_color")
public class LineSeparator implements Serializable
{
	private static final long serialVersionUID = -2647457228438401475L;
}
