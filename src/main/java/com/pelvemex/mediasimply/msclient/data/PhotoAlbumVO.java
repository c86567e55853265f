/*
 * A photo album record that can travel between Android components as a Parcelable or be stored
 * with Java serialization. Seven string fields hold the id, caption, description, URLs, author and
 * publish date, each with a plain getter and setter. writeToParcel and readFromParcel move those
 * seven strings in one fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.pelvemex.mediasimply.msclient.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoAlbumVO implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	public String album_album_id, album_caption, album_description, album_url, album_thumb_url;
	public String album_author;
	public String album_published_on;
	

	/**
	 * Nested list of albums. It survives only Java serialization, because the parcel methods skip
	 * it, so a copy rebuilt from a Parcel has it null.
	 */
	ArrayList<PhotoAlbumVO> photoArrayList;
	
	public ArrayList<PhotoAlbumVO> getPhotoArrayList()
	{
		return photoArrayList;
	}
	public void setPhotoArrayList(ArrayList<PhotoAlbumVO> photoArrayList)
	{
		this.photoArrayList = photoArrayList;
	}
	public String getAlbum_caption()
	{
		return album_caption;
	}
	public void setAlbum_caption(String album_caption) {
		this.album_caption = album_caption;
	}
	public String getAlbum_description() {
		return album_description;
	}
	public void setAlbum_description(String album_description) {
		this.album_description = album_description;
	}
	public String getAlbum_url() {
		return album_url;
	}
	public void setAlbum_url(String album_url) {
		this.album_url = album_url;
	}
	public String getAlbum_album_id() {
		return album_album_id;
	}
	public void setAlbum_album_id(String album_album_id) {
		this.album_album_id = album_album_id;
	}
	public String getAlbum_thumb_url() {
		return album_thumb_url;
	}
	public void setAlbum_thumb_url(String album_thumb_url) {
		this.album_thumb_url = album_thumb_url;
	}
	public String getAlbum_author() {
		return album_author;
	}
	public void setAlbum_author(String album_author) {
		this.album_author = album_author;
	}
	public String getAlbum_published_on() {
		return album_published_on;
	}
	public void setAlbum_published_on(String album_published_on) {
		this.album_published_on = album_published_on;
	}


	public PhotoAlbumVO() {}

	public PhotoAlbumVO(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild objects from a Parcel. newArray only
	 * allocates the array, leaving every slot null.
	 */
	public static final Parcelable.Creator<PhotoAlbumVO> CREATOR = new Parcelable.Creator<PhotoAlbumVO>() {
		@Override
		public PhotoAlbumVO createFromParcel(Parcel in) {
			return new PhotoAlbumVO(in);
		}

		@Override
		public PhotoAlbumVO[] newArray(int size) {
			return new PhotoAlbumVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored. Any new field must be added here and in readFromParcel at the same
	 * position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(album_album_id);
		dest.writeString(album_caption);
		dest.writeString(album_description);
		dest.writeString(album_url);
		dest.writeString(album_thumb_url);
		dest.writeString(album_author);
		dest.writeString(album_published_on);
	}

	/**
	 * Reads the strings back in writeToParcel's exact order; any mismatch would shift every later
	 * value into the wrong field.
	 */
	private void readFromParcel(Parcel in) {
		album_album_id = in.readString();
		album_caption = in.readString();
		album_description = in.readString();
		album_url = in.readString();
		album_thumb_url = in.readString();
		album_author = in.readString();
		album_published_on = in.readString();
	}

}
