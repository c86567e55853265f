package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

/**
 * The home feed, stored whole in the private file "home".
 */
public class HomeFeedDetails implements Serializable
{
	private static final long serialVersionUID = -4669989431023982356L;
	public Category[] categories;
}
