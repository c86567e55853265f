package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

/**
 * A news category with its articles. Passed between screens as a Serializable extra.
 */
public class Category implements Serializable
{
	private static final long serialVersionUID = -4195102319974840051L;
	public String id;
	public String name;
	public String image_url;
	public Articles[] articles;

	public Category()
	{

	}

	public Category(String name, String image_url)
	{
		this.name = name;
		this.image_url = image_url;
	}

	public String getId()
	{
		return id;
	}
}
