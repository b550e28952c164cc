// Stand-in for the game client's Task: the player's main quest.
package game.ui;

public class Task {
	public int id;
}
