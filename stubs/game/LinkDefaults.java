// Stand-in for the game client's LinkDefaults: the game's link and server list (servers point at this machine).
package game;

public class LinkDefaults {
	public static String linkDefault;
	public static boolean loggedIn;
	public static boolean[] serverTried = new boolean[2];
	public static int serverIndex;
	public static int maxServerIndex = 1;
	public static String[] servers = { "127.0.0.1:14445", "127.0.0.1:14446" };
}
