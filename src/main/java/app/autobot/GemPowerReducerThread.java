package app.autobot;

public class GemPowerReducerThread extends Thread {
	public void run() {
		GemPowerReducer.cuibapvh();
	}
}
