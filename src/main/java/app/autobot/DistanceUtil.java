package app.autobot;

import game.MathUtil;

public class DistanceUtil {

	public static int distance(int x, int y, int z, int t) {
		return MathUtil.distance(x, y, z, t);
	}
}
