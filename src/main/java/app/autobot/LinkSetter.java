package app.autobot;

import game.LinkDefaults;

public class LinkSetter {
	
	public static void setLinkDefault(String link){
		LinkDefaults.linkDefault = link;
	}
}
