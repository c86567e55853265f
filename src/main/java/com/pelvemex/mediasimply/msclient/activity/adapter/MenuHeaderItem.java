/*
 * A menu entry that carries only a title and always reports itself as a header.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

public class MenuHeaderItem implements IMenu{
	
	public String menuTitle;
	public MenuHeaderItem(String name) {
		menuTitle = name;
	}
	@Override
	public boolean isHeader() {
		return true;
	}
	
}
