package app.autobot;

import core.GameClient;

import game.CharData;

public class PowerReducer {

	public static boolean gsm = false;
	public static int nhanvat;
	public static int mapID;

	public static boolean chat(String x) {
		boolean check = true;
		if (x.equals("gsm")) {
			if (gsm) {
				gsm = false;
				InfoBridge.addInfo("[" + AutoBot.main
						+ "] Đã tắt Auto Giảm Sức Mạnh", 0);
				check = false;
			} else if (!gsm) {
				if (CharHelper.charFocus() == null) {
					InfoBridge.addInfo("[" + AutoBot.main
							+ "] Bạn phải chỉ vào người", 0);
					check = false;
				} else {
					gsm = true;
					nhanvat = CharData.myChar().charFocus.id;
					mapID = MapUtils.mapID();
					new Thread(new PowerReducerThread()).start();
					InfoBridge.addInfo("[" + AutoBot.main
							+ "] Đã bật Auto Giảm Sức Mạnh", 0);
					check = false;
					AutoBot.atn = false;
				}
			}
		}
		return check;
	}

	public static void cuibapvh() {
		while (gsm) {
			AutoBot.Sleep(100);
			if (MapUtils.mapID() != mapID && CharHelper.cY() == 336) {
				if (CharData.isLoadingMap) {
					continue;
				}
				GameClient.getInstance().gotoPlayer(nhanvat);
				AutoBot.Sleep(3500);
			}
			if (CharHelper.cHP() == 0) {
				mapID = MapUtils.mapID();
				GameClient.getInstance().revive();
			}
		}
	}
}
