// Stand-in for the game client's MapItem: an item lying in the map.
package game.ui;

import game.world.WorldObject;

public class MapItem extends WorldObject {
	public int id;
	public int playerId = -1;
	public Item.Template template;
}
