/*
 * Shows a splash animation by swapping asset frames, then opens FirstSelectOmkar. A Timer thread
 * ticks every 500 ms and sends the frame index through a Handler, which loads that frame on the UI
 * thread and, from frame 7 on, decides whether to leave. onCreate also starts FirstSelectOmkar and
 * finishes right after scheduling the timer, and onDestroy cancels the timer.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.km.util.AdUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Splash_Screen extends Activity {

	ImageView splash;
	SharedPreferences ad;
	public static final String KEY_app = "app";
	public static final String KEY_image = "image";
	public static final String KEY_appname = "appname";
	public static final String KEY_link = "link";
	public static final String KEY_slide = "slide";
	public static final String KEY_full = "full";
	public static final String KEY_round = "round";
	public static final String KEY_pelupage = "pelupage";
	ArrayList<HashMap<String, String>> slide, full, round, pelu;

	/**
	 * At frame 7 or later, timerdone is set when asyncdone is false; asyncdone is cleared before
	 * leaving.
	 */
	public boolean timerdone, asyncdone;
	ConnectionOmkarDetect connection;

	/* Posts the current frame index to the handler, then advances it */
	private class TickClass extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's own thread, so view work is handed to the handler, with msg.what
			// carrying the frame number.
			handler.sendEmptyMessage(_index);
			_index++;
		}
	}

	private MyHandler handler;
	private int _index;
	private Timer _timer;

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {

				// When offline, frame 7 or later leaves without waiting for asyncdone.
				if (!connection.isConnectingToInternet()) {
					if (msg.what >= 7) {
						handler.removeCallbacksAndMessages(_timer);
						_timer.cancel();
						Intent i = new Intent(Splash_Screen.this,
								FirstSelectOmkar.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
					}
				}

				// Frame n loads the asset "splash" + n + ".png", so index 3 loads splash3.png; a
				// missing asset throws IOException, which is only logged.
				Bitmap bmp = BitmapFactory.decodeStream(getAssets().open(
						"splash" + msg.what + ".png"));

				splash.setImageBitmap(bmp);

				if (msg.what >= 7 && asyncdone) {

					asyncdone = false;
					handler.removeCallbacksAndMessages(_timer);
					_timer.cancel();
					Intent i = new Intent(Splash_Screen.this,
							FirstSelectOmkar.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				} else if (msg.what >= 7) {
					timerdone = true;
				}
			} catch (IOException e) {

				Log.v("Exception in Handler ", e.getMessage());

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_rocket_omkar);
		
		AdUtil.adsConfig(this);
		
		splash = (ImageView) findViewById(R.id.Omkar_Omkar_img_splash);
		ad = getSharedPreferences("ad", MODE_PRIVATE);
		connection = new ConnectionOmkarDetect(getApplicationContext());
		connection.isConnectingToInternet();

		// Created on the main thread, so handleMessage runs where the ImageView may be touched.
		handler = new MyHandler();

		_index = 0;
		_timer = new Timer();
		// With no delay and a 500 ms period, frame 7 is posted about 3.5 seconds after scheduling.
		_timer.schedule(new TickClass(), 0, 500);
		
		Intent i = new Intent(Splash_Screen.this,
				FirstSelectOmkar.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The splash leaves at once; no later tick may start FirstSelectOmkar again.
		_timer.cancel();
	}
}
