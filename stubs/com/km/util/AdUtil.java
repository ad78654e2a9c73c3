/*
 * Stand-in for the ad service's helper, which is not part of this project: the app's calls run
 * and no ad is loaded or shown.
 */
package com.km.util;

import android.content.Context;
import android.view.View;

public class AdUtil
{
	public static void adsConfig(Context context)
	{
	}

	public static void mainBanner(Context context, View adContainer)
	{
	}

	public static void mainInterstial(Context context)
	{
	}
}
