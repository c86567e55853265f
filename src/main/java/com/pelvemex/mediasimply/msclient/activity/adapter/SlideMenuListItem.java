package com.pelvemex.mediasimply.msclient.activity.adapter;

/**
 * Holds the drawable resource id and display name for a slide menu row. The constructor's macId
 * argument is stored as the name.
 */
public class SlideMenuListItem {
	
	private int listImage;
	private String HomeItemName;
		
	public SlideMenuListItem(int listImage, String macId){
		this.listImage=listImage;
		this.HomeItemName=macId;
	}

	public int getListImage() {
		return listImage;
	}

	public void setListImage(int listImage) {
		this.listImage = listImage;
	}

	public String getHomeItemName() {
		return HomeItemName;
	}

	public void setHomeItemName(String omeItemName) {
		HomeItemName = omeItemName;
	}

}
