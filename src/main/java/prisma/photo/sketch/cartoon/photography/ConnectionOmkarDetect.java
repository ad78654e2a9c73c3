/*
 * Asks the system ConnectivityManager, through the given Context, whether the device has an active
 * network that is connected.
 */
package prisma.photo.sketch.cartoon.photography;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells Splash_Screen whether the device is online.
 */
public class ConnectionOmkarDetect
{
	private Context context;

	public ConnectionOmkarDetect(Context context)
	{
		this.context = context;
	}

	// True when ConnectivityManager has a connected network.
	public boolean isConnectingToInternet()
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, so that case counts as
		// offline, as does a network that is only connecting.
		return info != null && info.isConnected();
	}
}
