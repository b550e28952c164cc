// Stand-in for the game client's Config: the game's server mode setting.
package game.logic;

public class Config {
	public static String autoServerMode = "auto";
}
