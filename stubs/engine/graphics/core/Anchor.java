// Stand-in for the game client's Anchor: the game's drawing anchors.
package engine.graphics.core;

import platform.lcdui.graphics.Graphics;

public class Anchor {
	public static final int HCENTER = Graphics.HCENTER;
	public static final int VCENTER = Graphics.VCENTER;
	public static final int LEFT = Graphics.LEFT;
	public static final int RIGHT = Graphics.RIGHT;
	public static final int TOP = Graphics.TOP;
	public static final int BOTTOM = Graphics.BOTTOM;
}
