/*
 * A titled screen rectangle whose contains test counts points on all four edges as inside, since
 * both bounds compare inclusively.
 */
package app.autobot;

public class MapButton {
    public String title;
    public int x, y, w, h;

    public MapButton(String title, int x, int y, int w, int h) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public boolean contains(int x, int y) {
        return x >= this.x && x <= this.x + w && y >= this.y && y <= this.y + h;
    }
}
