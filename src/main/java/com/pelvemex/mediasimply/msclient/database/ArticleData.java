/*
 * Column names for the article table; the data helper builds its create statement, inserts and
 * cursor reads from these, so one rename changes all three.
 */
package com.pelvemex.mediasimply.msclient.database;

/**
 * This Interface maintain Database Table Columns
 * 
 * 
 */
public interface ArticleData {

	static final String PRIMARY_ID = "_id";

	static final String ARTICLE_ID = "articleID";

	static final String ARTICLE_TITLE = "title";

	static final String ARTICLE_DESCRIPTION = "description";

	static final String ARTICLE_URL = "url";
	
	static final String ARTICLE_IMG_URL = "img_url";
	
	static final String ARTICLE_AUTHOR = "author";
	
	static final String ARTICLE_PUBLISHED = "published";

}
