// Stand-in for the game client's BaseMob: an NPC-like object in the map (the magic tree is one).
package game.ui;

import app.graphics.Canvas2;
import game.CharData;

public class BaseMob extends CharData {
	public int width, height, typeId;
	public Bubble bubble;
	public int bubbleIndex = -1;
	public int bubbleDelay;

	public BaseMob(int x, int y, int w, int h, int typeId, int id) {
		this.posX = x;
		this.posY = y;
		this.width = w;
		this.height = h;
		this.typeId = typeId;
		this.id = id;
	}

	public void draw(Canvas2 g) {
	}

	public void update() {
		if (bubbleDelay > 0)
			bubbleDelay--;
	}

	public void onMessage(int id, Object userData) {
	}

	public static class Bubble {
		public Frame[] frames;
	}

	public static class Frame {
		public int imageId, offsetX, offsetY;
	}
}
