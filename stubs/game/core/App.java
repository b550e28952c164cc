// Stand-in for the game client's App: the game application's loading and offline state.
package game.core;

public class App {
	public static boolean loading;
	public static boolean offline;
}
