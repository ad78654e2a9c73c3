/*
 * Lets the user pick one of six paper backgrounds. Each onFrame handler passes its index to
 * setFrame, which stores the matching drawable id in the static frameSelected and then starts
 * PhotoScreen, so the choice is set before that screen opens. frameSelected stays -1 until a
 * choice is made.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.km.util.AdUtil;

public class FrameSelector extends Activity
{
	AdView adView = null;
	public static int frameSelected = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frameselector_omkar);
		

		System.out.println("~~~~~~~~~~~Frame Selector ma aav u hoooooo");


		AdUtil.mainBanner(this,findViewById(R.id.adView));
		AdUtil.mainInterstial(this);
	}

	public void onFrame0(View v)
	{
		setFrame(0);
	}

	public void onFrame1(View v)
	{
		setFrame(1);
	}

	public void onFrame2(View v)
	{
		setFrame(2);
	}

	public void onFrame3(View v)
	{
		setFrame(3);
	}

	public void onFrame4(View v)
	{
		setFrame(4);
	}

	public void onFrame5(View v)
	{
		setFrame(5);
	}


	public void setFrame(int frame)
	{
		// An index outside 0 to 5 leaves frameSelected unchanged, yet PhotoScreen is still
		// started.
		if (frame==0)
			frameSelected = R.drawable.om_paper0;
		else if (frame==1)
			frameSelected = R.drawable.paper1;
		else if (frame==2)
			frameSelected = R.drawable.paper2;
		else if (frame==3)
			frameSelected = R.drawable.paper3;
		else if (frame==4)
			frameSelected = R.drawable.paper4;
		else if (frame==5)
			frameSelected = R.drawable.paper5;

		startActivity(new Intent(FrameSelector.this,PhotoScreen.class));
	}

	public void onDestroy()
	{
		if(adView != null)
			adView.destroy();
		super.onDestroy();
	}
	@Override
	public void onPause()
	{

		if(adView != null)
			adView.pause();

		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(adView != null)
			adView.resume();
	}
}
