/*
 * Stand-in for the ad service's banner view, which is not part of this project: its life-cycle
 * calls do nothing.
 */
package com.google.android.gms.ads;

public class AdView
{
	/**
	 * Empty here; the real AdView destroys its ad.
	 */
	public void destroy()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}
}
