/*
 * Groups the screen background, navigation bar, menu, font and separator settings that Jackson
 * binds from theme_colors. MetadataInfo stores it by Java serialization, so every member type must
 * be Serializable.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="theme_colors")
public class ThemeColors implements Serializable
{
	private static final long serialVersionUID = 607477452613278363L;
	public HomeScreenBg home_screen_bg;
	public ListScreenBg list_screen_bg;
	public DetailScreenBg detail_screen_bg;
	public NavigationBarColor nav_bar_color;
	public MenuBg menu_bg;
	public FontColor font_color;
	public FontStyle font_style;
	public LineSeparator line_separator_color;
}
