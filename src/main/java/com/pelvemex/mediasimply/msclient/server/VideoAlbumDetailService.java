/*
 * Puts the album id into the album URL and lets the base class fetch it, then reads
 * details.video_url from the response. A parse failure shows a dialog on the context and notifies
 * no one. A fetch failure goes to the listener's onServiceError with code 1. errStr starts empty
 * and only onError sets it, so the dialog's OK button finishes the activity only after a
 * communication failure.
 */
package com.pelvemex.mediasimply.msclient.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelvemex.mediasimply.filmyfilmy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one video album and hands the URL of its video to the listener.
 */
public class VideoAlbumDetailService extends ServiceImplement {
	private static Logger logger = Logger.getNewLogger("com.mediasimply.servercommunication.VideoAlbumDetailService");
	String prgMsg = "Loading";
	String videoAlbumId;
	Context context;
	/**
	 * 0 until onError sets it to 1, the code the listener receives.
	 */
	int error=0;
	String errStr = "";
	AlertDialog alertDialog;
	AlertDialog.Builder builder;
	VideoDetailServiceListner listener;

	public VideoAlbumDetailService(Context ctx, VideoDetailServiceListner listener, String videoAlbumId)
	{
		requestMethod = ServiceImplement.REQUEST_METHOD_GET;
		context = ctx;
		serviceName = "VideoAlbumDetailService";
		this.listener=listener;
		this.videoAlbumId=videoAlbumId;
	}


	@Override
	public String getUrl() {
		// The id goes in as it is, with no encoding; for example, id 42 gives
		// .../h/42/video_album.json.
		return "http://api.newsportal.example/rest/api/h/" + videoAlbumId +
				"/video_album.json";
	}

	@Override
	public String getRequestBody() {
		// Null because a GET sends no body.
		return null;
	}

	@Override
	public String getRequestMethod() {
		return requestMethod;
	}

	@Override
	public String getParameters() {
		return null;
	}

	@Override
	public void onServiceCompleted(String result, Context cxt) {
		logger.debug("in oncomplete method, Result:"+result);

		// Unlike the list services, a parse error only shows the dialog: there is no URL to hand
		// on.
		String video_url = null;
		try{
			// Expects {"details": {"video_url": ...}}. A missing key or a value of the wrong type
			// throws JSONException, which goes to the first catch.
			JSONObject root_object = new JSONObject(result);
			JSONObject details_object=root_object.getJSONObject("details");
			video_url = details_object.getString("video_url");
		}catch(JSONException e){
			logger.debug("JSON Format exception:"+e.toString());
			e.printStackTrace();
			showDialog(context.getResources().getString(R.string.app_name),context.getResources().getString(R.string.invalid_response));
		}catch(Exception e){
			logger.debug("Generic exception:"+e.toString());
			e.printStackTrace();
			showDialog(context.getResources().getString(R.string.app_name),context.getResources().getString(R.string.invalid_response));
		}
		// After any exception video_url is still null, so the listener is not called.
		if(video_url != null)
			listener.onVideoDetailServiceListnerCompleted(video_url);
	}

	@Override
	public void onError(String errString) {
		logger.debug("Error in communicating with server");
		error = 1;
		// Setting errStr makes the OK button of any later dialog finish the activity.
		errStr = context.getResources().getString(R.string.communication_error);
		// The listener receives the base class's reason text, such as the status, not the
		// localized errStr.
		listener.onServiceError(error, errString);
	}

	@Override
	public String getProgressMsg() {
		return prgMsg;
	}

	/**
	 * Each call builds a new dialog and overwrites alertDialog, so only the latest dialog stays
	 * referenced.
	 */
	public void showDialog(String title,String msg)
	{
		// context must be an Activity: it hosts the dialog window and is cast for finish().
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Empty on a parse failure alone, so OK then only closes the dialog.
				if(errStr != null && errStr.length() > 0){
					logger.debug("videosdata failure, exiting the app");
					((Activity)context).finish();
				}
				dialog.dismiss();
			}
		});
		alertDialog=builder.create();
		alertDialog.show();
	}
}
