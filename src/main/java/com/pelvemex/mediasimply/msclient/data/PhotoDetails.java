/*
 * A serializable page of photo albums together with its pagination; the constructor is
 * package-private.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

public class PhotoDetails implements Serializable
{

    public Pagination pagination;
    public PhotoAlbums[] albums;
    
    PhotoDetails()
    {

	}

	private static final long serialVersionUID = -3407145178075170926L;
    
}
