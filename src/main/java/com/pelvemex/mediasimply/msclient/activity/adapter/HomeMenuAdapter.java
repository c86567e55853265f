/*
 * Binds Category items to the platform's one-line text row and shows each category's name instead
 * of the default toString text.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvemex.mediasimply.msclient.data.Category;

import java.util.ArrayList;

/**
 * Left drawer rows, one category name per row.
 */
public class HomeMenuAdapter extends ArrayAdapter<Category> {

	/**
	 * textViewResourceId is ignored; the layout is always simple_list_item_1, whose root is a
	 * TextView, so getView can cast the row.
	 */
	public HomeMenuAdapter(Context context, int textViewResourceId,
			ArrayList<Category> categories) {
		super(context, android.R.layout.simple_list_item_1, categories);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).name);
		return row;
	}
}
