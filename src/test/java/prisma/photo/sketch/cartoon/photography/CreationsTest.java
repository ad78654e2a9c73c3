/*
 * Robolectric tests for saved creations. PNGs written into PaperArtist under external storage feed
 * CreationsGallery, whose titles, empty warning and item clicks are checked. CreationScreen's
 * delete dialog and share intent are driven directly. Each test writes its files before building
 * the activities, so the first listing already includes them.
 */
package prisma.photo.sketch.cartoon.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

	/**
	 * A 24×16 cyan PNG; the width 24 is what gridItemOpensCreation reads back from the shown
	 * image.
	 */
	private static File creation(String name) throws Exception {
		return HomeTest.writePng(new File(Environment.getExternalStorageDirectory(), "PaperArtist/" + name),
				24, 16, Color.CYAN);
	}

	private static GridView grid(CreationsGallery gallery) {
		return (GridView) gallery.findViewById(R.id.Omkar_gridView);
	}

	/**
	 * CreationScreen takes its file from the "imgPath" extra, the same key the gallery's click
	 * sends.
	 */
	private static CreationScreen open(File file) {
		Intent show = new Intent().putExtra("imgPath", file.getPath());
		return Robolectric.buildActivity(CreationScreen.class, show).setup().get();
	}

	/**
	 * onDelete(null) raises the confirmation dialog. Idling the main looper after the click lets
	 * posted work such as the toast and finish run before the asserts.
	 */
	private static void answerDelete(CreationScreen screen, int button) {
		screen.onDelete(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Titles from the time stamp; a name without one keeps it raw. */
	@Test
	public void galleryTitlesByTimeStamp() throws Exception {
		// The fourteen digits after "Paper_" are read as yyyyMMddHHmmss and shown as month, day
		// and 12-hour time, giving the first asserted title.
		creation("Paper_20261215093000.png");
		// With no stamp to parse, the title is the name without "Paper_" and ".png", here
		// "sketch".
		creation("Paper_sketch.png");
		CreationsGallery gallery = Robolectric.buildActivity(CreationsGallery.class).setup().get();
		GridView grid = grid(gallery);
		assertEquals(View.GONE, gallery.findViewById(R.id.Omkar_textWarn).getVisibility());
		// Collected into a set because the order of the grid's items is not asserted.
		HashSet<String> titles = new HashSet<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			titles.add(((ImageItem) grid.getAdapter().getItem(i)).getTitle());
		assertEquals(new HashSet<String>(Arrays.asList("Dec 15 09:30 AM", "sketch")), titles);
	}

	/** No creations: the grid hides and the warning shows. */
	@Test
	public void emptyGalleryShowsWarning() {
		CreationsGallery gallery = Robolectric.buildActivity(CreationsGallery.class).setup().get();
		assertEquals(View.GONE, grid(gallery).getVisibility());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.Omkar_textWarn).getVisibility());
	}

	@Test
	public void gridItemOpensCreation() throws Exception {
		File file = creation("Paper_20261215093000.png");
		CreationsGallery gallery = Robolectric.buildActivity(CreationsGallery.class).setup().get();
		// Only one creation exists, so position 0 is that file; the view argument is not needed
		// for the click.
		grid(gallery).performItemClick(null, 0, 0);
		Intent show = shadowOf(gallery).getNextStartedActivity();
		assertEquals(file.getAbsolutePath(), show.getStringExtra("imgPath"));

		// The intent the gallery started is replayed to launch CreationScreen, and a width of 24
		// shows the written file was decoded.
		CreationScreen screen = Robolectric.buildActivity(CreationScreen.class, show).setup().get();
		ImageView image = (ImageView) screen.findViewById(R.id.Omkar_imageview_showimage);
		assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	/** "No" keeps the file; "Yes" deletes it, closes, and the grid drops it. */
	@Test
	public void deleteAsksThenRemovesCreation() throws Exception {
		File file = creation("Paper_20261215093000.png");
		// Kept as a controller so the gallery can be paused and resumed after the delete.
		ActivityController<CreationsGallery> gallery = Robolectric.buildActivity(CreationsGallery.class).setup();
		CreationScreen screen = open(file);

		// The negative button must leave both the file and the screen in place.
		answerDelete(screen, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(file.exists());
		assertFalse(screen.isFinishing());

		answerDelete(screen, AlertDialog.BUTTON_POSITIVE);
		assertFalse(file.exists());
		assertEquals("Erased Photo Deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// The resume makes the gallery list the folder again; with the only file gone the grid
		// hides and the warning shows.
		gallery.pause().resume();
		assertEquals(View.GONE, grid(gallery.get()).getVisibility());
		assertEquals(View.VISIBLE, gallery.get().findViewById(R.id.Omkar_textWarn).getVisibility());
	}

	@Test
	public void shareSendsCreationAsPng() throws Exception {
		File file = creation("Paper_20261215093000.png");
		CreationScreen screen = open(file);
		// The share is wrapped in a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT.
		screen.onShare(null);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
