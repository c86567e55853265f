/*
 * Base screen for the app's activities: each one loads the Verdana typeface from assets when
 * created and can show a one-button alert.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class BaseActivity extends ActionBarActivity
{
	protected Typeface mVerdana;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mVerdana = Typeface.createFromAsset(getAssets(), "verdana.ttf");
	}

	/**
	 * The OK button has no click listener, so tapping it only dismisses the dialog; with
	 * cancelable false, Back cannot close it.
	 */
	public void showAlertDialog(Context context, String title, String message, boolean cancelable)
	{
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
