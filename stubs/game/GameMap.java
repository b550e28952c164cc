// Stand-in for the game client's GameMap: the current map, its zone, tiles and exits.
package game;

import game.object.Actor;

/**
 * A fixed 40x15 map of 24-pixel tiles; only the bottom row holds nonzero tiles, type 2.
 */
public class GameMap {
	public static int mapId, zoneId;
	public static String mapName = "";
	public static int tileMapWidth = 40, tileMapHeight = 15;
	public static int pixelWidth = tileMapWidth * 24, pixelHeight = tileMapHeight * 24;
	public static int[] tiles = new int[tileMapWidth * tileMapHeight];
	public static boolean terrainShown = true;
	public static Actor goList = new Actor();

	static {
		for (int x = 0; x < tileMapWidth; x++)
			tiles[(tileMapHeight - 1) * tileMapWidth + x] = 2;
	}

	public static int tileYofPixel(int py) {
		return py / 24 * 24;
	}

	public static int tileTypeAtPixel(int px, int py) {
		int x = px / 24, y = py / 24;
		if (px < 0 || py < 0 || x >= tileMapWidth || y >= tileMapHeight)
			return 0;
		return tiles[y * tileMapWidth + x];
	}

	public static boolean tileTypeAt(int x, int y, int type) {
		return (tileTypeAtPixel(x, y) & type) == type;
	}

	public static void removeTerrain() {
		terrainShown = false;
	}
}
