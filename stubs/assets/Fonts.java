// Stand-in for the game client's Fonts: the game's bitmap fonts, one colour each.
package assets;

import game.font.BitmapFont;

/**
 * Each font is built from a colour alone, so all share one default height and differ only in paint
 * colour.
 */
public class Fonts {
	public static BitmapFont accentFont = new BitmapFont(0xFF8000);
	public static BitmapFont alertFont = new BitmapFont(0xFF0000);
	public static BitmapFont borderFont = new BitmapFont(0x000000);
	public static BitmapFont emphasisFont = new BitmapFont(0xFFFF00);
	public static BitmapFont highlightFont = new BitmapFont(0x00FFFF);
	public static BitmapFont infoFont = new BitmapFont(0x80FF80);
	public static BitmapFont mainFont = new BitmapFont(0xFFFFFF);
	public static BitmapFont noticeFont = new BitmapFont(0xFF80FF);
	public static BitmapFont outlineFont = new BitmapFont(0x202020);
	public static BitmapFont primaryFont = new BitmapFont(0xFFD700);
	public static BitmapFont secondaryFont = new BitmapFont(0x00FF00);
	public static BitmapFont shadowFont = new BitmapFont(0x404040);
	public static BitmapFont tahoma7Red = new BitmapFont(0xFF3030);
	public static BitmapFont tahoma7Yellow = new BitmapFont(0xFFFF40);
	public static BitmapFont tertiaryFont = new BitmapFont(0x4080FF);
	public static BitmapFont textRenderer = new BitmapFont(0xFFFFC0);
	public static BitmapFont textStyle = new BitmapFont(0x101010);
	public static BitmapFont imageDrawer = new BitmapFont(0x808080);
}
