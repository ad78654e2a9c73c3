/*
 * Robolectric tests for start-up and paging. The launcher intent runs Splash_Screen, which starts
 * FirstSelectOmkar and finishes. Offline, the splash starts home at once and nothing more after it
 * is destroyed. On the home pager's two pages, the turn is checked through each page's pivot and Y
 * rotation.
 */
package prisma.photo.sketch.cartoon.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The launcher intent leads through the splash to the two-page home. */
	@Test
	public void launcherStartsHomeWithTwoPages() {
		// setPackage keeps the launch within this app's package.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("prisma.photo.sketch.cartoon.photography");
		ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class, launch).setup();
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(FirstSelectOmkar.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		// Destroyed before home is built, as a device would do after the splash finishes.
		splash.destroy();

		FirstSelectOmkar home = Robolectric.buildActivity(FirstSelectOmkar.class, next).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.Omkar_pager_live);
		assertEquals(2, pager.getAdapter().getCount());
		View camera = home.findViewById(R.id.Omkar_imgCamera);
		assertNotNull(camera);
		// isShown needs the view and all its ancestors visible, so the camera button must be on
		// the page on screen.
		assertTrue(camera.isShown());
	}

	/** Offline, the splash that has already left starts nothing more when its last frame comes. */
	@Test
	public void offlineSplashStartsHomeOnce() throws Exception {
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionOmkarDetect reports offline.
		shadowOf(net).setActiveNetworkInfo(null);
		ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class).setup();
		// Offline, the splash starts home during setup itself.
		assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.destroy();
		Thread.sleep(4000); // frame 7 ticks at 3.5 s
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	/** Turning to page 2, the home page swings away about the edge it shares with page 2. */
	@Test
	public void pagesTurnAboutTheirSharedEdge() {
		FirstSelectOmkar home = Robolectric.buildActivity(FirstSelectOmkar.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.Omkar_pager_live);
		// Jumps straight to page 1 with no animation, so each page's transform is applied at its
		// final position.
		pager.setCurrentItem(1, false);
		View first = home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.Omkar_pager_live + ":0").getView();
		View second = home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.Omkar_pager_live + ":1").getView();
		assertTrue(first.getWidth() > 0);
		// The home page pivots on its right edge, the edge it shares with page 2, and is turned a
		// full -90 degrees away.
		assertEquals(first.getWidth(), first.getPivotX(), 0);
		assertEquals(-90, first.getRotationY(), 0);
		// The page now shown pivots at its left edge and stays flat.
		assertEquals(0, second.getPivotX(), 0);
		assertEquals(0, second.getRotationY(), 0);
	}
}
