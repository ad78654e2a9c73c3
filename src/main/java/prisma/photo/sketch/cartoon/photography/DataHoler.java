/*
 * Holds four shared lists of string maps in static fields, each set and read through its own
 * static pair. A getter returns the exact list last passed to its setter, or null before any set,
 * so callers share and can change the same list.
 */
package prisma.photo.sketch.cartoon.photography;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHoler
{
	
	private static ArrayList<HashMap<String, String>> round;
	private static ArrayList<HashMap<String, String>> slide;
	private static ArrayList<HashMap<String, String>> full;
	private static ArrayList<HashMap<String, String>> pelu;
	
	public static ArrayList<HashMap<String, String>> getround() {
		return round;
	}
	public static void setround(ArrayList<HashMap<String, String>> round) {
		DataHoler.round = round;
	}
	public static ArrayList<HashMap<String, String>> getSlide() {
		return slide;
	}
	public static void setSlide(ArrayList<HashMap<String, String>> slide) {
		DataHoler.slide = slide;
	}
	public static ArrayList<HashMap<String, String>> getFull() {
		return full;
	}
	public static void setFull(ArrayList<HashMap<String, String>> full) {
		DataHoler.full = full;
	}
	public static ArrayList<HashMap<String, String>> getPelu() {
		return pelu;
	}
	public static void setPelu(ArrayList<HashMap<String, String>> pelu) {
		DataHoler.pelu = pelu;
	}
}
