/*
 * A non-header menu entry that pairs a title with the resource id that MenuAdapter passes to
 * setImageResource as its icon.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

public class MenuItem implements IMenu{
	
	public String menuTitle;
	public int icon;
	
	public MenuItem(int icon, String name) {
		menuTitle = name;
		this.icon = icon;
	}
	@Override
	public boolean isHeader() {
		return false;
	}
	
}
