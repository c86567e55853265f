package com.pelvemex.mediasimply.msclient.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.Articles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the favourite articles. Every insert or delete sends a change broadcast so open screens
 * can reload.
 */
public class MediaSimplyDataHelper extends SQLiteOpenHelper {
	/**
	 * Raising this runs onUpgrade, which drops the article table and every stored favourite with
	 * it.
	 */
	public static final int DATABASE_VERSION = 1;

	public static final String DATABASE_NAME = "media_simply.db";

	public static final String TABLE_ARTICLE = "article";

	public static final String TABLE_BOOK_MARK = "bookmark";

	public static final String TABLE_METADATA = "metadata";

	public MediaSimplyDataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// articleID has no UNIQUE constraint, so inserting the same article twice stores two rows;
		// check isFavouriteArticle first.
		String CREATE_article_TABLE = "CREATE TABLE " + TABLE_ARTICLE + "("
				+ ArticleData.PRIMARY_ID + " INTEGER PRIMARY KEY autoincrement"
				+ ", " + ArticleData.ARTICLE_ID + " TEXT"
				+ ", " + ArticleData.ARTICLE_TITLE + " TEXT"
				+ ","	+ ArticleData.ARTICLE_DESCRIPTION + " TEXT" + ","	+ ArticleData.ARTICLE_URL + " TEXT" + ", "
				+ ArticleData.ARTICLE_IMG_URL + " TEXT"+ ", "
				+ ArticleData.ARTICLE_AUTHOR + " TEXT"+ ", "
				+ ArticleData.ARTICLE_PUBLISHED + " TEXT)";

		db.execSQL(CREATE_article_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARTICLE);

		// Create tables again
		onCreate(db);
	}

	/*
	 * INSERT Article Data ,return long type value stored ArticleId
	 */
	public long insertArticle(Articles articles) {
		// Open connection to write data
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ArticleData.ARTICLE_ID, articles.article_id);
		values.put(ArticleData.ARTICLE_TITLE, articles.title);
		values.put(ArticleData.ARTICLE_DESCRIPTION, articles.description);
		values.put(ArticleData.ARTICLE_URL, articles.url);
		values.put(ArticleData.ARTICLE_IMG_URL, articles.image_url);
		values.put(ArticleData.ARTICLE_AUTHOR, articles.author);
		values.put(ArticleData.ARTICLE_PUBLISHED, articles.published);

		// Returns the new row's _id, or -1 if the insert failed.
		long rowId = db.insert(TABLE_ARTICLE, null, values);
		// The broadcast is sent even when the insert returned -1.
		doBroadCastEvent();
		return rowId;
	}

	/*
	 * Return all favourites Articles
	 */
	public List<Articles> getAllfavouritesArticles() {
		List<Articles> articlesList = new ArrayList<Articles>();
		String selectQuery = "SELECT  * FROM " + TABLE_ARTICLE;

		// To get database instance to read
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			// Only reached when moveToFirst found a row, so an empty table yields an empty list,
			// never null.
			do {
				Articles articles = new Articles();
				articles.setTitle(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_TITLE)));
				articles.setDescription(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_DESCRIPTION)));
				articles.setUrl(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_URL)));
				articles.setArticle_id(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_ID)));
				articles.setImage_url(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_IMG_URL)));
				articles.setAuthor(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_AUTHOR)));
				articles.setPublished(c.getString(c
						.getColumnIndex(ArticleData.ARTICLE_PUBLISHED)));

				// Adding article to list
				articlesList.add(articles);
			} while (c.moveToNext());
		}
		c.close();
		return articlesList;
	}

	/*
	 * Return Cursor of all favourites Articles Instead of get Data as Object
	 * Here is Direct Data fetching as Cursor Object
	 */
	public Cursor getAllfavouritesArticles(final String[] selectionArgs) {

		SQLiteDatabase sqldb = this.getReadableDatabase();

		String query = "SELECT * FROM " + TABLE_ARTICLE;

		// The caller owns this cursor and must close it.
		return sqldb.rawQuery(query, null);

	}

	/**
	 * Check the given Article is already favourite or not.
	 * 
	 * @param articleID
	 *            articleID
	 * @return boolean
	 */
	public boolean isFavouriteArticle(String articleID) {
		// To get database instance to read
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_ARTICLE
				+ " where articleID=?";

		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(articleID) });
		// True when at least one row has this articleID, so duplicates also count as favourite.
		boolean isFavArticle=false;
		if (c.moveToFirst()) {
			do {
				isFavArticle = true;
			} while (c.moveToNext());
		}
		if(c!=null && c.getCount()>0){
			isFavArticle=true;
		}
		c.close();
		return isFavArticle;
	}

	/**
	 * Delete favourite Articles
	 * 
	 * @param favouritesIDs
	 */
	public int deleteSelected(String[] favouritesIDs) {

		SQLiteDatabase sqldb = this.getReadableDatabase();
		// One placeholder per id, e.g. three ids give "?, ?, ?", so the array binds to them by
		// position.
		String input = TextUtils.join(", ",
				Collections.nCopies(favouritesIDs.length, "?"));
		String sqlArticleId = String.format("articleID IN  (%s)", input);
		int deletedCount = sqldb.delete(TABLE_ARTICLE, sqlArticleId, favouritesIDs);
		doBroadCastEvent();
		return deletedCount;

	}
	
	/**
	 * Delete selected favourite Articles
	 * 
	 * @param articleId
	 * @return int type or delete operation response
	 */
	public int deleteArticle(String articleId) {
		// open db in write mode.
		SQLiteDatabase sqldb = this.getWritableDatabase();
		// Removes every row with this articleID, duplicates included; returns how many rows went.
		int result = sqldb.delete(TABLE_ARTICLE, ArticleData.ARTICLE_ID + " = ?", new String[] { articleId });
		doBroadCastEvent();
		return result;
	}
	
	/**
	 * To send broadcast
	 */
	private void doBroadCastEvent() {
		// Receivers must filter on this exact action string, spelled as it stands.
		Intent broadcastIntent = new Intent(
				"com.mediasimply.datbasechange");
		MediaSimplyApp.getApplication().sendBroadcast(broadcastIntent);
	}
}
