/*
 * Robolectric tests for the sketch path. HomeFragment.bmp feeds FrameSelector, and a frame choice
 * starts PhotoScreen, which builds the sketch off the main thread and shows it. PhotoScreen can
 * also switch the stroke colour and save a PNG into PaperArtist, which CreationsGallery then
 * titles. The helpers poll the main looper until Omkar_changeColor is visible, which the tests
 * take as the sign a sketch is shown.
 */
package prisma.photo.sketch.cartoon.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SketchTest {

	/**
	 * As on a device, scaling a decoded (immutable) bitmap to its own size hands back that bitmap;
	 * the default graphics mode makes a copy.
	 */
	@Implements(Bitmap.class)
	public static class DeviceScaling extends ShadowLegacyBitmap {
		/**
		 * A scale to the source's own size returns the source object; any other size goes to the
		 * default shadow.
		 */
		@Implementation
		protected static Bitmap createScaledBitmap(Bitmap src, int width, int height, boolean filter) {
			if (width == src.getWidth() && height == src.getHeight())
				return src;
			return ShadowLegacyBitmap.createScaledBitmap(src, width, height, filter);
		}
	}

	/**
	 * Expected wherever the photo is flat, since every sketch here uses frame 1.
	 */
	private static final int FRAME = 0xFFDDEEFF; // paper1's colour

	/** A white photo with a red square from 10 to 29, edges at 10 and 29. */
	private static Bitmap photo(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		for (int x = 10; x < 30; x++)
			for (int y = 10; y < 30; y++)
				photo.setPixel(x, y, Color.RED);
		return photo;
	}

	/** Runs the app from frame choice to the finished sketch of the photo. */
	private static PhotoScreen sketch(Bitmap photo) throws Exception {
		// Set directly, skipping the home page that fills it in the app.
		HomeFragment.bmp = photo;
		FrameSelector selector = Robolectric.buildActivity(FrameSelector.class).setup().get();
		// Frame 1 is paper1, whose colour FRAME expects.
		selector.onFrame1(null);
		Intent next = shadowOf(selector).getNextStartedActivity();
		// Launched with the intent FrameSelector started, so PhotoScreen gets whatever it was
		// sent.
		PhotoScreen screen = Robolectric.buildActivity(PhotoScreen.class, next).setup().get();
		awaitSketch(screen);
		return screen;
	}

	/** PhotoScreen works on its own thread and posts what it shows to the main looper. */
	private static void idleUntil(BooleanSupplier done) throws Exception {
		// At most 1000 rounds of 10 ms, about ten seconds. On timeout it returns quietly, so
		// callers assert after it.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void awaitSketch(PhotoScreen screen) throws Exception {
		final View button = screen.findViewById(R.id.Omkar_changeColor);
		idleUntil(() -> button.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	/**
	 * The result view must hold a BitmapDrawable, or the cast fails.
	 */
	private static Bitmap shown(PhotoScreen screen) {
		ImageView result = (ImageView) screen.findViewById(R.id.Omkar_resultBMP);
		return ((BitmapDrawable) result.getDrawable()).getBitmap();
	}

	@Test
	public void frameChoiceOpensPhotoScreen() {
		FrameSelector selector = Robolectric.buildActivity(FrameSelector.class).setup().get();
		// Frame 3 must be stored in the static frameSelected before PhotoScreen is started.
		selector.onFrame3(null);
		assertEquals(R.drawable.paper3, FrameSelector.frameSelected);
		assertEquals(PhotoScreen.class.getName(),
				shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
	}

	/** Grey strokes on the photo's edges, the frame elsewhere. */
	@Test
	public void sketchDrawsEdgesOverFrame() throws Exception {
		// The sketch keeps the photo's width of 40. At row 20, x 10 and x 29 are the square's left
		// and right edges, while x 20 inside it and x 4 outside are flat and show the frame.
		Bitmap sketch = shown(sketch(photo(40, 40)));
		assertEquals(40, sketch.getWidth());
		assertEquals(Color.BLACK, sketch.getPixel(10, 20));
		assertEquals(Color.BLACK, sketch.getPixel(29, 20));
		assertEquals(FRAME, sketch.getPixel(20, 20));
		assertEquals(FRAME, sketch.getPixel(4, 20));
	}

	/** A photo of the frame's own size still gets its sketch. */
	@Test
	@Config(shadows = DeviceScaling.class)
	public void sketchOfFrameSizedPhotoSurvives() throws Exception {
		// Under DeviceScaling the 60×80 photo scales to the same object, so this checks that the
		// shown sketch is still usable when the source and the scaled bitmap are one.
		Bitmap sketch = shown(sketch(photo(60, 80)));
		assertFalse(sketch.isRecycled());
		assertEquals(Color.BLACK, sketch.getPixel(10, 20));
		// (40, 60) lies outside the square, which ends at 29, so it shows the frame.
		assertEquals(FRAME, sketch.getPixel(40, 60));
	}

	/** Colour strokes, then grey again, the button's words following. */
	@Test
	public void colorToggleSwitchesStrokes() throws Exception {
		PhotoScreen screen = sketch(photo(40, 40));
		Button toggle = (Button) screen.findViewById(R.id.Omkar_changeColor);
		// In colour mode an edge pixel takes the photo's red, and the button then names the mode
		// the next tap gives.
		toggle.performClick();
		awaitSketch(screen);
		assertEquals(Color.RED, shown(screen).getPixel(10, 20));
		assertEquals(FRAME, shown(screen).getPixel(20, 20));
		assertEquals("Black Pencil", toggle.getText().toString());

		toggle.performClick();
		awaitSketch(screen);
		assertEquals(Color.BLACK, shown(screen).getPixel(10, 20));
		assertEquals("Color Pencil", toggle.getText().toString());
	}

	/** The saved PNG is the sketch, and its name's time stamp becomes the grid's title. */
	@Test
	public void saveWritesStampedPng() throws Exception {
		PhotoScreen screen = sketch(photo(40, 40));
		// The result arrives from another thread, so the test waits for the toast before checking
		// it.
		screen.findViewById(R.id.Omkar_btnSave).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Paper Art saved."));

		// Exactly one file, named "Paper_" plus the fourteen-digit time stamp plus ".png".
		File[] saved = new File(Environment.getExternalStorageDirectory(), "PaperArtist").listFiles();
		assertEquals(1, saved.length);
		String name = saved[0].getName();
		assertTrue(name, name.matches("Paper_\\d{14}\\.png"));
		// The saved file holds the grey-stroke sketch, black at the square's left edge.
		assertEquals(Color.BLACK, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(10, 20));

		CreationsGallery gallery = Robolectric.buildActivity(CreationsGallery.class).setup().get();
		ImageItem item = (ImageItem) ((GridView) gallery.findViewById(R.id.Omkar_gridView)).getAdapter().getItem(0);
		assertNotNull(item);
		// substring(6, 20) skips the six characters of "Paper_" and takes the fourteen stamp
		// digits. Reformatted, they must equal the gallery's title.
		assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(
				new SimpleDateFormat("yyyyMMddHHmmss").parse(name.substring(6, 20))), item.getTitle());
	}

	/** A save that cannot open its file closes the progress dialog and says so. */
	@Test
	public void failedSaveSaysSo() throws Exception {
		PhotoScreen screen = sketch(photo(40, 40));
		// A plain file named PaperArtist leaves no folder to write into, so the save fails; the
		// assert checks the file was newly made.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "PaperArtist").createNewFile());
		screen.findViewById(R.id.Omkar_btnSave).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Photo cannot be saved at this time.", ShadowToast.getTextOfLatestToast());
		// After the failure the progress dialog must be closed, not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
