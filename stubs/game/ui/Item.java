// Stand-in for the game client's Item: an item in the bag or box, with its template.
package game.ui;

public class Item {
	public Template template;
	public int quantity;

	public static class Template {
		public int id;
		public int type;
		public String name;
	}
}
