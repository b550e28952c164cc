package app.autobot;

import core.GameClient;

import game.CharData;

public class GemPowerReducer {
	public static volatile boolean gsm = false;
	public static int nhanvat;
	public static int mapID;

	public static boolean chat(String x) {
		boolean check = true;
		if (x.equals("gsmngoc")) {
			if (gsm) {
				gsm = false;
				InfoBridge.addInfo("[" + AutoBot.main
						+ "] Đã tắt Auto Giảm Sức Mạnh Bằng Ngọc", 0);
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
					new Thread(new GemPowerReducerThread()).start();
					InfoBridge.addInfo("[" + AutoBot.main
							+ "] Đã bật Auto Giảm Sức Mạnh Bằng Ngọc", 0);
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
				GameClient.getInstance().requestGotoPlayer((byte)1, nhanvat);
				AutoBot.Sleep(1000);
			}
			if (CharHelper.cHP() == 0) {
				mapID = MapUtils.mapID();
				GameClient.getInstance().revive();
			}
		}
	}
}
