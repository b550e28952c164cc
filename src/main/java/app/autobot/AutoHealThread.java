package app.autobot;

import core.GameClient;

import game.CharData;
import game.Camera;

import engine.FrameCounter;

public class AutoHealThread extends Thread{
	public void run(){
		cuibapvh();
	}
	
	public static void cuibapvh() {
        while (AutoBot.atd) {
        	AutoBot.Sleep(5000);
            if (!FrameCounter.isPaused) {
            	GameClient.getInstance().requestBeans();
                AutoBot.atdd = true;
                if (CharData.myPet().hp < AutoBot.tddau && AutoBot.atdhp && CharData.myPet().hp != 0) {
                	Camera.getInstance().useHpPotion();
                }
            }
        }
	}
	
	public void kok() {
		akok();
	}

	private void akok() {
		AutoBot.gI().move(CharHelper.cX(), CharHelper.cY() + 1);
		AutoBot.Sleep(500);
		AutoBot.gI().move(CharHelper.cX(), CharHelper.cY() - 1);
	}
}
