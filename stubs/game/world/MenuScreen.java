// Stand-in for the game client's MenuScreen: the entries of the main menu.
package game.world;

public class MenuScreen {
	public static String[] menuItems;
}
