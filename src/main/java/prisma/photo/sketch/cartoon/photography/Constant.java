/*
 * Holds one shared static int, zero at start, read when slides are tapped.
 */
package prisma.photo.sketch.cartoon.photography;

public class Constant
{
	public static int poss = 0;
}
