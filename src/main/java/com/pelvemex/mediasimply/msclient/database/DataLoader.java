package com.pelvemex.mediasimply.msclient.database;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;

/**
 * Runs the subclass's loadInBackground on a background thread as soon as startLoading is called;
 * no LoaderManager is needed.
 */
public abstract class DataLoader extends AsyncTaskLoader<Cursor> {

	public DataLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}
}
