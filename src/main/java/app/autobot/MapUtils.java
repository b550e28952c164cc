package app.autobot;

import game.GameMap;

public class MapUtils {

	public static int zoneID(){
		return GameMap.zoneId;
	}
	
	public static int mapID() {
		return GameMap.mapId;
	}
	
	public static String mapName() {
		return GameMap.mapName;
	}
	
	public static boolean isHome() {
		return GameAccess.magicTree() != null;
	}

    /**
     * Kích thước một ô (pixel).
     */
    public static final int size() {
        return 24;
    }

    /**
     * Bề rộng của map .
     */
    public static final int pxw() {
        return GameMap.pixelWidth;
    }

    /**
     * Chiều cao của map.
     */
    public static final int pxh() {
        return GameMap.pixelHeight;
    }

    public static final int[] tiles() {
        return GameMap.tiles;
    }

    /**
     * Số cột của map.
     */
    public static final int tmw() {
        return GameMap.tileMapWidth;
    }

    /**
     * Số hàng của map.
     */
    public static final int tmh() {
        return GameMap.tileMapHeight;
    }

    public static final int tileYofPixel(int py) {
        return GameMap.tileYofPixel(py);
    }

    /**
     * Trả về type của ô chứa (px, py), tính theo đơn vị pixel global
     *
     * @param px tọa độ global, theo pixel, không phải tọa độ device scale.
     * @param py tọa độ global
     */
    public static final int tileTypeAtPixel(int px, int py) {
        return GameMap.tileTypeAtPixel(px, py);
    }

    /**
     * Kiểm tra loại ô tại (x, y), tính theo đơn vị pixel global
     *
     * @param x
     * @param y
     * @param dir
     */
    public static final boolean tileTypeAt(int x, int y, int dir) {
        return GameMap.tileTypeAt(x, y, dir);
    }

    /**
     * Nếu ngay trên điểm không có đất, tìm ô đất gần nhất phía trên, rồi phía dưới.
     */
    public static int checkIndexMap(int x, int py) {
        int y = py, d = size();
        int type = 0;
        if ((tileTypeAtPixel(x, y - d) & 16386) == 0) {
            y = tileYofPixel(y);
            for (int i = d; i < d * 10; i += d) {

                type = tileTypeAtPixel(x, y - i);
                if (y - i > 0 && (type & 16386) != 0) {
                	y -= i;
                	return y;
                }
            }
            for (int i = d; i < d * 5; i += d) {

                type = tileTypeAtPixel(x, y + i);
                if (y + i < pxh() && (type & 16386) != 0) {
                    y += i;
                	return y;
                }
            }
        }
        return y;
    }

    /**
     * Hàng trên cùng có ô đất, bỏ qua hai cột biên.
     */
    public static int getTileHeight() {
        int index;
        int tile = 0;
        int d = tmh();
        for (int y = 0; y < tmh(); y++) {
            for (int x = 0; x < tmw(); x++) {
                index = x + y * tmw();
                tile = tiles()[index];
                if (y < d && x != 0 && x != tmw() - 1 && (tile & 16386) != 0) {
                    d = y;
                }
            }
        }
        return d;
    }
}
