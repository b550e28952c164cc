// Stand-in for the game client's Sound: the game's sound player.
package assets;

public class Sound {

	private static Sound instance;
	public int plays;

	public static Sound getInstance() {
		if (instance == null)
			instance = new Sound();
		return instance;
	}

	public void play() {
		plays++;
	}
}
