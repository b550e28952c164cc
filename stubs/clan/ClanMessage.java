// Stand-in for the game client's ClanMessage: a clan member's request for beans.
package clan;

public class ClanMessage {
	public int id;
	public String playerName;
	public int received, maxCount;
}
