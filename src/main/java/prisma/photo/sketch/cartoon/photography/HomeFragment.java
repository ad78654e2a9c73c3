/*
 * Home screen that gets a photo either by camera capture or by gallery pick, decodes it into the
 * shared static bmp, and then opens FrameSelector. The buttons only launch intents;
 * onActivityResult does the decoding once the picker or camera returns with RESULT_OK, and
 * PhotoScreen later reads HomeFragment.bmp to draw its sketch. onCreateView also records the
 * display size in the static width and height, wires a share button and a button for
 * CreationsGallery, and fills two promotion tiles from DataHoler.getPelu().
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.util.AdUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class HomeFragment extends Fragment {

	private int mPage;
	private Context mContext;
	public static final String ARG_PAGE = "ARG_PAGE";
	private static final String TAG = "KM";
	public static final int CAMERA_PIC_REQUEST=0;
	/**
	 * Display width in pixels, set in onCreateView; decodeUri compares it with height to tell
	 * portrait from landscape.
	 */
	static int width=0;
	static int height=0;
	/**
	 * Shared photo handed from this fragment to FrameSelector and PhotoScreen; every camera and
	 * gallery path recycles it and sets it to null before starting a new request.
	 */
	public static Bitmap bmp=null;
	ImageView imgShare,add1,add2;
	TextView add1_tv,add2_tv;

	/**
	 * Fragments must be built here, because onCreate reads ARG_PAGE back from the arguments Bundle
	 * and a fragment without arguments has nothing to read.
	 */
	public static HomeFragment create(int page) {

		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, page);
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rocket_select_omkar, container,
				false);

		imgShare = (ImageView) view.findViewById(R.id.Omkar_imgFace);
		AdUtil.mainBanner(getActivity().getApplicationContext(),view.findViewById(R.id.adView));
		// The listener reads mContext, which is assigned a few lines below; a click can only
		// arrive after onCreateView has returned, so it is set by then.
		imgShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "Get free  "
						+ mContext.getString(R.string.Omkar_app_name) + " at here : \n"
						+ getResources().getString(R.string.Omkar_ratelink));
				startActivity(intent);
			}
		});

		// Application context, used as the component context for the activity intents and for
		// content resolver queries.
		mContext = getActivity().getApplicationContext();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		ImageView cameraButton = (ImageView) view
				.findViewById(R.id.Omkar_imgCamera);
		
		cameraButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Log.v(TAG, "New Photo");
				// Recycling the old photo frees its pixels before a new one is decoded, so two
				// full-size bitmaps never sit in the static field at once.
				if (bmp != null) {
					bmp.recycle();
					bmp = null;
				}

				System.out
						.println("~~~~~~~~~~~~~~~~~~on Camera In aNDRoid~~~~~~~~~~~~~~~paper Artistclass~~~~~~>>>>ma aav u ");
				Intent cameraIntent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to the fixed file from getFile, and onActivityResult reads
				// that same file back, so both places must resolve to the same path.
				Uri outputFileUri = Uri.fromFile(getFile(mContext));
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);

			}
		});

		ImageView galleryButton = (ImageView) view
				.findViewById(R.id.Omkar_imgGallery);
		
		galleryButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (bmp != null) {
					bmp.recycle();
					bmp = null;
				}

				Intent pickPhotoFromGalleryIntent = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 1 marks a gallery result in onActivityResult, as opposed to
				// CAMERA_PIC_REQUEST (0).
				startActivityForResult(pickPhotoFromGalleryIntent, 1);
			}
		});

		
		ImageView viewButton = (ImageView) view
				.findViewById(R.id.Omkar_btnView);
		
		viewButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(mContext,
						CreationsGallery.class));
			}
		});
		
		
		add1=(ImageView)view.findViewById(R.id.Omkar_Omkar_img_add1);
		add2=(ImageView)view.findViewById(R.id.Omkar_Omkar_img_add2);
		
		add1_tv=(TextView)view.findViewById(R.id.Omkar_Omkar_tv_add1);
		add2_tv=(TextView)view.findViewById(R.id.Omkar_Omkar_tv_add2);
		
		add1_tv.setSelected(true);
		add2_tv.setSelected(true);
		
		// Tiles use entries 0 and 1 of the list with the keys "image", "link" and "appname"; any
		// exception stops the block silently. With a one-entry list, get(1) at the second image
		// load throws, so the first image and both listeners are set but neither label gets text.
		try {
			Picasso.with(getActivity()).load(DataHoler.getPelu().get(0).get("image")).transform(new CircleTransform()).into(add1);

			add1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The link is looked up at click time, so the tile opens whatever entry 0
					// holds when it is tapped.
					Intent l = new Intent(Intent.ACTION_VIEW, Uri
							.parse(DataHoler.getPelu().get(0).get("link")));
					startActivity(l);

				}
			});

			add2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent l = new Intent(Intent.ACTION_VIEW, Uri
							.parse(DataHoler.getPelu().get(1).get("link")));
					startActivity(l);

				}
			});
			
			
			Picasso.with(getActivity()).load(DataHoler.getPelu().get(1).get("image")).transform(new CircleTransform()).into(add2);

			add1_tv.setText(DataHoler.getPelu().get(0).get("appname"));
			add2_tv.setText(DataHoler.getPelu().get(1).get("appname"));

			
		} catch (Exception e) {
		}
		
		
		
		return view;
	}

	/**
	 * Opens CreationsGallery, as the view button's listener in onCreateView does.
	 */
	public void onViewCreations(View view) {
		startActivity(new Intent(mContext, CreationsGallery.class));
	}

	public void onGallery(View view) {
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}

		Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 1);
	}

	/**
	 * Same steps as the camera button's listener, including the output file from getFile.
	 */
	public void onCamera(View view) {
		Log.v(TAG, "New Photo");
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}

		System.out
				.println("~~~~~~~~~~~~~~~~~~on Camera In aNDRoid~~~~~~~~~~~~~~~paper Artistclass~~~~~~>>>>ma aav u ");
		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		Uri outputFileUri = Uri.fromFile(getFile(mContext));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
	}

	// returns the camera output file inside the "drawonphoto" directory on external storage
	private File getFile(Context ctxt) {
		File imagDir = new File(
				Environment.getExternalStorageDirectory(),
				"drawonphoto");
		System.out
				.println("~~~~~~~~~~~~~~~~~~~~~~VAR 2 IN PAPer Artist Clawss in get File"
						+ imagDir);

		if (!imagDir.exists())
			imagDir.mkdir();

		// The name is fixed, so each capture overwrites the previous one in the same directory.
		return new File(imagDir, "image.png");
	}

	/**
	 * Resolves a content URI to a file path through the DATA column. If the resolver returns no
	 * cursor, or one without that column, the URI's own path is used.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = mContext.getContentResolver().query(contentUri, null,
				null, null, null);
		if (cursor == null) {
			return contentUri.getPath();
		} else {
			// The path is taken from the first row only.
			cursor.moveToFirst();
			int idx = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String path = idx < 0 ? contentUri.getPath() : cursor.getString(idx);
			cursor.close();
			return path;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "Result Code = " + resultCode + " ,requestCode="
				+ requestCode);
		// Request 1 is a gallery pick (ACTION_PICK or ACTION_GET_CONTENT). CAMERA_PIC_REQUEST (0)
		// is a camera capture. Only RESULT_OK is read: a cancelled capture leaves the previous
		// photo in the camera's file.
		if ((requestCode == 1 || requestCode == CAMERA_PIC_REQUEST) && resultCode == Activity.RESULT_OK) {

			if (requestCode == CAMERA_PIC_REQUEST) {
				try {
					// Reads back the full-size file that the camera wrote, rather than a thumbnail
					// from the result intent.
					Uri outputFileUri = Uri.fromFile(getFile(mContext));
					bmp = MediaStore.Images.Media.getBitmap(getActivity()
							.getApplicationContext().getContentResolver(),
							outputFileUri);

					// Halves both sides, for example 4000x3000 becomes 2000x1500 before
					// FrameSelector starts.
					int reqWidth = bmp.getWidth() / 2;
					int reqHeight = bmp.getHeight() / 2;
					System.out.println("~~~~~~~~~~~~~~~~bmp wi~~~~~>>>>"
							+ bmp.getWidth());
					System.out.println("~~~~~~~~~~~~~~~~bmp wisth~~~~~>>>>"
							+ reqWidth);

					bmp = getResizedBitmap(bmp, reqWidth, reqHeight);

					System.out.println("~~~~~~~~~~~~~~~~bmp wi~~~~~>>>>"
							+ bmp.getWidth());
					Intent in = new Intent(mContext, FrameSelector.class);
					startActivity(in);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (requestCode == 1) {
				try {

					// Two-pass decode: first only the bounds, read by file path, then the real
					// pixels, read from the content stream.
					Uri selectedImage = data.getData();
					System.out.println("image_Uri = " + selectedImage);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;

					BitmapFactory.decodeFile(getRealPathFromURI(selectedImage),
							options);

					Display display = getActivity().getWindowManager()
							.getDefaultDisplay();

					// Integer division happens before Math.round, so the ratio is already
					// truncated; a 3000-pixel-wide photo on a 1080-pixel display gives 2.
					// BitmapFactory rounds a sample size down to a power of two, so 4000/1080 = 3
					// decodes with 2.
					options.inSampleSize = Math.round(options.outWidth
							/ display.getWidth());

					// A zero or negative ratio, from a photo narrower than the display or bounds
					// that could not be read, falls back to full resolution.
					if (options.inSampleSize <= 1) {
						options.inSampleSize = 1;
					}

					options.inJustDecodeBounds = false;

					// Decoding from the resolver stream works even when getRealPathFromURI
					// returned a path that is not a readable file.
					InputStream imageStream = mContext.getContentResolver()
							.openInputStream(selectedImage);
					bmp = BitmapFactory.decodeStream(imageStream, null, options);
					imageStream.close();

					Intent in = new Intent(mContext, FrameSelector.class);
					startActivity(in);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Round-trips bm through a lossless in-memory PNG and decodes it again as ARGB_8888 without
	 * density scaling. It returns the whole image scaled to newWidth x newHeight.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();

		ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);
		BitmapFactory.decodeStream(bs, null, options);

		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inSampleSize = 1;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Log.e("PictureDemo", "*************");

		bs = new ByteArrayInputStream(bitmapdata);
		// The second decode has to reopen the byte array, because the first decode consumed the
		// previous stream.
		Bitmap resizeBmp = BitmapFactory.decodeStream(bs, null, options);

		// Filtering gives smooth interpolation when scaling down, for example from 4000x3000 to
		// 2000x1500.
		bm = Bitmap.createScaledBitmap(resizeBmp, newWidth, newHeight, true);
		return bm;
	}

	/**
	 * State for decodeUri that persists across calls; each call ends by halving imageWidth and
	 * imageHeight and doubling sampleSize.
	 */
	Bitmap resultBitmap = null;
	Bitmap sourceBitmap = null;

	int imageWidth;
	int imageHeight;

	int orientation;

	int sampleSize;
	int screenWidth;
	int halfWidth;

	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(getActivity().getContentResolver()
				.openInputStream(selectedImage), null, o);
		// rotation stays 0 here; the EXIF value goes into the orientation field instead.
		int rotation = 0;
		try {
			orientation = new ExifInterface(getRealPathFromURI(selectedImage))
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The size fields are reset only when the screen is portrait; in landscape they keep the
		// halved values from the previous call.
		if (width < height) {

			screenWidth = width;
			halfWidth = screenWidth / 2;
			imageWidth = o.outWidth;
			imageHeight = o.outHeight;
			sampleSize = 1;
		}

		// Decodes only when either half-side is below half the screen width. On a 1080-pixel-wide
		// portrait screen (halfWidth 540), a 1000x800 image decodes, since 500 < 540. A 4000x3000
		// image does not, since 2000 and 1500 are not below 540, and the previous resultBitmap is
		// returned.
		if ((imageWidth / 2) < halfWidth || (imageHeight / 2) < halfWidth) {
			System.out
					.println("~~~~~~~~~~~~~~~~~~IF ma AAv U in Paper Artiest class");
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sampleSize;
			sourceBitmap = BitmapFactory.decodeStream(getActivity()
					.getContentResolver().openInputStream(selectedImage),
					null, o2);

			/**
			 * Checking whether rotation is necessary
			 */
			if (rotation != 0) {
				System.out
						.println("~~~~~~~~~~~~~~~~~IF !!!!!! MA aav u hoooooo");
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
						sourceBitmap.getWidth(),
						sourceBitmap.getHeight(), matrix, true);
			} else
				resultBitmap = sourceBitmap;

		}

		// After a 4000x3000 call the fields hold 2000x1500 with sampleSize 2, which only a later
		// landscape call would reuse.
		imageWidth = imageWidth / 2;
		imageHeight = imageHeight / 2;
		sampleSize = sampleSize * 2;

		return resultBitmap;

	}

	/**
	 * Crops the centred square of side min(width, height), then paints it as a circle. For
	 * example, 300x200 gives x=50, y=0, size=200.
	 */
	public class CircleTransform implements Transformation {
		@Override
		public Bitmap transform(Bitmap source) {
			int size = Math.min(source.getWidth(), source.getHeight());

			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;

			Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
			// createBitmap can return source itself when the crop is the whole image, so source is
			// recycled only when a separate square was made.
			if (squaredBitmap != source) {
				source.recycle();
			}

			Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			BitmapShader shader = new BitmapShader(squaredBitmap,
					Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			paint.setAntiAlias(true);

			float r = size / 2f;
			// A circle of radius size/2 centred at (r, r) touches all four edges, and corners
			// outside it stay transparent.
			canvas.drawCircle(r, r, r, paint);

			// After drawing, the pixels live in bitmap, so the square is no longer needed.
			squaredBitmap.recycle();
			return bitmap;
		}

		@Override
		public String key() {
			// Picasso adds this key to its cache key, so circled results are cached apart from
			// plain loads of the same URL.
			return "circle";
		}
	}

}
