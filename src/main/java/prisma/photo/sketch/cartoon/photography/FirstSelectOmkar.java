/*
 * Hosts a two-page ViewPager with a circle indicator and a cube-style page transition. Page 0 is a
 * HomeFragment and page 1 an AddFragment, each created with its 1-based page number. A nested
 * gesture listener opens a link from DataHoler's slide list on a single tap, choosing the entry by
 * Constant.poss.
 */
package prisma.photo.sketch.cartoon.photography;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class FirstSelectOmkar extends FragmentActivity
{
	private static final String TAG = "KM"; 

	PageIndicator mIndicatorOmkar;
	private ViewPager mViewPagerOmkar;
	public static int screenWidthOmkar;
	public static int screenHeightOmkar;
	public static Uri mUriSelectedImage = null;
	private Adapter_Add mAdapter;
	public static int modeSelectionOmkar = 0;
	public static int entryVar = 0;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	Context con;
	Timer timer;

	int i = 0;
	int page = 1;

	static int height = 0;
	static int width = 0;

	ArrayList<HashMap<String, String>> imageArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_page_omkar);

		con = this.getApplicationContext();

		mViewPagerOmkar 	= (ViewPager) findViewById(R.id.Omkar_pager_live);
		mViewPagerOmkar.setAdapter(new SectionsPagerAdapter()); 
		mViewPagerOmkar.setPageTransformer(true, new CubeOutTransformer());

		mIndicatorOmkar 	= (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicatorOmkar.setViewPager(mViewPagerOmkar);

	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter
	{
		public SectionsPagerAdapter()
		{
			// The adapter uses this activity's support fragment manager, so it can only be built
			// from an activity instance.
			super(getSupportFragmentManager());
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;

			// Only positions 0 and 1 are requested because getCount returns 2; any other position
			// would yield null.
			switch (position)
			{
			case 0:
				fragment =  HomeFragment.create(position+1);
				break;
			case 1:
				fragment =  AddFragment.create(position+1);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount()
		{
			// staticly set 2 pages
			return 2;
		}
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Intent i = new Intent(Intent.ACTION_VIEW);

			// A poss of 0 maps to index 4, otherwise to poss-1, so poss 3 reads entry 2; the slide
			// list needs five entries for the zero case.
			if (Constant.poss==0) {
				i.setData(Uri.parse(DataHoler.getSlide().get(4).get("link")));
			}
			else{
				i.setData(Uri.parse(DataHoler.getSlide().get(Constant.poss-1).get("link")));
			}
			startActivity(i);
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Returning true consumes every scroll so it is not handled further.
			return true;
		}



	}

	/**
	 * Pairs a page transformer class with its simple name, which toString returns for display.
	 */
	private static final class TransformerItem {

		final Class<? extends ViewPager.PageTransformer> clazz;
		final String title;

		public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
			this.clazz = clazz;
			title = clazz.getSimpleName();
		}	
		@Override
		public String toString() {
			return title;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}


}
