package app.autobot;

import core.GameClient;

import game.object.Actor;

public class GameCommands {
    private static GameCommands instance;

    public static GameCommands gI() {
        if (instance == null){
        	instance = new GameCommands();
        }
        return instance;
    }

    public void charMove(){
    	GameClient.getInstance().charMove();
    }

    public void chat(String thoai){
        GameClient.getInstance().chat(thoai);
    }

    public final void clanDonate(int i) {
		GameClient.getInstance().clanDonate(i);
	}

    public void configClan(int id, String itemName, int quantity) {
        GameClient.getInstance().configClan(id, itemName, quantity);
    }

    public void configItem(byte id, byte itemId) {
    	GameClient.getInstance().configItem(id, itemId);
    }

    public final void configMagicTree(byte nuid) {
    	GameClient.getInstance().configMagicTree(nuid);
	}

    public final void confirmMenu(short idNPC, byte idMenu) {
		GameClient.getInstance().confirmMenu(idNPC, idMenu);
	}

    public void giaodich(byte type, int playerId, byte itemId, int action) {
        GameClient.getInstance().giaodich(type, playerId, itemId, action);
    }

    public void menu(int id, int index, int sub) {
    	GameClient.getInstance().menu(id, index, sub);
	}

    public void openMenu(int id) {
    	GameClient.getInstance().openMenu(id);
	}

    public void pickItem(int itemID){
        GameClient.getInstance().pickItem(itemID);
	}

    public void requestChangeZone(int zoneID, int indexUI){
        GameClient.getInstance().requestChangeZone(zoneID, indexUI);
    }

    public void sendPlayerAttack(Actor mobs, Actor chars, int dir){
        GameClient.getInstance().sendPlayerAttack(mobs, chars, dir);
    }
}
