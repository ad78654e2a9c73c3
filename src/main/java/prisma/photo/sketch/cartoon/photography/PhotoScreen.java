/*
 * Turns the photo in HomeFragment.bmp into a pencil-style sketch, lays it over the frame chosen in
 * FrameSelector, shows it and can save it as a PNG. onCreate calls onEffect, which runs
 * detectEdges on a worker thread and posts the result to the UI through handler; onColor flips
 * between grey and colour strokes and reruns the effect. onSave writes the static resultBmp on
 * another thread and reports the outcome with a toast posted through the same handler.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.km.util.AdUtil;
import com.km.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoScreen extends Activity {

	private static final String TAG = "KM";
	public static Bitmap bmp = null;
	public static Bitmap resultBmp = null;
	private ImageView result = null;
	private Handler handler = null;
	private Button button = null;
	private boolean color = false;
	private ImageView saveView = null;

	private int edgeIt(int r, int g, int b)

	{
		// Weighted luminance; the weights sum to 0.989, so white (255, 255, 255) maps to 252.195,
		// truncated to 252.
		return (int) ((0.299 * r) + (0.58 * g) + (0.11 * b));
	}

	public Bitmap detectEdges(Bitmap myBitmap) {

		System.out.println("~~~~~~~~~~~~~~Detect Edges ~~~~~BITMAP~~~~~~~~in Photo Screen "+ myBitmap.getWidth());
		int w = myBitmap.getWidth();
		int h = myBitmap.getHeight();

		Bitmap bmpGrayscale = Bitmap.createBitmap(w, h, myBitmap.getConfig());
		int[] allpixels = new int[w * h];
		int[][] pixels = new int[w][h];
		myBitmap.getPixels(allpixels, 0, w, 0, 0, w, h);
		// The first pass keeps each pixel's RGB and forces alpha to fully opaque.
		int alpha = 0xFF << 24;
		// iterate through each row
		for (int i = 0; i < h; i++) {
			// and each column
			for (int j = 0; j < w; j++) {
				int grey = allpixels[(w * i) + j];
				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);
				grey = alpha | (red << 16) | (green << 8) | blue;
				allpixels[(w * i) + j] = grey;

			}
		}

		// One paint per grey level, so an edge strength indexes its colour directly.
		Paint[] paints = new Paint[256];
		for (int i = 0; i <= 255; i++) {
			Paint paint = new Paint();
			paint.setColor(Color.rgb(i, i, i));
			paints[i] = paint;
		}

		for (int i = 0; i < h; i++) {
			// and each column
			for (int j = 0; j < w; j++) {
				int grey = allpixels[(w * i) + j];

				int red = ((grey & 0x00FF0000) >>> 16);
				int green = ((allpixels[(w * i) + j] & 0x0000FF00) >>> 8);
				int blue = allpixels[(w * i) + j] & 0x000000FF;
				grey = edgeIt(red, green, blue);
				// Grey values are stored column-first as pixels[x][y] for the gradient pass.
				pixels[j][i] = grey;
			}

		}
		// Two 3x3 gradients: horzone subtracts row y-1 from row y+1 with weights 1, 2, 1, and
		// horztwo subtracts column x+1 from column x-1. A flat area gives 0, which maps to
		// paints[255] (white). A left column of 0 beside a right column of 200 gives |horztwo| =
		// 800, clamped to 255, which maps to paints[0] (black). The one-pixel border is skipped.
		for (int x = 1; x < w - 1; x++) {
			for (int y = 1; y < h - 1; y++) {
				int horzone = -pixels[x - 1][y - 1] + pixels[x - 1][y - 1 + 2]
						+ (-2 * pixels[x - 1 + 1][y - 1])
						+ (2 * pixels[x - 1 + 1][y - 1 + 2]) + -pixels[x - 1 + 2][y - 1]
						+ pixels[x - 1 + 2][y - 1  + 2];

				int horztwo = pixels[x - 1][y - 1] + (2 * pixels[x - 1][y - 1 + 1])
						+ pixels[x - 1][y  - 1+ 2]
						- pixels[x - 1 + 2][y- 1] - (2 * pixels[x - 1 + 2][y - 1 + 1])
						- pixels[x - 1 + 2][y - 1  + 2];

				// clamp keeps the sum in 0..255, so 255 minus it is always a valid index into
				// paints.
				Paint p = paints[255 - clamp(Math.abs(horzone)
						+ Math.abs(horztwo))];
				allpixels[(w * y) + x] = p.getColor();
				bmpGrayscale.setPixel(x, y, p.getColor());
			}
		}
		Bitmap bmpFrame = BitmapFactory.decodeResource(this.getResources(),
				FrameSelector.frameSelected);
		Bitmap bmpResult = Bitmap.createScaledBitmap(bmpFrame,
				bmpGrayscale.getWidth(), bmpGrayscale.getHeight(), true);
		// createScaledBitmap hands back the frame itself when it already has the photo's size, and a
		// decoded frame is immutable, so that case draws on a mutable copy.
		if (bmpResult == bmpFrame)
			bmpResult = bmpFrame.copy(bmpFrame.getConfig(), true);
		bmpFrame.recycle();
		// Pixels with any channel below 200 count as strokes and overwrite the frame, taking the
		// original photo colour in colour mode and the grey stroke otherwise; lighter pixels leave
		// the frame showing.
		for (int i = 0; i < bmpGrayscale.getWidth(); i++) {

			// and each column
			for (int j = 0; j < bmpGrayscale.getHeight(); j++) {
				int colorAtGrayScale = bmpGrayscale.getPixel(i, j);
				if (Color.red(colorAtGrayScale) < 200
						|| Color.blue(colorAtGrayScale) < 200
						|| Color.green(colorAtGrayScale) < 200) {
					if (color) {
						bmpResult.setPixel(i, j, myBitmap.getPixel(i, j));
					} else {
						bmpResult
								.setPixel(i, j, bmpGrayscale.getPixel(i, j));
					}
				}
			}
		}
		bmpGrayscale.recycle();
		return bmpResult;
	}

	/**
	 * Clamps to 0..255.
	 */
	private int clamp(int i) {
		return i < 0 ? 0 : (i > 255 ? 255 : i);
	}

	private File saveFile() throws IOException {

		// The full path is built from the external storage root, the path string resource and the
		// current name from FileUtil; mkdirs creates any missing parent directories.
		File file = new File(Environment.getExternalStorageDirectory()
				.toString()
				+ PhotoScreen.this.getString(R.string.Omkar_image_path)
				+ FileUtil.getCurrentImageName());
		file.getParentFile().mkdirs();
		FileOutputStream fo = new FileOutputStream(file);
		// PNG is lossless, so the quality argument has no effect on the output.
		PhotoScreen.resultBmp.compress(Bitmap.CompressFormat.PNG, 90, fo);
		fo.close();
		return file;
	}

	public void onColor(View view) {
		// Hiding both buttons prevents another toggle or a save while the effect reruns; only the
		// success post in onEffect shows them again.
		color = (color ? false : true);
		button.setVisibility(View.INVISIBLE);
		saveView.setVisibility(View.INVISIBLE);
		onEffect();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ghoster_omkar);

		AdUtil.mainBanner(this, findViewById(R.id.adView));
		AdUtil.mainInterstial(this);
		result = (ImageView) findViewById(R.id.Omkar_resultBMP);
		saveView = (ImageView) findViewById(R.id.Omkar_btnSave);
		button = (Button) findViewById(R.id.Omkar_changeColor);
		handler = new Handler();
		onEffect();

	}

	@SuppressWarnings("deprecation")
	public void onEffect() {
		final ProgressDialog dialog = ProgressDialog.show(this, "",
				"Creating Paper Art. Please Wait..", true);
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					System.out
							.println("~~~~~~~~~~~~~~~BMP IN PHOTO SCREEN In~~~~~~~~~~~~~~~~~"
									+ PhotoScreen.bmp);
					// Runs off the UI thread, so all view changes go through handler.post; if an
					// exception is thrown, only the dialog is dismissed and the buttons stay
					// hidden.
					PhotoScreen.bmp = detectEdges(HomeFragment.bmp);
					PhotoScreen.resultBmp = PhotoScreen.bmp;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (color) {
								button.setText("Black Pencil");
							} else {
								button.setText("Color Pencil");
							}
							button.setVisibility(View.VISIBLE);
							result.setImageBitmap(PhotoScreen.resultBmp);
							result.invalidate();
							saveView.setVisibility(View.VISIBLE);
							dialog.dismiss();
						}
					});
					Log.v(TAG, "Completed image generation");
				} catch (Exception e) {
					Log.v(TAG, "error image generation", e);
					dialog.dismiss();
				}
			}
		}).start();
	}

	public void onSave(View view) {
		try {
			final ProgressDialog dialog = ProgressDialog.show(this, "",
					"Saving. Please wait...", true);
			dialog.show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					File saved = null;
					try {
						saved = saveFile();
					} catch (IOException e) {
						Log.v(TAG, "error image saving", e);
					}
					// A final copy lets the posted runnable read the result, and null selects the
					// failure toast.
					final File file = saved;
					dialog.dismiss();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (file != null) {
								Toast.makeText(
										PhotoScreen.this,
										"Paper Art saved. You can view from \"View Your Creations\" any time and share the Photo.",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(PhotoScreen.this,
										"Photo cannot be saved at this time.",
										Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}).start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
