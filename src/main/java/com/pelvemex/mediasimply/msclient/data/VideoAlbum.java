/*
 * A video album record, with its paging values folded in, that moves between Android components as
 * a Parcelable; unlike PhotoAlbumVO, it is not Serializable. Every one of the fourteen fields is a
 * String. writeToParcel writes them all in a fixed order, readFromParcel reads them back in that
 * order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.pelvemex.mediasimply.msclient.data;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAlbum implements Parcelable{
	
	/**
	 * The page counters are strings here, unlike the ints in Pagination, so any arithmetic on them
	 * needs parsing first.
	 */
	public String current_page, next_page, total_pages, articles_count;
	public String album_album_id, album_caption, album_description, album_url, album_thumb_url;
	public String album_author;
	public String album_published_on, album_location, album_content, album_video_url;
	
	public VideoAlbum() {}

    public VideoAlbum(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<VideoAlbum> CREATOR = new Parcelable.Creator<VideoAlbum>() {
        @Override
        public VideoAlbum createFromParcel(Parcel in) {
            return new VideoAlbum(in);
        }

        @Override
        public VideoAlbum[] newArray(int size) {
            return new VideoAlbum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The last three writes go content, video URL, location, which is not declaration order.
     * readFromParcel follows this order, so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(current_page);
    	dest.writeString(next_page);
    	dest.writeString(total_pages);
    	dest.writeString(articles_count);
		dest.writeString(album_album_id);
        dest.writeString(album_caption);
        dest.writeString(album_description);
        dest.writeString(album_url);
        dest.writeString(album_thumb_url);
        dest.writeString(album_author);
        dest.writeString(album_published_on);
        dest.writeString(album_content);
        dest.writeString(album_video_url);
        dest.writeString(album_location);
    }

    // Must read in the same order as writeToParcel writes
    private void readFromParcel(Parcel in) {
    	current_page = in.readString();
    	next_page = in.readString();
    	total_pages = in.readString();
    	articles_count = in.readString();
    	album_album_id = in.readString();
    	album_caption = in.readString();
    	album_description = in.readString();
    	album_url = in.readString();
    	album_thumb_url = in.readString();
    	album_author = in.readString();
    	album_published_on = in.readString();
    	album_content = in.readString();
    	album_video_url = in.readString();
    	album_location = in.readString();
    }

}
