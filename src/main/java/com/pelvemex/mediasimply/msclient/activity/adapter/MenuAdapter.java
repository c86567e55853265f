/*
 * Renders a mixed menu list in which each IMenu reports through isHeader whether it is a section
 * header or a titled entry with an icon. Both kinds share one inflated row layout, and their child
 * views are looked up once and then cached in the row's tag for reuse. On each bind, getView shows
 * either the header text or the icon-and-name container and hides the other.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<IMenu>{

	private ArrayList<IMenu> items;
	private LayoutInflater inflator;
	private Context context;
	
	public MenuAdapter(Context context, ArrayList<IMenu> objects) {
		super(context, 0, objects);
		this.context = context;
		items = objects;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * The cast is chosen by isHeader, so an IMenu that returns true must be a MenuHeaderItem and
	 * one that returns false must be a MenuItem, or a ClassCastException follows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(convertView == null) {
			convertView = inflator.inflate(R.layout.main_menu_item, null);
			holder = new ViewHolder();
			
			holder.menuItemContainer = convertView.findViewById(R.id.menuItemContainer);
			holder.categoryName = (TextView) convertView.findViewById(R.id.menuItemName);
			holder.header = (TextView) convertView.findViewById(R.id.menuheaderItem);
			holder.categoryIcon = (ImageView) convertView.findViewById(R.id.menuIcon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		IMenu item = items.get(position);
		// Both visibility calls run on every bind because a recycled convertView may last have
		// shown the other kind of entry.
		if(item.isHeader()) {
			holder.menuItemContainer.setVisibility(View.GONE);
			holder.header.setVisibility(View.VISIBLE);
			
			MenuHeaderItem menuItem = (MenuHeaderItem)item;
			holder.header.setText(menuItem.menuTitle);
		} else {
			holder.menuItemContainer.setVisibility(View.VISIBLE);
			holder.header.setVisibility(View.GONE);
			
			MenuItem menuItem = (MenuItem)item;
			holder.categoryName.setText(menuItem.menuTitle);
			holder.categoryIcon.setImageResource(menuItem.icon);
		}
		
		return convertView;
	}

	private static class ViewHolder {
    	View menuItemContainer;
    	TextView categoryName;
    	ImageView categoryIcon;
    	TextView header;
	}
}
