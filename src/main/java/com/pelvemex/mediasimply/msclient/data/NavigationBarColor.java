/*
 * Holds one color as rgb and hex strings. Jackson reads it from nav_bar_color, and it is
 * serializable so ThemeColors can be stored.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="nav_bar_color")
public class NavigationBarColor implements Serializable
{
	private static final long serialVersionUID = 5029570940570519978L;
	public String rgb;
	public String hex;
}
