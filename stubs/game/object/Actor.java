// Stand-in for the game client's Actor: a named list of targets or map objects.
package game.object;

import java.util.Vector;

public class Actor extends Vector {
	public String name;

	public Actor() {
	}

	public Actor(String name) {
		this.name = name;
	}
}
