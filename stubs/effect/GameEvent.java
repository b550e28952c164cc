// Stand-in for the game client's GameEvent: an event of the game's event queue.
package effect;

public class GameEvent {

	public int type, x, y, arg1, arg2, arg3;

	public GameEvent(int type, int x, int y, int arg1, int arg2, int arg3) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}
}
