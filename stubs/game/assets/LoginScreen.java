// Stand-in for the game client's LoginScreen: the game's login screen and its user name.
package game.assets;

public class LoginScreen {
	public static boolean loaded;
	public static String userName = "player1";

	public LoginScreen() {
	}
}
