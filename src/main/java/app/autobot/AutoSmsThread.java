package app.autobot;

public class AutoSmsThread extends Thread {
	
	public static long delay = 1800000;
	public static boolean isAutoSMS = false;
	public static long tdSMS = 0;
	public static String[] sms;

	public static void Send() {
		if (isAutoSMS && System.currentTimeMillis() - tdSMS > delay) {
			tdSMS = System.currentTimeMillis();
			new AutoSmsThread().start();
		}
	}

	public static void setData(String[] data, long ms) {
		isAutoSMS = true;
		delay = ms;
		sms = data;
	}
	
	public void run() {
	}
}
