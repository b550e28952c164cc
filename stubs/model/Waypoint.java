// Stand-in for the game client's Waypoint: a map exit with the popup naming where it goes.
package model;

public class Waypoint {
	public int x, y;
	public Popup popup;

	public Waypoint(int x, int y, String target) {
		this.x = x;
		this.y = y;
		popup = new Popup(new String[] { target });
	}

	public static class Popup {
		public String[] texts;
		public int clicked = -1;

		public Popup(String[] texts) {
			this.texts = texts;
		}

		public void click(int id) {
			clicked = id;
		}
	}
}
