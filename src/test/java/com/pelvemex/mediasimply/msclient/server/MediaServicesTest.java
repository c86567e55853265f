/*
 * Exercises the four album services (photo and video lists and details) against a bare Activity.
 * The first test calls onServiceCompleted directly with replies whose second item is malformed,
 * and the second sends real requests to NetworkPortalStub's server. Listeners are dynamic proxies
 * that log each call's method name and arguments into calls. assertInvalidResponse checks the
 * latest AlertDialog, presses its positive button and clears the dialog record.
 */
package com.pelvemex.mediasimply.msclient.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumDetailVO;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.pelvemex.mediasimply.msclient.data.VideoAlbumVO;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.AppHost;
import stubs.NewsPortalStub;

@RunWith(RobolectricTestRunner.class)
public class MediaServicesTest
{
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private NewsPortalStub server;
	private Activity activity;

	@Before
	public void setUp()
	{
		server = AppHost.prepare();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// Replies parsed into the shared lists; a malformed item: "invalid response", earlier items kept, listener
	@Test
	public void malformedRepliesKeepWhatParsedAndWarn()
	{
		new PhotoAlbumService(activity, listener(PhotoServiceListner.class)).onServiceCompleted("{\"details\":{\"albums\":["
				+ "{\"album_id\":\"p1\",\"caption\":\"City\",\"description\":\"d\",\"url\":\"u\",\"thumb_url\":\"t.png\","
				+ "\"author\":\"a\",\"published_on\":\"p\"},{\"album_id\":\"p2\"}]}}", activity);
		// The second album holds only album_id, so the list is expected to keep just p1 with its
		// caption and thumbnail.
		PhotoAlbumVO album = MediaSimplyConstants.getPhotoArrayList().get(0);
		assertEquals("1 p1 City t.png", MediaSimplyConstants.getPhotoArrayList().size() + " " + album.getAlbum_album_id()
				+ " " + album.getAlbum_caption() + " " + album.getAlbum_thumb_url());
		assertInvalidResponse();
		new PhotoDetailService(activity, listener(PhotoDetailServiceListner.class), "p1").onServiceCompleted(
				"{\"details\":{\"photos\":[{\"image_url\":\"i.png\",\"thumb_url\":\"t\",\"caption\":\"c\"},{}]}}", activity);
		PhotoAlbumDetailVO photo = MediaSimplyConstants.getPhotoArrayDetailList().get(0);
		assertEquals("1 i.png c", MediaSimplyConstants.getPhotoArrayDetailList().size() + " " + photo.getImage_url() + " "
				+ photo.getCaption());
		assertInvalidResponse();
		new VideoAlbumService(activity, listener(VideoServiceListner.class)).onServiceCompleted("{\"details\":{\"albums\":["
				+ "{\"album_id\":\"v1\",\"caption\":\"Cup\",\"description\":\"d\",\"thumb_url\":\"t.png\"},{}]}}", activity);
		VideoAlbumVO video = MediaSimplyConstants.getVideoArrayList().get(0);
		assertEquals("1 v1 Cup d t.png", MediaSimplyConstants.getVideoArrayList().size() + " " + video.getAlbum_id() + " "
				+ video.getCaption() + " " + video.getDescription() + " " + video.getThumb_url());
		assertInvalidResponse();
		// A details object with no video fields still brings up the dialog but no listener call,
		// which is why the final list names only three methods.
		new VideoAlbumDetailService(activity, listener(VideoDetailServiceListner.class), "v1").onServiceCompleted(
				"{\"details\":{}}", activity);
		assertInvalidResponse();
		assertEquals("[onPhotoServiceCompleted, onPhotoDetailServiceListnerCompleted, onVideoServiceCompleted]",
				calls.toString());
		assertFalse(activity.isFinishing());
	}

	// No reply (503, 404) reaches onServiceError; after one, OK on an "invalid response" closes the screen
	@Test
	public void noReplyReachesOnServiceError()
	{
		// While unavailable, the server answers every request with 503 and an empty body, so each
		// of the four services is expected to reach onServiceError.
		server.setAvailable(false);
		PhotoAlbumService photos = new PhotoAlbumService(activity, listener(PhotoServiceListner.class));
		photos.process(activity);
		new PhotoDetailService(activity, listener(PhotoDetailServiceListner.class), "p1").process(activity);
		new VideoAlbumService(activity, listener(VideoServiceListner.class)).process(activity);
		new VideoAlbumDetailService(activity, listener(VideoDetailServiceListner.class), "v1").process(activity);
		assertTrue(AppHost.runUntil(() -> calls.size() == 4));
		server.setAvailable(true);
		// With the server answering again, p9 and v9 are expected to get 404, which also counts as
		// no reply; the path counts below show that both requests reached the server.
		new PhotoDetailService(activity, listener(PhotoDetailServiceListner.class), "p9").process(activity);
		new VideoAlbumDetailService(activity, listener(VideoDetailServiceListner.class), "v9").process(activity);
		assertTrue(AppHost.runUntil(() -> calls.size() == 6));
		// The proxy logs onServiceError as its name plus its argument list, so all six entries
		// must begin with a first argument of 1.
		assertEquals(6, calls.stream().filter(call -> call.startsWith("onServiceError[1, ")).count());
		assertEquals(2, server.count("/h/p9/photo_album.json") + server.count("/h/v9/video_album.json"));

		// An empty object has no details, so the same dialog shows; after the earlier errors,
		// pressing OK is expected to finish the activity.
		photos.onServiceCompleted("{}", activity);
		assertInvalidResponse();
		assertTrue(activity.isFinishing());
	}

	private void assertInvalidResponse()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("News: Invalid response from the server.", shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// settle(0) idles the main looper at least once, so work posted by the click runs before
		// the dialogs are reset.
		AppHost.settle(0);
		ShadowAlertDialog.reset();
	}

	private <T> T listener(Class<T> type)
	{
		// Any method called on the proxy is logged, as "onServiceError[1, ...]" or as the bare
		// name when it has no arguments, and answered with null; the conditional only lets the
		// list add stand as the lambda's expression.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : Arrays.asList(args))) ? null : null));
	}
}
