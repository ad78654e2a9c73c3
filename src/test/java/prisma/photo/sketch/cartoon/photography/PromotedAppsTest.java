/*
 * Robolectric tests for the promoted-apps lists held in DataHoler. The home page shows named round
 * icons from the setPelu list, HomeFragment's CircleTransform cuts them, and AddFragment's grid
 * shows the setround list. Each tap must start ACTION_VIEW with the entry's link. The lists are
 * static, so both are cleared after every test.
 */
package prisma.photo.sketch.cartoon.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

	/** Keeps the bitmap a BitmapShader paints, which the default graphics mode never draws. */
	@Implements(BitmapShader.class)
	public static class ShaderBitmap {
		/**
		 * Static, so the test can read the bitmap after CircleTransform built its shader.
		 */
		static Bitmap painted;

		@Implementation
		protected void __constructor__(Bitmap bitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
			// Takes the place of the real constructor, so the shader built in the test only
			// records its bitmap.
			painted = bitmap;
		}
	}

	@After
	public void clearFeed() {
		DataHoler.setPelu(null);
		DataHoler.setround(null);
	}

	/**
	 * Every entry gets its name, a market link built from the name, and the file Uri of one shared
	 * 30×20 magenta PNG.
	 */
	private ArrayList<HashMap<String, String>> feed(String... names) throws Exception {
		File icon = HomeTest.writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png"),
				30, 20, Color.MAGENTA);
		ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();
		for (String name : names) {
			HashMap<String, String> app = new HashMap<String, String>();
			app.put("appname", name);
			app.put("link", "market://details?id=" + name);
			app.put("image", Uri.fromFile(icon).toString());
			apps.add(app);
		}
		return apps;
	}

	/**
	 * Consumes the next started intent, checks it is ACTION_VIEW and returns its data Uri string.
	 */
	private static String link(FirstSelectOmkar home) {
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		return open.getDataString();
	}

	/** Named round icons on the home page, a tap opening the entry's link. */
	@Test
	public void homeTilesShowPromotedApps() throws Exception {
		// Set before the activity is built, because the pages read the lists when they are
		// created.
		DataHoler.setPelu(feed("first", "second"));
		FirstSelectOmkar home = Robolectric.buildActivity(FirstSelectOmkar.class).setup().get();
		assertEquals("first", ((TextView) home.findViewById(R.id.Omkar_Omkar_tv_add1)).getText().toString());
		assertEquals("second", ((TextView) home.findViewById(R.id.Omkar_Omkar_tv_add2)).getText().toString());

		ImageView icon = (ImageView) home.findViewById(R.id.Omkar_Omkar_img_add1);
		// Up to 200 rounds of a 10 ms real sleep plus 50 ms on the main looper's clock, stopping
		// once the icon has a drawable.
		for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
			// Picasso hands finished images on in batches, after a delay on the paused clock.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Width 20 is the 30×20 icon cut to its centred square: min(30, 20) = 20.
		assertEquals(20, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		home.findViewById(R.id.Omkar_Omkar_img_add2).performClick();
		assertEquals("market://details?id=second", link(home));
	}

	/** The circle icon is cut from the photo's centred square. */
	@Test
	@Config(shadows = ShaderBitmap.class)
	public void circleIconIsTheCentredSquare() {
		// CircleTransform is an inner class, so it needs a HomeFragment instance to be built.
		Bitmap icon = new HomeFragment().new CircleTransform()
				.transform(Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888));
		// A 30×10 source gives side min(30, 10) = 10, x offset (30 - 10) / 2 = 10 and y offset (10
		// - 10) / 2 = 0.
		assertEquals(10, icon.getWidth());
		assertEquals(10, shadowOf(ShaderBitmap.painted).getCreatedFromX());
		assertEquals(0, shadowOf(ShaderBitmap.painted).getCreatedFromY());
	}

	/** AddFragment's grid lists the entries, a tap opening the entry's link. */
	@Test
	public void morePageListsApps() throws Exception {
		DataHoler.setround(feed("one", "two"));
		FirstSelectOmkar home = Robolectric.buildActivity(FirstSelectOmkar.class).setup().get();
		// The pager's adapter tags its pages "android:switcher:<pager id>:<position>"; position 1
		// is AddFragment, whose view is the grid.
		GridView grid = (GridView) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.Omkar_pager_live + ":1").getView();
		assertEquals(2, grid.getAdapter().getCount());
		// Passing a null row makes the adapter inflate and bind a new one.
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("two", ((TextView) row.findViewById(R.id.Omkar_text)).getText().toString());

		// Position 1 is the "two" entry, so its link must be opened.
		grid.performItemClick(row, 1, 1);
		assertEquals("market://details?id=two", link(home));
	}
}
