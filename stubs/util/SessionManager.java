// Stand-in for the game client's SessionManager: connects to the game server and logs the player in.
package util;

import core.GameClient;
import game.Camera;
import game.CharData;
import game.GameMap;
import game.assets.LoginScreen;
import game.screen.GameCanvas;
import game.ui.Skill;

public class SessionManager {
	public boolean connected;

	public void connect() {
		GameClient.send("connect", GameCanvas.serverAddress);
		connected = true;
	}

	public void login() {
		if (!connected)
			return;
		GameClient.send("login", LoginScreen.userName);
		CharData me = CharData.myChar();
		me.name = LoginScreen.userName;
		me.id = 1;
		me.posX = 240;
		me.posY = 336;
		me.hp = me.maxHp = 1000;
		me.mp = me.maxMp = 1000;
		me.speed = 5;
		GameMap.mapId = 21;
		GameMap.mapName = "Nhà Gôhan";
		GameMap.zoneId = 0;
		String[] skills = { "Chiêu đấm Dragon", "Chưởng Kamejoko", "Thái Dương Hạ San" };
		long[] coolDowns = { 500, 1500, 30000 };
		for (int i = 0; i < skills.length; i++) {
			Skill skill = new Skill();
			skill.template = new Skill.Template();
			skill.template.id = i;
			skill.template.name = skills[i];
			skill.coolDown = coolDowns[i];
			Camera.onScreenSkills[i] = skill;
		}
		me.mySkill = Camera.onScreenSkills[0];
	}
}
