// Stand-in for the game client's Effects: the game's effect spawner.
package effect;

import java.util.Vector;

public class Effects {

	/** Every spawn as int[]{type, x, y, loop}, in order. */
	public static Vector spawned = new Vector();

	public static void spawn(int type, int x, int y, int loop) {
		spawned.addElement(new int[] { type, x, y, loop });
	}
}
