/*
 * Adds no behaviour to SwipeRefreshLayout. Its OnRefreshListener only extends the support
 * library's, so any implementation can be passed where the parent expects one.
 */
package com.pelvemex.mediasimply.msclient.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the home and category screens.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

	public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
