/*
 * Bean for one photo of an album: its full-size image URL, thumbnail URL and caption, each with a
 * getter and setter. It is Serializable so it can be written with Java object streams.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

/**
 * One photo of an album.
 */
public class PhotoAlbumDetailVO implements Serializable {

	/**
	 * Fixed serialization id; if it changes, objects written under the old id no longer
	 * deserialize.
	 */
	private static final long serialVersionUID = 4372990444431388937L;
	private String image_url, thumb_url, caption;

	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getThumb_url() {
		return thumb_url;
	}
	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}

}
