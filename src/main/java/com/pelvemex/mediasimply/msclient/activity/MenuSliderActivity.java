/*
 * Builds a screen shell with a logo in the action bar, a left drawer of content categories and a
 * right drawer of settings actions, and hosts subclass layouts in a frame between the drawers.
 * onCreate installs the slider layout, sets up the action bar and right menu, and binds an empty
 * category list to the left drawer; loadCategoryMenu fills that list later, from any thread.
 * Subclasses must call setContentView after super.onCreate, because the override writes into the
 * content frame that onCreate looks up. Drawer row clicks map positions to activity launches or to
 * share, mail and store intents, and the action bar buttons toggle the drawers, closing the
 * opposite one on open.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.HomeMenuAdapter;
import com.pelvemex.mediasimply.msclient.activity.adapter.IMenu;
import com.pelvemex.mediasimply.msclient.activity.adapter.MenuAdapter;
import com.pelvemex.mediasimply.msclient.activity.adapter.MenuHeaderItem;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.Category;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MenuSliderActivity extends BaseActivity
{
	private FrameLayout			mMainContent;
	private ListView			mLeftDrawer;
	private ListView			mRightDrawer;

	protected DrawerLayout		mDrawerLayout;
	protected ActionBar			mActionBar;
	private HomeMenuAdapter		menuCategoryAdapter;
	/**
	 * Display options from Util, used only when the header logo is loaded from a URL.
	 */
	private DisplayImageOptions	options;
	/**
	 * Backing list shared with the left drawer adapter; loadCategoryMenu rebuilds it in place, so
	 * the adapter keeps the same list object.
	 */
	private ArrayList<Category>	categoryList;
	/**
	 * Stays null unless the app metadata supplies a logo URL, in which case the bundled launcher
	 * icon is not used.
	 */
	private String logo_url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The superclass version is called directly because this class overrides setContentView to
		// inflate into the content frame, which does not exist yet.
		super.setContentView(R.layout.menu_slider);
		options = Util.getDisplayOptions();
		if (MediaSimplyApp.mMetaDataInfo != null && MediaSimplyApp.mMetaDataInfo.logo_url != null)
		{
			logo_url = MediaSimplyApp.mMetaDataInfo.logo_url;
		}
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(234, 39, 94)));
		mActionBar.setDisplayShowCustomEnabled(true);
		// AppCompat's bar makes only the up button clickable: it carries the menu icon.
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setIcon(R.drawable.menu_ic);
		mActionBar.setHomeAsUpIndicator(R.drawable.menu_ic);
		mActionBar.setDisplayShowTitleEnabled(false);

		// The logo is loaded asynchronously from the metadata URL when there is one, otherwise the
		// bundled launcher icon is shown.
		View actionBarHeader = LayoutInflater.from(this).inflate(R.layout.action_bar_imageview, null, false);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
		ImageView headerLogo = (ImageView) actionBarHeader.findViewById(R.id.title_image);
		if (logo_url != null)
		{
			MediaSimplyApp.imageLoader.displayImage(logo_url, headerLogo, options);
		} else
		{
			headerLogo.setImageResource(R.drawable.ic_launcher);
		}
		mActionBar.setCustomView(actionBarHeader, params);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mMainContent = (FrameLayout) findViewById(R.id.content_frame);

		mLeftDrawer = (ListView) findViewById(R.id.left_drawer);
		mRightDrawer = (ListView) findViewById(R.id.right_drawer);
		// Both drawers start closed whatever state the layout restored.
		mDrawerLayout.closeDrawers();

		setDrawerRightMenuList();

		// The left drawer starts empty; it gets rows only after loadCategoryMenu runs, and until
		// then onOptionsItemSelected ignores the action bar buttons.
		categoryList = new ArrayList<Category>();

		menuCategoryAdapter = new HomeMenuAdapter(this, 0, categoryList);
		mLeftDrawer.setAdapter(menuCategoryAdapter);

		mLeftDrawer.setOnItemClickListener(onLeftMenuSelection);
		mRightDrawer.setOnItemClickListener(onRightMenuSelection);
	}

	// Subclass layouts are inflated into the content frame between the drawers
	@Override
	public void setContentView(int layoutResID)
	{
		// Must run after onCreate, since mMainContent is only assigned there; an earlier call
		// would hit a null frame. Each call replaces whatever layout the frame held before.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		mMainContent.removeAllViews();
		mMainContent.addView(view);
	}

	private AdapterView.OnItemClickListener	onLeftMenuSelection		= new AdapterView.OnItemClickListener()
														{
															@Override
															public void onItemClick(AdapterView<?> parent, View view, int position, long id)
															{
																// The drawer is closed before launching, so it is
																// already shut if the user comes back to this
																// screen.
																mDrawerLayout.closeDrawer(mLeftDrawer);
																Intent launcherIntent = new Intent();
																Category category = null;
																// Home is the first row, Photos and Videos the last two, whatever the number of categories
																switch (position == 0 ? 0 : position - categoryList.size())
																{
																case 0:
																	launcherIntent.setClass(MenuSliderActivity.this, MediaSimplyHomeActivity.class);
																	startActivity(launcherIntent);
																	// Finishing this screen after starting the home
																	// screen keeps it off the back stack.
																	finish();
																	break;
																case -2:
																	launcherIntent.setClass(MenuSliderActivity.this, PhotosListActivity.class);
																	// Photos and Videos open only when a network is
																	// available; otherwise a toast is shown and nothing
																	// is launched.
																	if (!new MediaSimplyConstants().isNetworkAvailable(MenuSliderActivity.this))
																	{
																		Toast.makeText(MenuSliderActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
																	} else
																	{
														                launcherIntent
														                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
																		startActivity(launcherIntent);
																	}
																	break;
																case -1:
																	launcherIntent.setClass(MenuSliderActivity.this, VideosListActivity.class);
																	if (!new MediaSimplyConstants().isNetworkAvailable(MenuSliderActivity.this))
																	{
																		Toast.makeText(MenuSliderActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
																	} else
																	{
																		startActivity(launcherIntent);
																	}
																	break;
																default:
																	// In the default branch position indexes
																	// categoryList directly, because Home sits at index
																	// 0 just as it does in the adapter.
																	category = categoryList.get(position);
																	if (category != null)
																	{
																		launcherIntent.setClass(MenuSliderActivity.this, NewsHighLightsActivity.class);
																		launcherIntent.putExtra("com.mediasimply.data.Category", category);
																		startActivity(launcherIntent);
																	}
																	break;
																}
															}
														};
	private AdapterView.OnItemClickListener	onRightMenuSelection	= new AdapterView.OnItemClickListener()
														{
															@Override
															public void onItemClick(AdapterView<?> parent, View view, int position, long id)
															{
																mDrawerLayout.closeDrawer(mRightDrawer);
																Intent launcherIntent = new Intent();

																// Positions follow the order of items added in
																// setDrawerRightMenuList: 0 is the header and falls
																// to default, and 1 to 7 are Favourites through
																// Privacy policy. Reordering that list requires
																// updating these cases.
																switch (position)
																{
																case 1:
																	launcherIntent.setClass(MenuSliderActivity.this, ArticleBookMarkActivity.class);
																	startActivity(launcherIntent);
																	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
																	break;
																case 2:
																	shareAppIntent();
																	break;
																case 3:
																	sendFeedbackMail();
																	break;
																case 4:
																	launchMarket();
																	break;
																case 5:
																	// All three info pages open the same activity and
																	// differ only in the string passed under this key.
																	launcherIntent.putExtra("app_version", getString(R.string.about_us));
																	launcherIntent.setClass(MenuSliderActivity.this, NewsVersionActivity.class);
																	startActivity(launcherIntent);
																	break;
																case 6:
																	launcherIntent.putExtra("app_version", getString(R.string.terms_of_use));
																	launcherIntent.setClass(MenuSliderActivity.this, NewsVersionActivity.class);
																	startActivity(launcherIntent);
																	break;
																case 7:
																	launcherIntent.putExtra("app_version", getString(R.string.privacy_policy));
																	launcherIntent.setClass(MenuSliderActivity.this, NewsVersionActivity.class);
																	startActivity(launcherIntent);
																	break;
																default:
																	break;
																}
															}
														};

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.action_bar_home, menu);
		return true;
	}

	/*
	 * Activity related events
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// While the category list is empty the action bar buttons are consumed here without
		// opening either drawer.
		if (mLeftDrawer.getAdapter().getCount() == 0)
		{
			return true;
		}
		switch (item.getItemId())
		{
		case R.id.actionBarRightDrawer:
			if (mDrawerLayout.isDrawerOpen(mRightDrawer))
			{
				// Close Right Drawer:
				mDrawerLayout.closeDrawer(mRightDrawer);
			} else
			{
				// Open Right Drawer:
				mDrawerLayout.openDrawer(mRightDrawer);
				mDrawerLayout.closeDrawer(mLeftDrawer);
			}
			break;
		// Every item other than the right drawer button lands here, including the home-as-up menu
		// icon, so each of them toggles the left drawer.
		default:
			if (mDrawerLayout.isDrawerOpen(mLeftDrawer))
			{
				// Close Left Drawer:
				mDrawerLayout.closeDrawer(mLeftDrawer);
			} else
			{
				// Open Left Drawer:
				mDrawerLayout.openDrawer(mLeftDrawer);
				mDrawerLayout.closeDrawer(mRightDrawer);
			}
			break;
		}
		// Reached after either branch, so the superclass still sees the item once the drawers have
		// been toggled.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	public void loadCategoryMenu(final Category[] categories)
	{
		// Posted to the UI thread so callers on background threads can hand over categories; the
		// list and adapter notification change only on that thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A null array leaves the current list and menu unchanged.
				if (categories != null)
				{
					categoryList.clear();
					categoryList.add(new Category("Home", null));
					for (Category detail : categories)
					{
						// Each entry is copied into a new Category carrying name, image URL, id
						// and articles, so the menu holds its own objects rather than the caller's
						// array elements.
						Category category = new Category(detail.name, detail.image_url);
						category.id = detail.id;
						category.articles = detail.articles;
						categoryList.add(category);
					}
					// Photos and Videos must stay the last two rows, because onLeftMenuSelection
					// finds them by their offset from the list size.
					categoryList.add(new Category("Photos", null));
					categoryList.add(new Category("Videos", null));
					menuCategoryAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void setDrawerRightMenuList()
	{
		ArrayList<IMenu> items = new ArrayList<IMenu>();

		// The header takes position 0, which is why the right drawer click handler starts at 1.
		items.add(new MenuHeaderItem(getResources().getString(R.string.action_settings)));

		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.read_later_normal, "Favourites"));
		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.share_app, "Share this app"));
		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.feedback, "Send feedback"));
		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.rate, "Rate this app"));
		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.aboutus, "About us"));
		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.terms, "Terms of use"));
		items.add(new com.pelvemex.mediasimply.msclient.activity.adapter.MenuItem(R.drawable.privacy, "Privacy policy"));

		MenuAdapter adapter = new MenuAdapter(this, items);
		mRightDrawer.setAdapter(adapter);
	}

	/**
	 * Share App
	 */
	protected void shareAppIntent()
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBodyText = "Filmy Filmy is a great application";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
		// A chooser is shown so the user picks the sharing app each time.
		startActivity(Intent.createChooser(sharingIntent, ""));
	}

	@Override
	public void onBackPressed()
	{
		// The right drawer is checked first; back closes one open drawer per press and finishes
		// the activity only when neither is open.
		if (mDrawerLayout.isDrawerOpen(mRightDrawer))
		{
			// Close Right Drawer:
			mDrawerLayout.closeDrawer(mRightDrawer);
		} else if (mDrawerLayout.isDrawerOpen(mLeftDrawer))
		{
			// Close Left Drawer:
			mDrawerLayout.closeDrawer(mLeftDrawer);
		} else
		{
			finish();
		}

	}

	/**
	 * Launch play store app MediaSimply App
	 */
	private void launchMarket()
	{
		// The market: URI is built from this app's own package name, so the store opens this app's
		// listing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e)
		{
			// Without a store app the tap is only logged and the user sees no feedback.
			Logger.debug("Unable to find play store  app");
		}
	}

	/**
	 * Open mail option for user Feedback
	 */
	private void sendFeedbackMail()
	{

		// The subject and recipient go in as extras for the mail app picked to handle the send.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@app.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack About FilmyFilmy");
		startActivity(emailIntent);
	}
}
