package app.autobot;

import app.graphics.Canvas2;

import assets.Fonts;

public class ColorFont {
	public static ColorFont tahoma_7_red = new ColorFont();
	public static ColorFont tahoma_7_yellow = new ColorFont();
	
	public void drawString(Canvas2 g, String str, int x, int y, int colorType) {
		if (this.equals(tahoma_7_yellow)){
			Fonts.tahoma7Yellow.drawString(g, str, x, y, colorType, Fonts.borderFont);
		} else {
			Fonts.tahoma7Red.drawString(g, str, x, y, colorType, Fonts.borderFont);
		}
	}
}
