package app.autobot;

public class AutoClickThread extends Thread {

	public int indexClick = 0;

	public void run() {
		try {
			while (true) {
				Thread.sleep(50);
				try {
					if (AutoBot.gI().autoclick) {
						if (AutoBot.typeAtcl == 1) {
							for (int i = 0; i < AutoBot.gI().vecAtcl.size(); i++) {
								BossSchedule t = (BossSchedule) AutoBot
										.gI().vecAtcl.elementAt(i);
								if (AutoBot.time() - t.lastClick > t.sleepAtcl) {
									InputBridge.onPointerPressed(t.x / ZoomConfig.zoomLevel(), t.y / ZoomConfig.zoomLevel());
									InputBridge.onPointerReleased(t.x / ZoomConfig.zoomLevel(), t.y / ZoomConfig.zoomLevel());
									t.lastClick = AutoBot.time();
								}
							}
						} else if (AutoBot.typeAtcl == 0) {
							indexClick %= AutoBot.gI().vecAtcl.size();
							BossSchedule t = (BossSchedule) AutoBot.gI().vecAtcl
									.elementAt(indexClick);
							indexClick++;
							InputBridge.onPointerPressed(t.x / ZoomConfig.zoomLevel(), t.y / ZoomConfig.zoomLevel());
							AutoBot.Sleep(100);
							InputBridge.onPointerReleased(t.x / ZoomConfig.zoomLevel(), t.y / ZoomConfig.zoomLevel());
							AutoBot.Sleep(t.sleepAtcl);
						}
					}
				} catch (Exception e) {
				}
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
