// Stand-in for the game client's Menu: an NPC menu and its open counter.
package game;

import game.object.Actor;

public class Menu {
	public int counter;
	public Actor items;
	public int id;

	public void startAt(Actor items, int id) {
		this.items = items;
		this.id = id;
	}
}
