/*
 * The WebView is created in code as the whole content view and loads the extra once, in onCreate,
 * with default WebView settings.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the extra "webUrl".
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
	}

}
