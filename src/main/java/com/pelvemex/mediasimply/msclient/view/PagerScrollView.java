/*
 * ScrollView subclass that adds nothing beyond the constructor used by layout inflation.
 */
package com.pelvemex.mediasimply.msclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
