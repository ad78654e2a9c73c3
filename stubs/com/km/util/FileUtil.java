/*
 * Replacement for the outside file helper that the app calls: names a saved image by the current
 * time.
 */
package com.km.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil
{
	// The current time as yyyyMMddHHmmss plus ".png"; CreationsGallery parses the stamp back.
	public static String getCurrentImageName()
	{
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
	}
}
