package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

/**
 * Serializable because PhotoDetails holds it and is written to the photos file.
 */
public class PhotoAlbums implements Serializable
{
	private static final long serialVersionUID = 4297440677108720736L;
	public String caption;
	public String thumb_url;
}
