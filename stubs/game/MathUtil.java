// Stand-in for the game client's MathUtil: the game's math and text helpers.
package game;

import java.util.Vector;

public class MathUtil {

	public static int distance(int x1, int y1, int x2, int y2) {
		long dx = x2 - x1;
		long dy = y2 - y1;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}

	public static void log(String s) {
		System.out.println(s);
	}

	/** Splits s from index start at every sep (plain text, not a pattern); empty pieces are kept. */
	public static String[] split(String s, String sep, int start) {
		Vector parts = new Vector();
		int from = start;
		int at;
		while ((at = s.indexOf(sep, from)) >= 0) {
			parts.addElement(s.substring(from, at));
			from = at + sep.length();
		}
		parts.addElement(s.substring(from));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}
}
