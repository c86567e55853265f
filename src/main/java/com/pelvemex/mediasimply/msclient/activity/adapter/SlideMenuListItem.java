package com.pelvemex.mediasimply.msclient.activity.adapter;

/**
 * Holds the drawable resource id and display name for a slide menu row.
 */
public class SlideMenuListItem {
	
	private int listImage;
	private String homeItemName;
		
	public SlideMenuListItem(int listImage, String homeItemName){
		this.listImage=listImage;
		this.homeItemName=homeItemName;
	}

	public int getListImage() {
		return listImage;
	}

	public void setListImage(int listImage) {
		this.listImage = listImage;
	}

	public String getHomeItemName() {
		return homeItemName;
	}

	public void setHomeItemName(String homeItemName) {
		this.homeItemName = homeItemName;
	}

}
