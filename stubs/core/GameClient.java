// Stand-in for the game client's network client: it records every request it would send to the game server.
package core;

import game.CharData;
import game.object.Actor;

import java.util.Vector;

/**
 * Nothing here opens a connection: send formats the name and arguments as name(a, b), appends that
 * text to requests and prints it, and sendPlayerAttack records only the sizes of its two lists,
 * not their members.
 */
public class GameClient {
	private static GameClient instance;
	public static Vector requests = new Vector();

	public static GameClient getInstance() {
		if (instance == null)
			instance = new GameClient();
		return instance;
	}

	public static void send(String name, Object... args) {
		StringBuffer line = new StringBuffer(name);
		line.append('(');
		for (int i = 0; i < args.length; i++) {
			if (i > 0)
				line.append(", ");
			line.append(args[i]);
		}
		line.append(')');
		requests.addElement(line.toString());
		System.out.println("-> server: " + line);
	}

	public void charMove() {
		send("charMove", CharData.myChar().posX, CharData.myChar().posY);
	}

	public void chat(String text) {
		send("chat", text);
	}

	public void clanDonate(int id) {
		send("clanDonate", id);
	}

	public void configClan(int id, String itemName, int quantity) {
		send("configClan", id, itemName, quantity);
	}

	public void configItem(byte id, byte itemId) {
		send("configItem", id, itemId);
	}

	public void configMagicTree(byte type) {
		send("configMagicTree", type);
	}

	public void confirmMapChange() {
		send("confirmMapChange");
	}

	public void confirmMenu(short npcId, byte menuId) {
		send("confirmMenu", npcId, menuId);
	}

	public void giaodich(byte type, int playerId, byte itemId, int action) {
		send("giaodich", type, playerId, itemId, action);
	}

	public void gotoPlayer(int playerId) {
		send("gotoPlayer", playerId);
	}

	public void requestGotoPlayer(byte type, int playerId) {
		send("requestGotoPlayer", type, playerId);
	}

	public void menu(int id, int index, int sub) {
		send("menu", id, index, sub);
	}

	public void openMenu(int npcId) {
		send("openMenu", npcId);
	}

	public void pickItem(int itemId) {
		send("pickItem", itemId);
	}

	public void requestBeans() {
		send("requestBeans");
	}

	public void requestChangeZone(int zoneId, int indexUI) {
		send("requestChangeZone", zoneId, indexUI);
	}

	public void revive() {
		send("revive");
	}

	public void sendPlayerAttack(Actor mobs, Actor chars, int dir) {
		send("sendPlayerAttack", mobs.size() + " mob", chars.size() + " char", dir);
	}

	public void sendRequest(byte type) {
		send("sendRequest", type);
	}

	public void sendMessage(byte type) {
		send("sendMessage", type);
	}

	public void submitPurchase(String productId, String token, String orderId) {
		send("submitPurchase", productId, token, orderId);
	}
}
