// Stand-in for the game client's ClanInfo: the clan's message list.
package game.clan;

import game.object.Actor;

public class ClanInfo {
	public static Actor messages = new Actor();
}
