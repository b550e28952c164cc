// Stand-in for the game client's Colors: the game's drawing constants.
package screen;

import engine.graphics.core.Anchor;

public class Colors {
	// MobData.draw takes it as the anchor: a mob stands on its x, y (Harvestable centres on posX, stacks up from posY).
	public static final int HIGHLIGHT = Anchor.HCENTER | Anchor.BOTTOM;
}
