/*
 * Holds three static lists shared between the photo and video services and the screens. Each
 * setter stores the reference it gets and the getter returns that same object, so both sides see
 * one list. Each list is null until its setter runs.
 */
package com.pelvemex.mediasimply.msclient.constant;

import android.content.Context;

import com.pelvemex.mediasimply.msclient.data.PhotoAlbumDetailVO;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.pelvemex.mediasimply.msclient.data.VideoAlbumVO;
import com.pelvemex.mediasimply.msclient.network.NetworkConnectivity;

import java.util.ArrayList;

/**
 * Lists the photo and video services leave here for the screens that called them.
 */
public class MediaSimplyConstants {
	/**
	 * Static, so values outlive any one screen; each set replaces the list rather than merging.
	 */
	private static ArrayList<PhotoAlbumVO> photoArrayList;
	private static ArrayList<VideoAlbumVO> videoArrayList;
	private static ArrayList<PhotoAlbumDetailVO> photoArrayDetailList;

	public static ArrayList<PhotoAlbumVO> getPhotoArrayList() {
		return photoArrayList;
	}

	public static void setPhotoArrayList(ArrayList<PhotoAlbumVO> photoArrayList) {
		MediaSimplyConstants.photoArrayList = photoArrayList;
	}

	public static ArrayList<VideoAlbumVO> getVideoArrayList() {
		return videoArrayList;
	}

	public static void setVideoArrayList(ArrayList<VideoAlbumVO> videoArrayList) {
		MediaSimplyConstants.videoArrayList = videoArrayList;
	}

	public static ArrayList<PhotoAlbumDetailVO> getPhotoArrayDetailList() {
		return photoArrayDetailList;
	}

	public static void setPhotoArrayDetailList(ArrayList<PhotoAlbumDetailVO> photoArrayDetailList) {
		MediaSimplyConstants.photoArrayDetailList = photoArrayDetailList;
	}

	/**
	 * An instance method, unlike the rest; it only delegates to NetworkConnectivity.isConnected.
	 */
	public boolean isNetworkAvailable(Context context) {
		return NetworkConnectivity.isConnected(context);
	}
}
