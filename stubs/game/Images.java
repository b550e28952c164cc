// Stand-in for the game client's Images: a mob in the map.
package game;

import game.ui.MobTemplate;
import game.world.WorldObject;
import platform.lcdui.graphics.Image;

public class Images extends WorldObject {
	public static MobTemplate[] mobTemplates = new MobTemplate[0];
	public static Image iconTexture;

	public int templateId;
	public byte levelBoss;
	public int hp;
	public int status = 2;

	public MobTemplate getTemplate() {
		return mobTemplates[templateId];
	}
}
