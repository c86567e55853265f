package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

/**
 * The full text of one article, stored in a private file named by the article id.
 */
public class ArticleFeedDetails implements Serializable
{
	private static final long serialVersionUID = -2735087601993357490L;
	public String content;
	public String thumbnail;
}
