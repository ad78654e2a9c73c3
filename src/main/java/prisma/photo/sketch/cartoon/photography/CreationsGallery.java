/*
 * Shows the PNG files in one external-storage folder as a grid of thumbnails titled by a timestamp
 * from each file name, and opens CreationScreen for the tapped one. onResume rebuilds imageItems
 * through getData every time, so a file deleted in CreationScreen is gone on return. It then
 * attaches a new CreationsAdapter over that list, or hides the grid and shows a warning text when
 * the list is empty. The click listener indexes the same imageItems list the adapter shows.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.km.util.AdUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CreationsGallery extends Activity {
	private static final String TAG = "KM";
	private GridView gridView;
	private CreationsAdapter customGridAdapter;
	private ArrayList imageItems = new ArrayList();

	/**
	 * fmt parses the fourteen-digit stamp in a file name; sdf renders it as month, day and 12-hour
	 * time.
	 */
	private static DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
	private static SimpleDateFormat sdf  = new SimpleDateFormat("MMM dd hh:mm aaa");
	
	private void getData()
	{
		imageItems = new ArrayList();
		String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.Omkar_image_path);
		// The folder path is the configured resource string with its final six characters removed.
		filePath = filePath.substring(0,filePath.length()-6);

		Log.v(TAG,"filePath :"+filePath);

		File fi = new File(filePath);
		Log.v(TAG,"exist :"+fi.exists());

		if(fi.exists()) {
			File[] files = fi.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.toLowerCase().endsWith(".png") ;
				}
			}); 
			// Each PNG is decoded at reduced size to keep memory low, since every thumbnail stays
			// in the list.
			for (int i = 0; i < files.length; i++) {
				Bitmap bmp = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4; // decode at a quarter of each side
				// Any decode or stream error is swallowed, leaving bmp null so that file is
				// skipped.
				try {
					InputStream in = getContentResolver().openInputStream(Uri.fromFile(files[i]));
					bmp = BitmapFactory.decodeStream(in, null, options);
					in.close();
				} catch (Exception e) {
				}
				
				if (bmp != null) {
					// The title is the name from index 6 up to the last dot; if it does not parse
					// as yyyyMMddHHmmss, the raw substring is kept as the title.
					String title = files[i].getName().substring(6, files[i].getName().lastIndexOf("."));
					try {
						title = sdf.format(fmt.parse(title));
					} catch (ParseException e) {
					}
					imageItems.add(new ImageItem(bmp, title,files[i].getAbsolutePath()));
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layoutgrid_omkar);

		AdUtil.mainBanner(this,findViewById(R.id.adView));
		AdUtil.mainInterstial(this);
	}


	public void onResume()
	{
		super.onResume();
		getData();

		gridView = (GridView) findViewById(R.id.Omkar_gridView);
		TextView textWarn = (TextView) findViewById(R.id.Omkar_textWarn);

		if (imageItems.size()>0) {
			textWarn.setVisibility(View.GONE);
			customGridAdapter = new CreationsAdapter(this, R.layout.row_grid_omkar, imageItems);
			gridView.setAdapter(customGridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View v, int position, long id) {
					Log.v(TAG,"selected :"+position);
					Intent detailScreen = new Intent(CreationsGallery.this,CreationScreen.class);
					detailScreen.putExtra("imgPath",((ImageItem)imageItems.get(position)).getImagePath());
					startActivity(detailScreen);
				}
			});
		} else {
			gridView.setVisibility(View.GONE);
			textWarn.setVisibility(View.VISIBLE);
		}
	}
}
