/*
 * App metadata that Jackson binds from a details object. MetaDataConfiguration writes it with
 * ObjectOutputStream, so every nested type it holds must also be Serializable.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="details")
public class MetadataInfo implements Serializable
{
	private static final long serialVersionUID = 4997422197540490553L;
	public String web_url;
	public String email;
	public String about;
	public String logo_url;
	public String photo_label;
	public String video_label;
	public String name;
	public String plan_type;
	/**
	 * Privileges arrive as a JSON array of numbers.
	 */
	public int[] privileges;
	public String version;
	public String tnc;
	public String privacy_policy;
	public String layout;
	public LayoutConfig layout_config;
	public ThemeColors theme_colors;
	public LocalMessage locale_msg;
	boolean has_photos;
	boolean has_videos;
}
