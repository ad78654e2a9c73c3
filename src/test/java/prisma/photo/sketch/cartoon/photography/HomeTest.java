/*
 * Robolectric tests for the home page FirstSelectOmkar: its share button, the camera and
 * gallery-pick buttons, and HomeFragment's static bmp, which both photo paths fill before starting
 * FrameSelector. A fake media provider answers the call the camera button makes with the capture
 * file's path. writePng writes real image files and is shared with the other test classes. Every
 * test starts from a null bmp.
 */
package prisma.photo.sketch.cartoon.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The device's media provider: it scans the camera intent's file and names it by a content Uri. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so the test can read the arg of the last call after the activity made it.
		 */
		static String scanned;
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			// Answers with a content Uri of id 1 under EXTERNAL_CONTENT_URI, placed under
			// MediaStore.EXTRA_URI.
			out.putParcelable(MediaStore.EXTRA_URI, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private FirstSelectOmkar home;

	@Before
	public void startHome() {
		// bmp is static and outlives an activity, so it is cleared first; otherwise a bitmap left
		// by an earlier test would defeat the null checks.
		HomeFragment.bmp = null;
		home = Robolectric.buildActivity(FirstSelectOmkar.class).setup().get();
	}

	/**
	 * Fills a bitmap of the given size with one colour and writes it as PNG, whose output ignores
	 * the quality argument. The parent folders are made first because FileOutputStream cannot
	 * create them.
	 */
	static File writePng(File file, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/**
	 * Each call consumes one started intent and gives its class name, or null when none is
	 * waiting.
	 */
	private String nextStarted() {
		Intent next = shadowOf(home).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void shareSendsAppNameAndRateLink() {
		// Omkar_imgFace is the button that sends the share text.
		home.findViewById(R.id.Omkar_imgFace).performClick();
		Intent sent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(home.getString(R.string.Omkar_app_name)));
		assertTrue(text.contains(home.getString(R.string.Omkar_ratelink)));
	}

	/** The camera's photo is halved as a whole and FrameSelector opens; a cancelled capture opens nothing. */
	@Test
	public void cameraPhotoOpensFrameSelector() {
		// Registered before the click, so the camera button's call to the MediaStore authority
		// reaches this fake.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		home.findViewById(R.id.Omkar_imgCamera).performClick();
		Intent camera = shadowOf(home).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File output = new File(Environment.getExternalStorageDirectory(), "drawonphoto/image.png");
		assertEquals(output.getPath(), MediaProvider.scanned);
		// No file is written here; the hint makes the shadow decoder report 120×80 for that Uri.
		ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(output), 120, 80);

		// A successful capture is halved: 120/2 = 60 wide and 80/2 = 40 high.
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(60, HomeFragment.bmp.getWidth());
		assertEquals(40, HomeFragment.bmp.getHeight());
		assertEquals(FrameSelector.class.getName(), nextStarted());

		// A second, cancelled capture must leave bmp null even after the earlier photo, and start
		// nothing.
		home.findViewById(R.id.Omkar_imgCamera).performClick();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(HomeFragment.bmp);
		assertNull(nextStarted());
	}

	/** The camera path's resize keeps the whole photo, not its top-left quarter. */
	@Test
	public void resizeKeepsWholeImage() {
		// 40×20 red with the bottom-right quarter, x 20 to 39 and y 10 to 19, blue.
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		for (int x = 20; x < 40; x++)
			for (int y = 10; y < 20; y++)
				photo.setPixel(x, y, Color.BLUE);
		// Halving to 20×10 maps (2, 2) to about (4, 4), which is red, and (17, 8) to about (34,
		// 16), which is blue; a crop of the top-left quarter would give red at both.
		Bitmap half = HomeFragment.getResizedBitmap(photo, 20, 10);
		assertEquals(20, half.getWidth());
		assertEquals(Color.RED, half.getPixel(2, 2));
		assertEquals(Color.BLUE, half.getPixel(17, 8));
	}

	/** The picked photo opens FrameSelector; a pick that returns no data opens nothing. */
	@Test
	public void galleryPickOpensFrameSelector() throws Exception {
		home.findViewById(R.id.Omkar_imgGallery).performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A cancelled pick returns no data and must leave bmp null with nothing started.
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(HomeFragment.bmp);
		assertNull(nextStarted());

		// A real 64×48 green file; unlike the camera path, the picked photo keeps its full width
		// of 64.
		File photo = writePng(new File(home.getCacheDir(), "picked.png"), 64, 48, Color.GREEN);
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(64, HomeFragment.bmp.getWidth());
		assertEquals(Color.GREEN, HomeFragment.bmp.getPixel(10, 10));
		assertEquals(FrameSelector.class.getName(), nextStarted());
	}
}
