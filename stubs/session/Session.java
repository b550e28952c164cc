// Stand-in for the game client's Session: the server notice being shown.
package session;

public class Session {
	public static String noticeText;
	public static String noticeChar;
}
