/*
 * Public string fields of one video album, filled directly by the album-list parser and read
 * through getters.
 */
package com.pelvemex.mediasimply.msclient.data;

/**
 * One video album of the album list.
 */
public class VideoAlbumVO {

	public String album_id, caption, description, thumb_url;

	public String getAlbum_id() {
		return album_id;
	}
	public String getCaption() {
		return caption;
	}
	public String getDescription() {
		return description;
	}
	public String getThumb_url() {
		return thumb_url;
	}

}
