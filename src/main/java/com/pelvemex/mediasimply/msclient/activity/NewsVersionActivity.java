/*
 * Shows one long text page, either about, privacy policy or terms, from app metadata. The
 * "app_version" extra gives both the action bar title and the choice of text, and a missing extra
 * closes the screen.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;

/**
 * Shows the about, privacy policy or terms text from MediaSimplyApp.mMetaDataInfo. The
 * "app_version" extra is used both as the title and as the selector.
 */
public class NewsVersionActivity extends ActionBarActivity {
	TextView mHeadr_text;
	private ActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		
		TextView contentText =(TextView)findViewById(R.id.privacy_txt);

		// May be null; the action bar below is set up before that is checked.
		String header=getIntent().getStringExtra("app_version");
				mActionBar = getSupportActionBar();
				mActionBar.setBackgroundDrawable(new ColorDrawable(
						Color.rgb(234, 39, 94)));
				mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
						| ActionBar.DISPLAY_HOME_AS_UP);
				mActionBar.setDisplayShowHomeEnabled(true);
				mActionBar.setIcon(R.drawable.filmy_filmy_logo_topbar);
				mActionBar.setDisplayUseLogoEnabled(false);
				mActionBar.setDisplayHomeAsUpEnabled(true);
				View actionBarHeader = LayoutInflater.from(this).inflate(
						R.layout.action_bar_header, null, false);
				TextView tv = (TextView) actionBarHeader
						.findViewById(R.id.title_text);
				tv.setText(header);
				ActionBar.LayoutParams params = new ActionBar.LayoutParams(
						ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
						Gravity.CENTER);
				mActionBar.setCustomView(actionBarHeader, params);
		// Without a title there is no way to choose a text, so the activity closes right after its
		// action bar is set up.
		if(header==null){
			finish();
			return;
		}
		// Matched against the string resources, ignoring case; any title that matches neither
		// about nor privacy policy shows the terms text.
		if(header.equalsIgnoreCase(getResources().getString(R.string.about_us))){
			contentText.setText(MediaSimplyApp.mMetaDataInfo.about);
		}else if(header.equalsIgnoreCase(getResources().getString(R.string.privacy_policy))){
			contentText.setText(MediaSimplyApp.mMetaDataInfo.privacy_policy);
		}else{
			contentText.setText(MediaSimplyApp.mMetaDataInfo.tnc);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is consumed with true; every other item goes to the superclass.
		boolean flag = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
