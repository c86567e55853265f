/*
 * Fetches the photos of one album with a GET, using the album ID given to the constructor in the
 * URL path. It parses details.photos into PhotoAlbumDetailVO objects and stores them through
 * MediaSimplyConstants.setPhotoArrayDetailList. It then notifies the PhotoDetailServiceListner,
 * even after a parse error. Parse errors show a dialog. After onError, that dialog's Ok button
 * finishes the Activity.
 */
package com.pelvemex.mediasimply.msclient.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumDetailVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoDetailService extends ServiceImplement {
	private static Logger logger = Logger.getNewLogger("com.mediasimply.servercommunication.PhotoDetailService");
	JSONObject jsonObjRecv;
	int status;
	String statusMsg;
	String getMethod = "Get";
	String prgMsg = "Loading";
	String DEBUG = "PhotoDetailService";
	String photoAlbumId;
	Context context;
	int error=0;
	/**
	 * Empty until onError sets it; the dialog's Ok handler finishes the Activity only when it is
	 * non-empty.
	 */
	String errStr = "";
	AlertDialog alertDialog;
	AlertDialog.Builder builder;
	PhotoDetailServiceListner listener;

	public PhotoDetailService(Context ctx, PhotoDetailServiceListner listener, String photoAlbumId)
	{
		requestMethod = ServiceImplement.REQUEST_METHOD_GET;
		context = ctx;
		serviceName = "PhotoDetailService";
		this.listener=listener;
		// Only read by getUrl, which concatenates it into the path; a null ID yields the text
		// "null" there.
		this.photoAlbumId=photoAlbumId;
	}


	@Override
	public String getUrl() {
		return "http://api.newsportal.example/rest/api/h/" + photoAlbumId +
				"/photo_album.json";
	}

	@Override
	public String getRequestBody() {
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

		// Built outside the try, so photos parsed before a JSON error are still stored; a failure
		// on the second photo leaves a list of one.
		ArrayList<PhotoAlbumDetailVO> photo_album_detail_arr=new ArrayList<PhotoAlbumDetailVO>();
		try{
			JSONObject root_object = new JSONObject(result);
			JSONObject details_object=root_object.getJSONObject("details");
			JSONArray photos_array=details_object.getJSONArray("photos");
			for (int k = 0; k < photos_array.length(); k++) {
				PhotoAlbumDetailVO photoVO=new PhotoAlbumDetailVO();
				// Each field re-reads element k, and a missing key throws JSONException, which
				// stops the loop.
				photoVO.setImage_url(photos_array.getJSONObject(k).getString("image_url"));
				photoVO.setThumb_url(photos_array.getJSONObject(k).getString("thumb_url"));
				photoVO.setCaption(photos_array.getJSONObject(k).getString("caption"));
				photo_album_detail_arr.add(photoVO);
			}
		}catch(JSONException e){
			logger.debug("JSON Format exception:"+e.toString());
			e.printStackTrace();
			showDialog(context.getResources().getString(R.string.app_name),context.getResources().getString(R.string.invalid_response));
		}catch(Exception e){
			logger.debug("Generic exception:"+e.toString());
			e.printStackTrace();
			showDialog(context.getResources().getString(R.string.app_name),context.getResources().getString(R.string.invalid_response));
		}
		// Reached after success or a caught exception, so completion is always signalled.
		MediaSimplyConstants.setPhotoArrayDetailList(photo_album_detail_arr);
		listener.onPhotoDetailServiceListnerCompleted();
	}

	@Override
	public void onError(String errString) {
		logger.debug("Error in communicating with server");
		error = 1;
		// Only arms the dialog's finish behaviour; the listener gets the caller's errString with
		// error code 1.
		errStr = context.getResources().getString(R.string.communication_error);
		listener.onServiceError(error, errString);
	}

	@Override
	public String getProgressMsg() {
		return prgMsg;
	}

	public void showDialog(String title,String msg)
	{
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Non-empty only after onError, so a parse error alone just dismisses the dialog.
				if(errStr != null && errStr.length() > 0){
					logger.debug("photosdata failure, exiting the app");
					((Activity)context).finish();				
				}
				dialog.dismiss();
			}
		});
		alertDialog=builder.create();
		alertDialog.show();
	}
}
