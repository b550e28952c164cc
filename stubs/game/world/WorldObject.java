// Stand-in for the game client's WorldObject: something placed in the map (a mob, an item).
package game.world;

public class WorldObject {
	public int x, y;
}
