package com.pelvemex.mediasimply.msclient.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays one video: the page of the video whose id comes in the extra "videoalbumId".
 */
public class VideoListDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl("http://api.newsportal.example/videos/"
				+ getIntent().getStringExtra("videoalbumId"));
	}

}
