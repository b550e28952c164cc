// Stand-in for the game client's Service: the game's network services, primary and secondary, which a reconnect resets.
package app.graphics;

public class Service {

	private static Service primary = new Service();
	private static Service secondary = new Service();
	public int resets;

	public static Service primary() {
		return primary;
	}

	public static Service secondary() {
		return secondary;
	}

	public void reset() {
		resets++;
	}
}
