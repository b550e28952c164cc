package app.autobot;

import game.Camera;
import game.CharData;
import game.MathUtil;

public class AutoBoat {

	public static volatile boolean autoTauEnabled = false;
	public static boolean autoTauActive = false;
	public static long timeAuto;
	public static long sm;
	public static boolean dungim;
	public static int hp;

	public AutoBoat() {
		timeAuto = 0;
		sm = 0;
		dungim = false;
	}

	public static void Sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (Exception e) {
		}
	}

	// Chờ đến khi nhân vật đầu tiên trong map ở trạng thái 3 hoặc 5
	public static CharData MucTieu() {
		int speed = AutoBot.cSpeed;
		AutoBot.cSpeed = 0;
		CharData mobtarget;
		try {
			for (mobtarget = new CharData(); mobtarget.state != 3 && mobtarget.state != 5;
					mobtarget = (CharData) Camera.charsInMap.elementAt(0)) {
			}
			Sleep(1000);
		} finally {
			AutoBot.cSpeed = speed;
		}
		return mobtarget;
	}

	public static boolean chat(String x) {
		boolean check = true;
		if (x.equals("tau77")) {
			if (MapUtils.mapID() == 111) {
				if (autoTauEnabled && autoTauActive) {
					autoTauEnabled = false;
					autoTauActive = false;
					InfoBridge.addInfo("[" + AutoBot.main
							+ "] Đã tắt Auto Tàu Pảy Pảy", 0);
					AutoBot.gI().tudanh = false;
					check = false;
				} else {
					autoTauEnabled = !autoTauEnabled;
					autoTauActive = !autoTauActive;
					new Thread(new AutoBoatThread()).start();
					InfoBridge.addInfo("[" + AutoBot.main
							+ "] Đã bật Auto Tàu Pảy Pảy", 0);
					AutoBot.gI().tudanh = true;
					CharData.myChar().posX = 300;
					CharData.myChar().posY = CharHelper.cY();
					GameCommands.gI().charMove();
					timeAuto = System.currentTimeMillis();
					sm = CharHelper.myCharz().power;
					hp = CharHelper.cHP();
					check = false;
				}
			} else {
				InfoBridge.addInfo("[" + AutoBot.main
						+ "] Vào map trước đã!", 0);
				AutoBot.gI().tudanh = false;
				autoTauEnabled = false;
				autoTauActive = false;
				check = false;
			}
		}
		return check;
	}

	public static void cuibapvh() {
		try {
			CharData mucTieu = MucTieu();
			while (autoTauEnabled) {
				if (CharHelper.cHP() != 0 || AutoBot.ahs) {
					if (MapUtils.mapID() == 111 && CharHelper.isLogin()) {
						if (mucTieu.hp <= 1000) {
							InfoBridge.addInfo("[" + AutoBot.main
									+ "] ReLoad Tàu Pảy Pảy!", 0);
							CharData.myChar().posX = 24;
							CharData.myChar().posY = CharHelper.cY();
							GameCommands.gI().charMove();
							Sleep(3000);
							CharData.myChar().posX = 936;
							CharData.myChar().posY = CharHelper.cY();
							GameCommands.gI().charMove();
							Sleep(3000);
							CharData.myChar().posX = 300;
							CharData.myChar().posY = CharHelper.cY();
							GameCommands.gI().charMove();
							mucTieu = MucTieu();
							continue;
						}
						check77();
						if (dungim) {
							Sleep(100);
							continue;
						}
						int y = CharHelper.cY();
						CharData.myChar().charFocus = mucTieu;
						int a = MathUtil.distance(CharData.myChar().posX, CharData.myChar().posY,
								mucTieu.posX, mucTieu.posY);
						int b = MathUtil.distance(25, y, mucTieu.posX, mucTieu.posY);
						int c = MathUtil.distance(1213, y, mucTieu.posX, mucTieu.posY);
						if (a < 400) {
							if (b > 700) {
								CharData.myChar().posX = 25;
								CharData.myChar().posY = y;
								GameCommands.gI().charMove();
							}
							if (c > 700) {
								CharData.myChar().posX = 1213;
								CharData.myChar().posY = y;
								GameCommands.gI().charMove();
							}
						}
						if ((CharData.myChar().hp <= CharData.myChar().maxHp * 55 / 100 || CharData
								.myChar().mp <= CharData.myChar().maxMp * 10 / 100)
								&& Camera.hpPotionCount != 0) {
							Camera.getInstance().useHpPotion();
						}
						Sleep(100);
					} else {
						InfoBridge.addInfo("[" + AutoBot.main
								+ "] Đã tắt auto Tàu Pảy Pảy!", 0);
						AutoBot.gI().tudanh = false;
						autoTauEnabled = false;
						autoTauActive = false;
						break;
					}
				} else {
					InfoBridge.addInfo("[" + AutoBot.main
							+ "] Đã tắt auto Tàu Pảy Pảy!", 0);
					AutoBot.gI().tudanh = false;
					autoTauEnabled = false;
					autoTauActive = false;
					break;
				}
			}
		} catch (Exception ex) {
			InfoBridge.addInfo("[" + AutoBot.main
					+ "] Đã tắt auto Tàu Pảy Pảy!", 0);
			AutoBot.gI().tudanh = false;
			autoTauEnabled = false;
			autoTauActive = false;
		}
	}

	public static void check77() {
		try {
			if (System.currentTimeMillis() - timeAuto > 5000) {
				if (CharHelper.myCharz().power - sm != 0) {
					timeAuto = System.currentTimeMillis();
					sm = CharHelper.myCharz().power;
					dungim = false;
				} else {
					if (CharHelper.cHP() - hp == 0) {
						dungim = true;
					} else {
						timeAuto = System.currentTimeMillis();
						sm = CharHelper.myCharz().power;
						hp = CharHelper.cHP();
						dungim = false;
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
