/*
 * Data holder for one article that travels two ways. As a Parcelable, writeToParcel writes it and
 * CREATOR rebuilds it through readFromParcel. It also goes through Java serialization with a fixed
 * serialVersionUID. Fields are public and can also be set through the setters.
 */
package com.pelvemex.mediasimply.msclient.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One news article. Parcelled into the article screens' intents and serialized inside the stored
 * feeds.
 */
public class Articles implements Parcelable, Serializable {

	/**
	 * Fixed so stored objects keep deserializing after compatible class changes; changing it makes
	 * older stored files unreadable.
	 */
	private static final long serialVersionUID = -8716986897669744311L;
	/**
	 * Only article_id has a getter; the other fields are read directly.
	 */
	public String article_id, title, description, url, image_url, author, published;

	/**
	 * Not in the feeds; the article screen sets it from the favourites table.
	 */
	private boolean isBookmarked;

	public String getArticle_id() {
		return article_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setPublished(String published) {
		this.published = published;
	}
	public boolean isBookmarked() {
		return isBookmarked;
	}
	public void setIsBookmarked(boolean isBookmarked) {
		this.isBookmarked = isBookmarked;
	}

	public Articles() {}

	public Articles(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Lets the platform rebuild single articles and arrays of them from a Parcel.
	 */
	public static final Parcelable.Creator<Articles> CREATOR = new Parcelable.Creator<Articles>() {
		@Override
		public Articles createFromParcel(Parcel in) {
			return new Articles(in);
		}

		@Override
		public Articles[] newArray(int size) {
			return new Articles[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(article_id);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(url);
		dest.writeString(image_url);
		dest.writeString(author);
		dest.writeString(published);
		// The flag is written as 1 or 0; a new field must be added at the same position in
		// readFromParcel.
		dest.writeInt(isBookmarked ? 1 : 0);
	}

	/**
	 * Reads in the same order writeToParcel writes.
	 */
	private void readFromParcel(Parcel in) {
		article_id = in.readString();
		title = in.readString();
		description = in.readString();
		url = in.readString();
		image_url = in.readString();
		author = in.readString();
		published = in.readString();
		// Any value other than 1 reads back as false.
		isBookmarked = in.readInt() == 1;
	}

}
