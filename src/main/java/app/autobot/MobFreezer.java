package app.autobot;

import game.ui.MobTemplate;

import game.Images;

public class MobFreezer {
	private static boolean frozen = false;
    private static MobTemplate[] mobTemplates;

    public static byte levelBoss(Images obj) {
        return obj.levelBoss;
    }

    public static int x(Images obj) {
        return obj.x;
    }

    public static int y(Images obj) {
        return obj.y;
    }

    public static int hp(Images obj) {
        return obj.hp;
    }

    public static int status(Images obj) {
        return obj.status;
    }

    public static MobTemplate[] mobTemplates() {
        return Images.mobTemplates;
    }

	// Lưu bản sao giá trị gốc của mẫu quái, rồi bật/tắt: gán 0 để đóng băng, hoặc khôi phục lại.
	public static void freeze() {
		MobTemplate[] mobTemplates = mobTemplates();
		int i;
		if (MobFreezer.mobTemplates == null) {
			MobFreezer.mobTemplates = new MobTemplate[mobTemplates.length];
			for (i = 0; i < mobTemplates.length; i++) {
				MobFreezer.mobTemplates[i] = new MobTemplate();
				MobTemplate mobTemplate = mobTemplates[i];
				MobTemplate mobTemplate2 = MobFreezer.mobTemplates[i];
				if (mobTemplate != null) {
					mobTemplate2.moveRange = mobTemplate.moveRange;
					mobTemplate2.moveSpeed = mobTemplate.moveSpeed;
					mobTemplate2.moveType = mobTemplate.moveType;
					mobTemplate2.attackType = mobTemplate.attackType;
				}
			}
		} else if (MobFreezer.mobTemplates.length != mobTemplates.length) {
			MobFreezer.mobTemplates = new MobTemplate[mobTemplates.length];
			for (i = 0; i < mobTemplates.length; i++) {
				MobFreezer.mobTemplates[i] = new MobTemplate();
				MobTemplate mobTemplate = mobTemplates[i];
				MobTemplate mobTemplate2 = MobFreezer.mobTemplates[i];
				if (mobTemplate != null) {
					mobTemplate2.moveRange = mobTemplate.moveRange;
					mobTemplate2.moveSpeed = mobTemplate.moveSpeed;
					mobTemplate2.moveType = mobTemplate.moveType;
					mobTemplate2.attackType = mobTemplate.attackType;
				}
			}
		}
		frozen = !frozen;
		InputBridge.startOKDlg((frozen ? "Đã bật" : "Đã tắt") + " đóng băng quái");
		for (i = 0; i < MobFreezer.mobTemplates.length; i++) {
			MobTemplate mobTemplate = mobTemplates[i];
			MobTemplate mobTemplate2 = MobFreezer.mobTemplates[i];
			if (mobTemplate != null && mobTemplate2 != null) {
				if (frozen) {
					mobTemplate.moveRange = 0;
					mobTemplate.moveSpeed = 0;
					mobTemplate.moveType = 0;
					mobTemplate.attackType = 0;
				} else {
					mobTemplate.moveRange = mobTemplate2.moveRange;
					mobTemplate.moveSpeed = mobTemplate2.moveSpeed;
					mobTemplate.moveType = mobTemplate2.moveType;
					mobTemplate.attackType = mobTemplate2.attackType;
				}
			}
		}
	}
}
