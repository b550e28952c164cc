package app.autobot;

import app.graphics.RecordStore;

public class RmsStore {

	public static String loadRMSString(String fileName) {
		return RecordStore.loadString("rms_autobot_" + fileName);
	}
		
	public static void saveRMSString(String fileName, String sc) {
		RecordStore.saveString("rms_autobot_" + fileName, sc);		
	}

}
