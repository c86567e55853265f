/*
 * Fetches the photo album list with a GET and turns the JSON details.albums array into
 * PhotoAlbumVO objects. onServiceCompleted stores the list through
 * MediaSimplyConstants.setPhotoArrayList and then notifies the PhotoServiceListner, even after a
 * parse error. Parse errors also show a dialog. Once onError has run, errStr is non-empty, and the
 * dialog's Ok button then finishes the Activity.
 */
package com.pelvemex.mediasimply.msclient.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAlbumService  extends ServiceImplement {
	private static Logger logger = Logger.getNewLogger("com.mediasimply.servercommunication.PhotoAlbumService");
	JSONObject jsonObjRecv;
	int status;
	String statusMsg;
	String getMethod = "Get";
	String prgMsg = "Loading";
	String DEBUG = "PhotoAlbumService";

	Context context;
	int error=0;
	/**
	 * Empty until onError sets it; showDialog's Ok handler checks it to decide whether to finish
	 * the Activity.
	 */
	String errStr = "";
	AlertDialog alertDialog;
	AlertDialog.Builder builder;
	PhotoServiceListner listener;
	public PhotoAlbumService(Context ctx, PhotoServiceListner listener)
	{
		// requestMethod and serviceName are inherited fields, set here so the base class issues a
		// GET.
		requestMethod = ServiceImplement.REQUEST_METHOD_GET;
		context = ctx;
		serviceName = "PhotoAlbumService";
		this.listener=listener;
	}


	@Override
	public String getUrl() {
		return "http://api.newsportal.example/rest/api//h/photo_albums/1.json";
	}

	@Override
	public String getRequestBody() {
		// Null body and null parameters, since the request is a plain GET to a fixed URL.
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

		// Created before the try so that albums parsed before a failure are still published. For
		// example, if the third album lacks "author", two albums are stored and the dialog is
		// shown.
		ArrayList<PhotoAlbumVO> photo_album_arr=new ArrayList<PhotoAlbumVO>();
		try{
			JSONObject root_object = new JSONObject(result);
			JSONObject details_object=root_object.getJSONObject("details");
			JSONArray albums_array=details_object.getJSONArray("albums");
			for (int k = 0; k < albums_array.length(); k++) {
				JSONObject album = albums_array.getJSONObject(k);
				PhotoAlbumVO photoalbumVO=new PhotoAlbumVO();
				// getString throws JSONException when a key is missing, which ends the loop early.
				photoalbumVO.album_caption = album.getString("caption");
				photoalbumVO.album_description = album.getString("description");
				photoalbumVO.album_url = album.getString("url");
				photoalbumVO.album_album_id = album.getString("album_id");
				photoalbumVO.album_thumb_url = album.getString("thumb_url");
				photoalbumVO.album_author = album.getString("author");
				photoalbumVO.album_published_on = album.getString("published_on");
				photo_album_arr.add(photoalbumVO);
			}
		}catch(JSONException e){
			logger.debug("JSON Format exception:"+e.toString());
			e.printStackTrace();
			// Uses the context given to the constructor, not cxt.
			showDialog(context.getResources().getString(R.string.app_name),context.getResources().getString(R.string.invalid_response));
		}catch(Exception e){
			logger.debug("Generic exception:"+e.toString());
			e.printStackTrace();
			showDialog(context.getResources().getString(R.string.app_name),context.getResources().getString(R.string.invalid_response));
		}
		// Runs on success and on failure alike, so the listener is always told of completion after
		// parsing.
		MediaSimplyConstants.setPhotoArrayList(photo_album_arr);
		listener.onPhotoServiceCompleted();
	}

	@Override
	public void onError(String errString) {
		logger.debug("Error in communicating with server");

		error = 1;
		// The localized message only arms showDialog's Ok handler; the listener receives errString
		// as given by the caller.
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
