// Stand-in for the game client's EventQueue: the game's event queue.
package effect;

import java.util.Vector;

public class EventQueue {

	public static Vector events = new Vector();

	public static void post(GameEvent event) {
		events.addElement(event);
	}
}
