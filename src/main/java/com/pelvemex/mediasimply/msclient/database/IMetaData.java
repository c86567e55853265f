/*
 * Column names for a metadata table; the data helper's create step builds only the article table,
 * and none of these constants is used there.
 */
package com.pelvemex.mediasimply.msclient.database;

/**
 * This Interface maintain Database Table meta data Columns
 * 
 * 
 */
public interface IMetaData {

	/**
	 * Same "_id" name as the article key, the column Android cursor adapters expect.
	 */
	static final String PRIMARY_ID = "_id";

	static final String NAME = "name";

	static final String PLAN_TYPE = "planType";

	static final String LAYOUT = "layout";

	static final String VERSION = "version";

	static final String EMAIL = "email";

	static final String LOGO_URL = "logo_url";

	static final String PRIVACY_POLICY = "privacy_policy";

	static final String WEB_URL = "web_url";
	
	static final String TNC="tnc";
	
	static final String PHOTO_LABEL="photo_label";
	
	static final String VIDEO_LABEL="video_label";
	
	static final String ABOUT="about";
}
