// Stand-in for the game client's MobTemplate: a kind of mob with its movement and attack.
package game.ui;

public class MobTemplate {
	public String name;
	public byte moveRange, moveSpeed, moveType, attackType;
}
