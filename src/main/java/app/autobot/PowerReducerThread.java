package app.autobot;

public class PowerReducerThread extends Thread {
	public void run(){
		PowerReducer.cuibapvh();
	}	
}
