// Stand-in for the game client's ChatLog: the chat popup over a character, keeping its lines in order.
package model;

import java.util.Vector;

public class ChatLog {
	public Vector lines = new Vector();

	public void add(String text, int type, Object owner, boolean isMove) {
		lines.addElement(text);
	}
}
