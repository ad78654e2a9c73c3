/*
 * Holds one image entry as a bitmap, its title and its file path. The constructor sets all three,
 * and each can be read or replaced afterwards.
 */
package prisma.photo.sketch.cartoon.photography;

import android.graphics.Bitmap;

public class ImageItem
{
	private Bitmap image;
	private String title;
	private String imagePath;

	public ImageItem(Bitmap image, String title,String imagePath)
	{
		super();
		this.image = image;
		this.title = title;
		this.imagePath = imagePath;
	}
	
	public Bitmap getImage()
	{
		return image;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public String getTitle()
	{
		return title;
	}

	public void setImage(Bitmap image)
	{
		this.image = image;
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
	
}
