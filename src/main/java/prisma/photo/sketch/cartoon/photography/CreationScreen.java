/*
 * Shows one saved image full screen and lets the user delete or share it. onCreate reads the file
 * path from the "imgPath" intent extra into imagePath, and the onDelete and onShare click handlers
 * both act on that same path, so onCreate must have run before either is used.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.km.util.AdUtil;

import java.io.File;

public class CreationScreen extends Activity  {
	private static final String TAG = "KM";
	String imagePath;
	private ImageView imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.creationcreen_omkar_rj);
		
		AdUtil.mainInterstial(this);
		AdUtil.mainBanner(this,findViewById(R.id.adView));
		imageView = (ImageView)this.findViewById(R.id.Omkar_imageview_showimage);
		
		imagePath = getIntent().getStringExtra("imgPath");
		
		// decodeFile returns null for a missing or undecodable file, which leaves the image view
		// empty rather than failing.
		Bitmap b=BitmapFactory.decodeFile(imagePath);
		imageView.setImageBitmap(b);
	    imageView.invalidate();
	}
	
	public void onDelete(View v)
	{
		new AlertDialog.Builder(CreationScreen.this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Delete File ?")
        .setMessage("Are you sure you want to delete the file?. You will lose it permanently.")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	File fdelete = new File(imagePath);
    	        // The toast only appears when the delete succeeded, but finish runs either way, so
    	        // the screen closes even if the file remains.
    	        if (fdelete.delete()) 
    	        	Toast.makeText(CreationScreen.this, "Erased Photo Deleted", Toast.LENGTH_SHORT).show();
    	       	finish();
            }

        })
        .setNegativeButton("No", null)
        .show();
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	public void onPause()
	{
		super.onPause();
	}

	public void onResume()
	{
		super.onResume();
	}
	
	public void onShare(View v)
	{
		 // Any exception from building the share intent or starting the chooser is caught and only
		 // logged, so sharing fails silently for the user.
		 try {
			 Intent share = new Intent(Intent.ACTION_SEND);
		        share.setType("image/png");
		        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));

		       startActivity(Intent.createChooser(share, "My Flower Photo"));
		 	} catch (Exception e) {
		 		Log.v(TAG,"Error sharing photo");
	        }
		
	}
}
