package app.autobot;

public class AutoBoatThread extends Thread {
	public void run() {
		AutoBoat.cuibapvh();
	}
}
