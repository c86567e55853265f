/*
 * Holds one color in two text forms, rgb and hex. Jackson reads it from menu_bg, and it is
 * serializable so ThemeColors can be stored.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="menu_bg")
public class MenuBg implements Serializable
{
	private static final long serialVersionUID = 3769354860366171343L;
	public String rgb;
	public String hex;
}
