// Stand-in for the game client's Skill: one of the player's skills with its cooldown.
package game.ui;

public class Skill {
	public Template template;
	public long lastUseTime;
	public long coolDown;

	public static class Template {
		public int id;
		public String name;
	}
}
