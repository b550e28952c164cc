// Stand-in for the game client's TimeFormat: the game's time texts (countdown, time ago).
package core;

public class TimeFormat {

	private static String two(int n) {
		return n < 10 ? "0" + n : "" + n;
	}

	/** 65 gives "1:05", 3725 gives "1:02:05". */
	public static String format(int seconds) {
		if (seconds < 0)
			seconds = 0;
		int h = seconds / 3600;
		int m = seconds / 60 % 60;
		if (h > 0)
			return h + ":" + two(m) + ":" + two(seconds % 60);
		return m + ":" + two(seconds % 60);
	}

	public static String getTimeAgo(int seconds) {
		if (seconds < 60)
			return seconds + " giây";
		if (seconds < 3600)
			return seconds / 60 + " phút";
		if (seconds < 86400)
			return seconds / 3600 + " giờ";
		return seconds / 86400 + " ngày";
	}
}
