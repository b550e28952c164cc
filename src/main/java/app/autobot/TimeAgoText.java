package app.autobot;

import core.TimeFormat;

public class TimeAgoText {
	
	public static String getTimeAgo(int sec) {
		return TimeFormat.getTimeAgo(sec);
	}
}
