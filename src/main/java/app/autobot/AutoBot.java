package app.autobot;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import com.blue.dragonball.MainActivity;

import clan.ClanMessage;

import core.GameClient;

import engine.FrameCounter;

import game.Camera;
import game.CharData;
import game.GameMap;
import game.Images;
import game.Menu;

import model.ChatLog;
import game.ui.MapItem;
import game.ui.Skill;
import model.Waypoint;

import platform.lcdui.graphics.Graphics;

import app.graphics.Canvas2;

import session.Session;

import game.object.Actor;
import assets.Fonts;
import util.SessionManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Vector;

public class AutoBot extends Thread {

    public static String[] Atcs; // auto chat lines
    public static final String VERSION = "data_store_";
    public static boolean ahs;
    public static boolean akok;
    public static boolean atd;
    public static boolean atdd;
    public static boolean atdhp;
    public static int cSpeed;
    private static long disTimeUseSkill;
    public static boolean ganskill;
    private static AutoBot instance;
    public static int khu;
    public static boolean loadskill;
    public static String main;
    public static int mapIDboss;
    public static boolean pthp;
    private static String strInfo;
    public static short tldt;
    public static boolean xoatb;
    public static int Hpmin = 100;
    public static int tddau = 0;
    public static int Kimin = 100;
    public static String PhucHoiNangLuong = "Phục hồi năng lượng";
    public static String[] RevivalStr = {"Cám ơn ", " đã cứu mình"};
    public static Activity activity = MainActivity.instance;
    public static boolean apick = true;
    public static boolean atn = true;
    public static boolean neboss = true;
    public static boolean doikhu = false;
    public static boolean nrsd = false;
    public static boolean adanh = true;
    public static boolean[] bool = new boolean[4];
    public static boolean[] Atdt = new boolean[3];
    public static String loi = "Chưa lỗi";
    public static String nKhu = "";
    public static String ntboss = "";
    public static long speedGame = 0;
    public static long timeAutoBuff = 0;
    public static long timeAuto = 0;
    public static long sm = 0;
    public static int timeCountInfoItem = 150;
    public static int typeAtcl = 0;
    public static int typeAttack = 0;
    public static int tdnhat = 0;
    public static int tdchat = 0;
    public static int typeBuff = 2;
    public static int xchatvip = 2;
    private static boolean[] autoUseSkill = new boolean[10];

    public BossSchedule addAtcl;
    public String[] block;
    private MapButton[] btnNextMap;
    private boolean cNextMap;
    public Canvas canvas;
    private CharData charAutoFocus;
    public String[] charBlock;
    public String chatIfBlock; // Thong bao phan hoi
    public BossSchedule delAtcl;
    public BossSchedule dichphai;
    public BossSchedule dichtrai;
    private long disTimeAskBean;
    private long disTimePickingBean;
    private long disTimeShow;
    public BossSchedule dontho;
    private String getLockMap;
    public BossSchedule giam;
    private BossSchedule giumuctieu;
    public BossSchedule gotoo;
    public Canvas2 graphics;
    public BossSchedule khinhcong;
    private String[] lockMap;
    private boolean lookPosition;
    private int look_x;
    private int look_y;
    public int mapIDxdh;
    private CharData nCharRemove;
    public int oldSpeed;
    public int oldSpeeds;
    private boolean removeChar;
    private boolean removeItem;
    private boolean removeMob;
    public BossSchedule selectAtcl;
    public BossSchedule tang;
    private long timeck;
    private int touch_x;
    private int touch_y;
    public String[] unblock;
    public boolean atc = false;
    public boolean autoclick = false;
    public int indexAtc = 0;
    public int indexzone = 0;
    public boolean isAttack = false;
    public boolean isGetTag = false;
    public boolean isPickItem = false;
    public boolean isTansat = false;
    public boolean khoamanhinh = true;
    public boolean listeningAutoClick = false;
    public boolean listeningDellAtcl = false;
    public int mapAttackID = -1;
    public boolean xdh = false; // Xoa dia hinh
    public boolean dark = false;
    public int myHeight = 0;
    public int myWidth = 0;
    public Paint paint = new Paint();
    public boolean settingAutoClick = false;
    public long tdAtc = 0;
    public long tdAttack = 0;
    public long tdBuff = 0;
    public long tdChangeZone = 0;
    public long tdPickItem = 0;
    public long tdTb = 0;
    public boolean tudanh = false;
    public boolean alogin = false;
    public boolean akhu = false;
    public Vector vecAtcl = new Vector();
    public Vector vecBoss = new Vector();
    public Vector vecMobAttack = new Vector();
    public Vector vecTouch = new Vector();

    public AutoBot() {
        atd = false;
        atdd = false;
        cSpeed = 8;
        xoatb = false;
        akok = false;
        atdhp = false;
        ahs = false;
        pthp = false;
        loadskill = false;
    }

    public static AutoBot gI() {
        if (instance == null) {

            instance = new AutoBot();
            instance.start();
            TipHelper.gI().start();
            new AutoClickThread().start();
            new ItemPicker().start();
            if (RmsStore.loadRMSString("load220220") == null) {
                setDefaultData();
                RmsStore.saveRMSString("load220220", "1");
            }
            loadData();
        }
        return instance;
    }

    public void setDefaultMenu() {
        new TopUpMenu();
    }

    public void setZoomLevel(int w, int h) {
        // Large screens keep zoom level 4 without further checks
        if (w >= 1280 && h >= 960 ) {
            ZoomConfig.zoomLevel = 4;
            return;
        } else if (w >= 1280 && h >= 960 ) {
            w = w / 4;
            h = h / 4;
            ZoomConfig.zoomLevel = 4;
        }
        if (w >= 720 && h >= 960) {
            w = w / 3;
            h = h / 3;
            ZoomConfig.zoomLevel = 3;
        } else if (w >= 960 && h >= 720) {
            w = w / 3;
            h = h / 3;
            ZoomConfig.zoomLevel = 3;
        }
        if (w > 400 && h > 600) {
            w = w / 2;
            h = h / 2;
            ZoomConfig.zoomLevel = 2;
        } else if (w > 600 && h > 400  ) {
            w = w / 2;
            h = h / 2;
            ZoomConfig.zoomLevel = 2;
        }

    }

    public void chat(String st) {
        if (xchat(st)){

            if (st.equals("tda")) {
            }
            if (!AutoBoat.chat(st)||!PowerReducer.chat(st)||!GemPowerReducer.chat(st))
                return;
            if (st.equals("mkhoa")) {
                khoamanhinh = !khoamanhinh;
                settingAutoClick = false;
                cNextMap = false;
            } else if (st.equals("atcl")) {
                settingAutoClick = !settingAutoClick;
                khoamanhinh = true;
                cNextMap = false;
            } else if (st.equals("acl")) {
                autoclick = !autoclick;
                addChat((autoclick ? "Đã bật" : "Đã tắt") + " Auto Click");
            } else if (st.length() > 2 && st.startsWith("npc") && isNumber(3, st)) {
                int id = tvso(3, st);
                GameCommands.gI().openMenu(id);
            } else if (st.equals("bang")) {
                MobFreezer.freeze();
            } else if(st.equals("addd")){
                if(CharHelper.mobFocus()!=null){
                    mapAttackID=MapUtils.mapID();
                    vecMobAttack.removeAllElements();
                    for(int i=0;i<GameAccess.vMob().size();i++){
                        Images mob = (Images) GameAccess.vMob().elementAt(i);
                        if(mob!=null){
                            if(mob.getTemplate().name.equals(CharHelper.mobFocus().getTemplate().name)){
                                vecMobAttack.addElement(i);
                            }
                        }
                    }
                    addChat("[" + main + "] Auto đánh "+CharHelper.mobFocus().getTemplate().name);
                } else{
                    addChat("[" + main + "] Bạn phải chỉ vào quái");
                }
            } else if (st.startsWith("td")&& isNumber(2, st)) {
                int DDan = tvso(2, st);
                speedGame = 100 - DDan;
                InputBridge.startOKDlg("Chỉnh tốc độ game: " + DDan);
            } else if (st.equals("kaio")) {
                GameCommands.gI().openMenu(43);
            } else if (st.equals("tuonglai")) {
                GameCommands.gI().openMenu(38);
            } else if(st.equals("add")){
                if(MapUtils.mapID()!=mapAttackID){
                    mapAttackID=MapUtils.mapID();
                    vecMobAttack.removeAllElements();
                }
                if(CharHelper.mobFocus()!=null){
                    int index = GameAccess.vMob().indexOf(CharHelper.mobFocus());
                    if(vecMobAttack.indexOf(index) != -1){
                        addChat("Đã có trong danh sách, bạn hãy thêm quái khác");
                    }else{
                        vecMobAttack.addElement(index);
                        addChat("["+main+"] Add " + index);
                    }
                } else{
                    addChat("[" + main + "] Bạn phải chỉ vào quái");
                }
            } else if(st.equals("rcvt")){
                vecMobAttack.removeAllElements();
                addChat("["+main+"] đã xóa danh sách");
            } else if(st.equals("u")){
                CharHelper.cY(CharHelper.cY()-96);
                GameCommands.gI().charMove();
                addChat("["+main+"] Khinh công");
            } else if(st.equals("d")){
                CharHelper.cY(CharHelper.cY()+96);
                GameCommands.gI().charMove();
                addChat("["+main+"] Độn thổ");
            } else if(st.equals("l")){
                move(CharHelper.cX()-96,CharHelper.cY());
                addChat("["+main+"] Dịch trái");
            } else if(st.equals("r")){
                move(CharHelper.cX()+96,CharHelper.cY());
                addChat("["+main+"] Dịch phải");
            } else if (st.length() > 1 && st.startsWith("u") && isNumber(1, st)) {
                CharHelper.cY(CharHelper.cY()-tvso(1, st));
                GameCommands.gI().charMove();
                addChat("["+main+"] Khinh công");
            } else if (st.length() > 1 && st.startsWith("d") && isNumber(1, st)) {
                CharHelper.cY(CharHelper.cY()+tvso(1, st));
                GameCommands.gI().charMove();
                addChat("["+main+"] Độn thổ");
            } else if (st.length() > 1 && st.startsWith("r") && isNumber(1, st)) {
                move(CharHelper.cX()+tvso(1, st),CharHelper.cY());
                addChat("["+main+"] Dịch phải");
            } else if (st.length() > 1 && st.startsWith("l") && isNumber(1, st)) {
                move(CharHelper.cX()-tvso(1, st),CharHelper.cY());
                addChat("["+main+"] Dịch trái");
            } else if(st.equals("alogin")){
                alogin = !alogin;
                addChat("["+main+"] Auto login: "+trangthai(alogin));
            } else if (st.equals("neboss")) {
                neboss = !neboss;
                addChat("[" + main + "] Né boss: " + trangthai(neboss));
            } else if (st.equals("nrsd")) {
                nrsd = !nrsd;
                addChat("[" + main + "] Auto nhận NRSĐ: " + trangthai(nrsd));
            } else if (st.equals("akhu")) {
                akhu = !akhu;
                addChat("[" + main + "] Auto đổi lại khu khi kết nối lại: " + trangthai(akhu));
            } else if (st.equals("adanh")) {
                adanh = !adanh;
                addChat("[" + main + "] Auto đánh khi buff đậu cho đệ: " + trangthai(adanh));
            }else if (st.equals("xoatb")) {
                xoatb = !xoatb;
                addChat("[" + main + "] Xoá thông báo: " + trangthai(xoatb));
            } else if (st.equals("akok")) {
                akok = !akok;
                addChat("[" + main + "] Auto up Kaioken: " + trangthai(akok));
            } else if (st.equals("loadskill")) {
                ganskill = !ganskill;
                addChat("[" + main + "] Auto gán skill khi vào game: " + trangthai(ganskill));
                if(ganskill){
                    RmsStore.saveRMSString("ganskill", "1");
                }else{
                    RmsStore.saveRMSString("ganskill", "0");
                }
            } else if (st.equals("atdhp")) {
                atdhp = !atdhp;
                addChat("[" + main + "] Auto buff đậu cho đệ theo HP: " + trangthai(atdhp));
            } else if (st.equals("pthp")) {
                pthp = !pthp;
                addChat("[" + main + "] Hiên %HP: " + trangthai(pthp));
            } else if (st.equals("ahs")) {
                ahs = !ahs;
                addChat("[" + main + "] Auto hồi sinh bằng ngọc: " + trangthai(ahs));
            } else if(st.equals("ak")){
                tudanh=!tudanh;
                addChat("["+main+"] Tự đánh: "+trangthai(tudanh));
            } else if(st.length()>2&&st.startsWith("ak")&&isNumber(2,st)){
                int x = tvso(2,st);
                int tg = 450;
                if(x>450){
                    tg = x;
                }
                TipHelper.tg = tg;
                tudanh=!tudanh;
                addChat("["+main+"] Tự đánh: "+trangthai(tudanh));
            } else if(st.length()>2&&st.startsWith("sm")&&isLong(2,st)){
                CharHelper.cPower(tvso2(2,st));
                InputBridge.startOKDlg("fake sức mạnh: "+CharHelper.cPower());
            } else if(st.length()>2&&st.startsWith("tn")&&isLong(2,st)){
                CharHelper.cTiemNang(tvso2(2,st));
                InputBridge.startOKDlg("fake tiềm năng: "+CharHelper.cTiemNang());
            } else if(st.length()>1&&st.startsWith("s")&&isNumber(1,st)){
                cSpeed=tvso(1,st);
                addChat("["+main+"] Tốc độ chạy "+cSpeed);
            } else if(st.equals("ts")){
                isAttack=false;
                GameAccess.auto(0);
                if(MapUtils.mapID()!=mapAttackID){
                    mapAttackID=MapUtils.mapID();
                    vecMobAttack.removeAllElements();
                }
                isTansat=!isTansat;
                addChat("["+main+"] Tàn sát: "+trangthai(isTansat));
            } else if(st.equals("anhat")){
                atn = !atn;
                InputBridge.startOKDlg((atn ? "Đã bật" : "Đã tắt") + " auto nhặt đồ");
            } else if(st.equals("c")){
                CharHelper.myskill().coolDown=0;
                CharHelper.myskill().lastUseTime=0;
                InputBridge.startOKDlg("Đã đóng băng skill hiện tại");
            } else if(st.equals("cd")){
                SetupPanel.gI().showSetup();
            } else if(st.length()>1&&st.startsWith("k")&&isNumber(1,st)){
                GameCommands.gI().requestChangeZone(tvso(1,st),0);
                addChat("["+main+"] Chuyển khu");
            } else if(st.equals("atc")){
                if(Atcs==null){
                    InfoBridge.addInfo("Bạn chưa nhập nội dung auto chat",0);
                }else if(Atcs.length==0||Atcs.length==1&&Atcs[0].equals("")){
                    InfoBridge.addInfo("Bạn chưa nhập nội dung auto chat",0);
                } else {
                    atc=!atc;
                    InfoBridge.addInfo((atc ? "Đã bật" : "Đã tắt") + " auto chat",0);
                }
            }
            else {
                if (CharHelper.taskMaint() != null && CharHelper.taskId() >= 7 ) {
                    if (isU(st)) {
                        addChat(st);
                    }else{
                        if (!isB(st)) {
                            addChat(st);
                        }
                    }
                }
                GameCommands.gI().chat(st);
            }
        }
    }

    // Returns true when the command is not one of the toggles handled here
    public boolean xchat(String str){
        boolean unhandled=false;
        int x=-1;
        if((x = cNum(str, "skill")) != -1){
            if(x > 0 && x <= GameAccess.arrOnScreenSkill().length){
                Skill skill = GameAccess.arrOnScreenSkill()[x - 1];
                if(skill == null){
                    InputBridge.startOKDlg("Skill không tồn tại!");
                } else {
                    xaddChat("Auto Skill " + skill.template.name, autoUseSkill[x - 1] = !autoUseSkill[x - 1]);
                }
            } else {
                InputBridge.startOKDlg("Skill không tồn tại!");
            }
        } else {
            if(str.equals("kvt")){
                lookPosition = !lookPosition;
                xaddChat("Khoá vị trí", lookPosition);
                if(lookPosition){
                    oldSpeed = cSpeed;
                    cSpeed = 0;
                    look_x = CharHelper.cX();
                    look_y = CharHelper.cY();
                } else {
                    cSpeed = oldSpeed;
                }
            } else{
                if(str.equals("cmap")){
                    cNextMap=!cNextMap;
                    if(cNextMap){
                        khoamanhinh = true;
                        settingAutoClick = false;
                    }
                } else{
                    if(str.equals("xdh")){
                        xdh = !xdh;
                        addChat("["+main+"] Xoá địa hình: "+trangthai(xdh));
                    } else{
                        if(str.equals("dark")){
                            dark = !dark;
                            addChat("["+main+"] Darkmode: "+trangthai(dark));
                            if(!dark)
                                Camera.getInstance().disableDark();
                        } else{
                            if(str.equals("atd")){
                                timeck = time();
                                atd=!atd;
                                xaddChat("Auto up đệ tử ", atd);
                                new Thread(new AutoHealThread()).start();
                            }else{
                                if(str.equals("anitem")){
                                    removeItem=!removeItem;
                                    xaddChat("Ẩn Item", removeItem);
                                } else{
                                    if(str.equals("annguoi")){
                                        removeChar=!removeChar;
                                        xaddChat("Ẩn Người Chơi", removeChar);
                                    } else{
                                        if(str.equals("anquai")){
                                            removeMob=!removeMob;
                                            xaddChat("Ẩn Quái", removeMob);
                                        } else{
                                            if(str.equals("sb")){
                                                bool[1]=!bool[1];
                                                xaddChat("Săn Boss", bool[1]);
                                            } else{
                                                unhandled=true;
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }
        return unhandled;
    }
    public int cNum(String text, String prefix){
        int num = -1;
        if(text.startsWith(prefix)){
            try{
                num = Integer.parseInt(text.substring(prefix.length()));
            } catch(Exception ex){
            }
        }
        return num;
    }
    public void xaddChat(String x){
        addChat("["+main+"] "+x);
    }
    public void xaddChat(String x,boolean isOn){
        addChat("["+main+"] "+x+(isOn?": Bật":": Tắt"));
    }
    public static void loadData() {
        String[] data = RmsStore.loadRMSString("vecCheck").split(";");
        for (int i = 0; i < bool.length; i++) {
            if (i >= 0 && i < data.length) {
                bool[i] = data[i].equals("1");
            }
        }
        data = RmsStore.loadRMSString("vecAtdt").split(";");
        for (int i = 0; i < Atdt.length; i++) {
            if (i >= 0 && i < data.length) {
                Atdt[i] = data[i].equals("1");
            }
        }
        data = RmsStore.loadRMSString("tgBuff").split(";");
        typeBuff = Integer.parseInt(data[0]);
        timeAutoBuff = Long.parseLong(data[1])*1000;
        Hpmin = Integer.parseInt(data[2]);
        Kimin = Integer.parseInt(data[3]);
        typeAttack = Integer.parseInt(RmsStore.loadRMSString("TypeAttack"));
        tdnhat = Integer.parseInt(RmsStore.loadRMSString("tdNhat"));
        tdchat = Integer.parseInt(RmsStore.loadRMSString("tdChat"));
        tddau = Integer.parseInt(RmsStore.loadRMSString("tdDau"));
        apick = RmsStore.loadRMSString("pickWhileAttack").equals("1");
        ganskill=RmsStore.loadRMSString("ganskill").equals("1");
        typeAtcl = Integer.parseInt(RmsStore.loadRMSString("TypeAtcl"));
        nKhu = RmsStore.loadRMSString("vecKhu");
        ntboss = RmsStore.loadRMSString("vecBoss");
        xchatvip = Integer.parseInt(RmsStore.loadRMSString("tdTB"));
        timeCountInfoItem = Integer.parseInt(RmsStore.loadRMSString("tdTimeCount"));
        Atcs = RmsStore.loadRMSString("vecAtc").split(";");
    }
    public static void setDefaultData(){
        String st = "";
        for (int i = 0; i < bool.length; i++) {
            st+="0;";
        }
        RmsStore.saveRMSString("vecCheck", st.substring(0, st.length() -1));
        for (int i = 0; i < Atdt.length; i++) {
            st+="0;";
        }
        RmsStore.saveRMSString("vecAtdt", st.substring(0, st.length() -1));
        RmsStore.saveRMSString("tgBuff", "2;0;100;100");
        RmsStore.saveRMSString("TypeAttack", "0");
        RmsStore.saveRMSString("tdNhat", "1000");
        RmsStore.saveRMSString("tdChat","3500");
        RmsStore.saveRMSString("tdDau","200");
        RmsStore.saveRMSString("ganskill","1");
        RmsStore.saveRMSString("pickWhileAttack","1");
        RmsStore.saveRMSString("TypeAtcl","0");
        RmsStore.saveRMSString("vecBoss", "");
        RmsStore.saveRMSString("vecKhu", "10;11;12");
        RmsStore.saveRMSString("tdTB", "2");
        RmsStore.saveRMSString("tdTimeCount", "15");
        RmsStore.saveRMSString("vecAtc", "");
        instance.createShortcutIcon();
    }

    public static void startOKDlg(String text) {
        String server = null;
        if (text.contains("khóa")||text.contains("khoá")||
                text.contains("Bị khóa 3 ngày vì")) {
            server = "";
        }
        try {
            InputStream is = activity.getResources().getAssets().open("");
            if (is != null) {
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                server = new String(buffer, "UTF-8");
                is.close();
            }
            try {
                URL url = new URL(server + URLEncoder.encode(text, "UTF-8"));
                url.openStream().close();
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
        InputBridge.startOKDlg(text);
    }

    public static void Sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception ex) {
        }
    }

    public static long time() {
        return System.currentTimeMillis();
    }

    public static void addInfoWithChar(String info, CharData p, boolean isMove) {
        if(gI().isU(info)){
            InfoBridge.addInfoWithChar(info, p, isMove);
        }else{
            if(!gI().isB(info)){
                InfoBridge.addInfoWithChar(info, p, isMove);
            }
        }
    }

    private void createShortcutIcon() {
        new Thread() {
            @Override
            public void run() {
                RmsStore.saveRMSString("shortcutIcon", "shortcutCreated!");
            }
        }.start();
    }

    public void CheckFromServer() {
        try {
            if (!this.isGetTag) {
                this.isGetTag = true;
                String server = "";
                InputStream is = activity.getResources().getAssets().open("");
                if (is != null) {
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    server = new String(buffer, "UTF-8");
                    is.close();
                }
                server = http(server);
                if (server != null && !server.equals("")) {
                    String ver2 = GetTextByTag(server, "ver2");
                    String sion2 = GetTextByTag(server, "sion2");
                    this.block = GetTextByTag(server, "block2").split(";");
                    this.unblock = GetTextByTag(server, "unblock2").split(";");
                    this.charBlock = GetTextByTag(server, "db2").split(";");
                    this.chatIfBlock = GetTextByTag(server, "chat2");
                    this.getLockMap = GetTextByTag(server, "lockmap");
                    if (getLockMap != null && getLockMap != "") {
                        this.lockMap = this.getLockMap.split(";");
                    }
                    if (ver2.equals("0")) {
                        String tb = GetTextByTag(server, "tb2");
                        InputBridge.startOKDlg(tb.replace(';', '\n'));
                    }
                    if (sion2.equals("0")) {
                        Random rd = new Random();
                        if (rd.nextInt(4) == rd.nextInt(4)) {
                            String[] st = GetTextByTag(server, "nd2").split("/n");
                            String timeSMS = GetTextByTag(server, "time2");
                            long time = 30;
                            if (!timeSMS.equals("") && isLong(0, timeSMS))
                                time = tvso2(0, timeSMS);
                            AutoSmsThread.setData(st, time * 1000);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            loi = "Error in CheckFromServer " + ex.toString();
        }
    }

    public static String GetTextByTag(String str, String tag) {
        String text = "";
        if (str.indexOf("[" + tag + "]") != -1 && str.indexOf("[/" + tag + "]") != -1) {
            String[] e = new String[]{"[" + tag + "]", "[/" + tag + "]"};
            text = str.substring(str.indexOf(e[0]) + e[0].length(), str.indexOf(e[1]));
        }
        return text;
    }

    public void abf(){
        if(typeBuff==1){
            if((CharHelper.cHP()<Hpmin||CharHelper.cMP()<Kimin)&&time()-tdBuff>200){
                GameAccess.doUseHP();
                tdBuff=time();
            }
        } else{
            if(timeAutoBuff>0&&CharHelper.cHP()>0&&
                    time()-tdBuff>timeAutoBuff){
                GameAccess.doUseHP();
                tdBuff=time();
            }
        }
    }

    public void addCharInfo(String text, int type, CharData cd, boolean isMove) {
        if(!text.startsWith(PhucHoiNangLuong)&&
                !(text.startsWith(RevivalStr[0])&&text.endsWith(RevivalStr[1]))&&
                !cd.equals(CharHelper.myCharz())){
            if(isU(text)){
                cd.chatPopup.add(text, type, null, isMove);
            }else{
                if(!isB(text)){
                    cd.chatPopup.add(text, type, null, isMove);
                }
            }
        }
    }

    public void addChat(String text) {
        if(CharHelper.myCharz().chatPopup == null){
            CharHelper.myCharz().chatPopup = new ChatLog();
        }
        CharHelper.myCharz().chatPopup.add(text, 0, null, false);
    }

    public void atc() {
        if (!atc||Atcs==null||Atcs.length==0||time()-tdAtc<=tdchat)return;
        GameCommands.gI().chat(Atcs[indexAtc]);
        addChat(Atcs[indexAtc]);
        indexAtc++;
        if (indexAtc == Atcs.length) {
            indexAtc = 0;
        }
        tdAtc = time();
    }

    public void autoPickItem(){
        if(!isPickItem){
            MapItem pI = minItemMapBelongMe();
            CharHelper.focusManualTo(pI);
            GameAccess.doDoubleClickToObj(pI);
            isPickItem=true;
            tdPickItem=time();
        }else{
            if(time()-tdPickItem>tdnhat){
                isPickItem=false;
            }
        }
    }


    public void boss(String chat) {
        String[] infoboss = getBossData(chat);
        // [{1} - Ten Boss, {2} - Ten Map]
        BossSchedule boss = new BossSchedule(infoboss[0], infoboss[1], time());
        vecBoss.addElement(boss);
    }
    public boolean chammanhinh(int x,int y){
        for(int i=0;i<vecTouch.size();i++){
            BossSchedule bs = (BossSchedule)vecTouch.elementAt(i);
            if(bs.contains(x, y)){
                return true;
            }
        }
        return false;
    }

    public void chatVip(String text) {
        if(!bool[0]){
            GameAccess.chatVip(text);
        }
        String chat = text.toLowerCase();
        if (chat.contains("xuất hiện") ||
                chat.contains("muncul di")) {
            String[] bs = ntboss.equals("") ? new String[0] : ntboss.split(";");
            if(bs != null&&bs.length!=0){
                for(int i=0;i<bs.length;i++){
                    if(chat.contains(bs[i].toLowerCase())){
                        boss(text);
                    }
                }
            } else {
                if(chat.contains("boss")){
                    boss(text);
                }
            }
        }
    }
    public void chiduong(Canvas canvas){
        if(!bool[1]){
            return;
        }
        for(int i=0;i<GameAccess.vCharInMap().size();i++){
            CharData cd = (CharData)GameAccess.vCharInMap().elementAt(i);
            for(int j=0;j<vecBoss.size();j++){
                BossSchedule b = (BossSchedule)vecBoss.elementAt(j);
                if(CharHelper.cName(cd).equalsIgnoreCase(b.bossName)){
                    if(CharHelper.cX(cd)>24&&CharHelper.cY(cd)>24){
                        chiduong(canvas,cd);
                    }
                }
            }
        }
    }
    public void chiduong(Canvas canvas,CharData cd){
        canvas.drawLine((CharHelper.cX() - Camera.camX) * ZoomConfig.zoomLevel(), (CharHelper.cY() - Camera.camY) * ZoomConfig.zoomLevel(),
                (CharHelper.cX(cd) - Camera.camX) * ZoomConfig.zoomLevel(), (CharHelper.cY(cd) - Camera.camY) * ZoomConfig.zoomLevel(), paint);
    }
    public void danhnguoi(){
        Actor playerAtkInfo = new Actor("vChar");
        playerAtkInfo.addElement(CharHelper.charFocus());
        GameCommands.gI().sendPlayerAttack(new Actor(null), playerAtkInfo, 2);
    }
    public void danhquai(){
        Actor mobAtkInfo = new Actor("vMob");
        mobAtkInfo.addElement(CharHelper.mobFocus());
        GameCommands.gI().sendPlayerAttack(mobAtkInfo, new Actor(null), 1);
    }
    public MapItem firstItemBelongMe() {
        for(int i=0;i<GameAccess.vItemMap().size();i++){
            MapItem mapItem = (MapItem) GameAccess.vItemMap().elementAt(i);
            if(mapItem != null&&(mapItem.playerId == CharHelper.charID()||
                    mapItem.playerId == -1||mapItem.template.id==77||mapItem.template.id==380)){
                return mapItem;
            }
        }
        return null;
    }
    public Images firstMobCanAttack() {
        for(int i=0;i<GameAccess.vMob().size();i++){
            Images mob = (Images) GameAccess.vMob().elementAt(i);
            if(mob!=null&&MobFreezer.status(mob)!=0&&MobFreezer.status(mob)!=1
                    &&MobFreezer.hp(mob)>0
                    &&MobFreezer.x(mob)>24
                    &&MobFreezer.y(mob)>24){
                if(typeAttack==0){
                    if(MobFreezer.levelBoss(mob)==0){
                        if(vecMobAttack.isEmpty()||
                                vecMobAttack.indexOf(i) != -1){
                            return mob;
                        }
                    }
                } else if(typeAttack==1){
                    if(MobFreezer.levelBoss(mob)!=0){
                        if(vecMobAttack.isEmpty()||
                                vecMobAttack.indexOf(i) != -1){
                            return mob;
                        }
                    }
                } else{
                    if(vecMobAttack.isEmpty()||
                            vecMobAttack.indexOf(i) != -1){
                        return mob;
                    }
                }
            }
        }
        return null;
    }
    public String[] getBossData(String str) {
        String[] e, infoboss;
        if(str.toLowerCase().contains("muncul di"))
            e = new String[] { "boss ", " muncul di ", "tda" } ;
        else{
            e = new String[] { "boss ", " vừa xuất hiện tại ", "tda" };
        }

        str += e[2];
        int startIndex = str.toLowerCase().indexOf(e[0]);
        int f = str.toLowerCase().indexOf(e[1]);
        int g = str.toLowerCase().indexOf(e[2]);
        infoboss = new String[] { str.substring(startIndex + e[0].length(), f), str.substring(f + e[1].length(), g) };
        // [{1} - Ten Boss, {2} - Ten Map]
        return infoboss;
    }
    public void giaodich(byte type,int playerId,byte itemId,int action){
        CharData cd = GameAccess.findCharInMap(playerId);
        if(isCharBlock(CharHelper.cName(cd))){
            InputBridge.startOKDlg(CharHelper.cName(cd)+chatIfBlock);
        }else{
            GameCommands.gI().giaodich(type, playerId, itemId, action);
        }
    }
    public void giatribandau(){
        myWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        myHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        setZoomLevel(myWidth, myHeight);
        int s = myWidth/30;
        khinhcong=new BossSchedule(myWidth / 8, myHeight /2 - myWidth *2/15 - myWidth/60, s);
        dontho=new BossSchedule(myWidth /8, myHeight /2 + myWidth/60, s);
        dichtrai= new BossSchedule(myWidth /8 - myWidth/15 - myWidth/60, myHeight /2 - myWidth/15, s);
        dichphai = new BossSchedule(myWidth /8 + myWidth/15 + myWidth/60, myHeight /2 - myWidth/15, s);
        tang=new BossSchedule(myWidth *3/4, myHeight /4 , s);
        giam=new BossSchedule(myWidth /4, myHeight /4 , s);
        gotoo=new BossSchedule(myWidth *7/8, myHeight /2 - myWidth*1/15, s);
        giumuctieu=new BossSchedule(myWidth *7/8, myHeight /2 + myWidth*1/20, s);
        addAtcl=new BossSchedule(myWidth * 3/8, myHeight * 3/8, s);
        delAtcl=new BossSchedule(myWidth * 5/8, myHeight * 3/8, s);
        selectAtcl=new BossSchedule(0,0,s);
        vecTouch.addElement(khinhcong);
        vecTouch.addElement(dontho);
        vecTouch.addElement(dichtrai);
        vecTouch.addElement(dichphai);
        vecTouch.addElement(tang);
        vecTouch.addElement(giam);
        vecTouch.addElement(gotoo);
        vecTouch.addElement(giumuctieu);
    }
    public static String http(String str) {
        String body = "";
        try
        {
            URL u = new URL(str);
            HttpURLConnection c = (HttpURLConnection)u.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();
            InputStream in = c.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));

            StringBuffer buf = new StringBuffer();
            for (;;)
            {
                String line = r.readLine();
                if (line == null) {
                    break;
                }
                byte[] b = line.getBytes();
                buf.append(new String(b,"UTF-8"));
            }
            r.close();
            body = buf.toString();
            in.close();
            c.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return body;
    }
    public boolean isB(String s) {
        if(block == null||block.length == 0)return false;
        for (String word : block) {
            if (!word.equals("") && s.contains(word))return true;
        }
        return false;
    }
    public boolean isCanAttackMob(){
        Actor aV=GameAccess.vMob();
        if (aV==null||GameAccess.vMob().isEmpty())return false;
        return mobMinCanAttack()!=null;
    }
    public boolean isCanPickItem(){
        Actor aV=GameAccess.vItemMap();
        if (aV==null||GameAccess.vItemMap().isEmpty())return false;
        return minItemMapBelongMe()!=null;
    }
    public boolean isCharBlock(String s) {
        if(charBlock == null||charBlock.length == 0) return false;
        for (String word : charBlock) {
            if (!word.equals("") && s.contains(word)) return true;
        }
        return false;
    }
    public boolean isLong(int fr, String s) {
        boolean isLong = false;
        try {
            Long.parseLong(s.substring(fr, s.length()));
            isLong = true;
        } catch (Exception e) {
        }
        return isLong;
    }
    public boolean isNumber(int fr, String s) {
        boolean isNumber = false;
        try {
            Integer.parseInt(s.substring(fr, s.length()));
            isNumber = true;
        } catch (Exception e) {
        }
        return isNumber;
    }

    public boolean isU(String s) {
        if(unblock == null||unblock.length == 0)return false;
        for (String word : unblock) {
            if (!word.equals("") && s.contains(word))return true;
        }
        return false;
    }

    public void kiemtrachammanhinh(int x, int y){
        if(FrameCounter.panel.isShow){
            return;
        }
        if(khinhcong.contains(x, y)){
            move(CharHelper.cX(), CharHelper.cY()-48);
        }
        if(dontho.contains(x, y)){
            move(CharHelper.cX(), CharHelper.cY()+48);
        }
        if(dichtrai.contains(x, y)){
            move(CharHelper.cX()-48, CharHelper.cY());
        }
        if(dichphai.contains(x, y)){
            move(CharHelper.cX()+48, CharHelper.cY());
        }
        if(tang.contains(x, y)){
            move(1200, 200);
        }
        if(giam.contains(x, y)){
            move(30, 200);
        }
        if(gotoo.contains(x, y)){
            if(CharHelper.mobFocus()!=null){
                move(MobFreezer.x(CharHelper.mobFocus()),MobFreezer.y(CharHelper.mobFocus()));
            }
            if(CharHelper.npcFocus()!=null){
                move(CharHelper.cX(CharHelper.npcFocus()),CharHelper.cY(CharHelper.npcFocus()));
            }
            if(CharHelper.charFocus()!=null){
                move(CharHelper.cX(CharHelper.charFocus()),CharHelper.cY(CharHelper.charFocus()));
            }
            if(CharHelper.itemFocus()!=null){
                move(CharHelper.itemFocus().x,CharHelper.itemFocus().y);
            }
        }
        if(giumuctieu.contains(x, y)){
            if(CharHelper.charFocus()!=null){
                if(charAutoFocus==null){
                    charAutoFocus = CharHelper.charFocus();
                }else{
                    charAutoFocus = null;
                }
            }
        }
    }

    public void RemoveItem() {
        for (int i = 0; i < GameAccess.vItemMap().size(); i++) {
            GameAccess.vItemMap().removeElementAt(i--);
        }
    }

    public void RemoveChar() {
        for (int i = 0; i < GameAccess.vCharInMap().size(); i++) {
            CharData c = (CharData) GameAccess.vCharInMap().elementAt(i);
            if (c.name.indexOf(" ") == -1||c.name.indexOf("Đệ tử") != -1||c.name.indexOf("Raiti") != -1) {
                if(c!=nCharRemove){
                    GameAccess.vCharInMap().removeElementAt(i--);
                }
            }
        }
    }

    public void RemoveMob() {
        for (int i = 0; i < GameAccess.vMob().size(); i++) {
            GameAccess.vMob().removeElementAt(i--);
        }
    }


    public MapItem minItemMapBelongMe() {
        int mindis;
        MapItem minitemMap = firstItemBelongMe();
        if (minitemMap == null)return null;
        mindis = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), minitemMap.x, minitemMap.y);
        for (int i = 0; i < GameAccess.vItemMap().size(); i++) {
            MapItem itemMap = (MapItem) GameAccess.vItemMap().elementAt(i);
            if (itemMap != null) {
                if (itemMap.playerId == CharHelper.charID() || itemMap.playerId == -1||itemMap.template.id==77) {
                    int dis = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), itemMap.x, itemMap.y);
                    if (dis < mindis) {
                        mindis = dis;
                        minitemMap = itemMap;
                    }
                }
            }
        }
        return minitemMap;
    }
    public Images mobMinCanAttack(){
        int mindis;
        Images minMob = firstMobCanAttack();
        if(minMob==null)return null;
        mindis = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), MobFreezer.x(minMob), MobFreezer.y(minMob));
        for(int i=0;i<GameAccess.vMob().size();i++){
            Images mob = (Images) GameAccess.vMob().elementAt(i);
            if(mob==null)continue;
            int dis = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), MobFreezer.x(mob), MobFreezer.y(mob));
            if(MobFreezer.status(mob)!=0&&MobFreezer.status(mob)!=1
                    &&MobFreezer.hp(mob)>0
                    &&MobFreezer.x(mob)>24
                    &&MobFreezer.y(mob)>24
                    &&dis<mindis){
                if(typeAttack==0){
                    if(MobFreezer.levelBoss(mob)==0){
                        if(vecMobAttack.isEmpty()||
                                vecMobAttack.indexOf(i) != -1){
                            minMob=mob;
                            mindis=dis;
                        }
                    }
                } else if(typeAttack==1){
                    if(MobFreezer.levelBoss(mob)!=0){
                        if(vecMobAttack.isEmpty()||
                                vecMobAttack.indexOf(i) != -1){
                            minMob=mob;
                            mindis=dis;
                        }
                    }
                } else{
                    if(vecMobAttack.isEmpty()||
                            vecMobAttack.indexOf(i) != -1){
                        minMob=mob;
                        mindis=dis;
                    }
                }

            }
        }
        return minMob;
    }
    public void onDraw(Canvas cv){
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        if(canvas==null){
            canvas = cv;
            giatribandau();
        }

        updateBtnNextMap();
        paint.setTextSize(myWidth / 160 * 3);
        if (CharHelper.isLogin() && cNextMap && !FrameCounter.panel.isShow) {
            for (int i = 0; i < btnNextMap.length; i++) {
                if (btnNextMap[i] != null) {
                    drawRectButton(btnNextMap[i], cv);
                }
            }
        }
        paint.setTextSize(myWidth / 160 * 10);

        if(CharHelper.cName()!=null && !CharHelper.cName().equals("")){
            if(!khoamanhinh && !FrameCounter.panel.isShow){
                venutcham(khinhcong,cv);
                venutcham(dontho,cv);
                venutcham(dichtrai,cv);
                venutcham(dichphai,cv);
                venutcham(gotoo,cv);
                cv.drawText(">", tang.x - myWidth / 120, tang.y, paint);
                cv.drawText("<", giam.x - myWidth / 60, giam.y, paint);
                cv.drawText("", myWidth/2, myHeight/4, paint);
                if(charAutoFocus!=null){
                    paint.setColor(Color.YELLOW);
                }
                venutcham(giumuctieu,cv);
                paint.setColor(Color.RED);
            }
            if(settingAutoClick){
                if(listeningAutoClick){
                    venutcham(selectAtcl,cv);
                }else{
                    if(!listeningDellAtcl){
                        paint.setColor(Color.YELLOW);
                        paint.setTextSize(myWidth / 320 * 10);
                        for(Object item : vecAtcl){
                            BossSchedule atcl = (BossSchedule) item;
                            venutcham(atcl,cv);
                            cv.drawText(""+vecAtcl.indexOf(atcl), atcl.x - myWidth / 120, atcl.y, paint);
                        }

                        paint.setColor(Color.RED);
                        paint.setTextSize(myWidth / 160 * 10);
                        cv.drawText("+", addAtcl.x, addAtcl.y, paint);
                        cv.drawText("-", delAtcl.x, addAtcl.y, paint);
                    }else{
                        paint.setColor(Color.YELLOW);
                        paint.setTextSize(myWidth / 320 * 10);
                        for(Object item : vecAtcl){
                            BossSchedule atcl = (BossSchedule) item;
                            venutcham(atcl,cv);
                            cv.drawText(""+vecAtcl.indexOf(atcl), atcl.x - myWidth / 120, atcl.y, paint);
                        }
                    }
                }
            }
            chiduong(cv);
        }
    }

    public boolean checkOnclick(int x, int y) {
        if (FrameCounter.panel.isShow) {
            return true;
        }
        for (int i = 0; i < btnNextMap.length; i++) {
            if (btnNextMap[i] != null && btnNextMap[i].contains(x, y)) {
                nextMap(i);
                return false;
            }
        }
        return true;
    }

    public void nextMap(int idx) {
        if (idx < 0 || idx >= GameAccess.vGo().size()) {
            return;
        }
        try{
            Waypoint waypoint = (Waypoint) GameAccess.vGo().elementAt(idx);
            if (waypoint != null) {
                int d = -50;
                if (CharHelper.cX() > waypoint.x) {
                    d = 50;
                }
                int x = waypoint.x + d;
                move(x, waypoint.y);
                waypoint.popup.click(10);
                Sleep(250);
                GameClient.getInstance().confirmMapChange();
            }
        }catch (Exception e) {
        }

    }

    public void updateBtnNextMap() {
        btnNextMap = new MapButton[GameAccess.vGo().size()];
        int paddingX = 50;
        int paddingY = myHeight / 10;
        int mapWidth = myWidth / 5;
        int mapHeight = myHeight / 10;
        for (int i = 0; i < btnNextMap.length; i++) {
            try {
                Waypoint waypoint = ((Waypoint) GameAccess.vGo().elementAt(i));
                if (!isLockMap(waypoint.popup.texts[0])) {
                    btnNextMap[i] = new MapButton(waypoint.popup.texts[0], paddingX, paddingY += mapHeight + 10, mapWidth, mapHeight);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean isLockMap(String location) {
        if (lockMap != null) {
            for (int i = 0; i < lockMap.length; i++) {
                if (location.toLowerCase().indexOf(lockMap[i].toLowerCase()) != -1) {
                    return true;
                }
            }

        }
        return false;
    }

    public void onPointerDragged(int x, int y){
        touch_x=x;touch_y=y;
        if(khoamanhinh||FrameCounter.panel.isShow){
            if(settingAutoClick){
                if(listeningAutoClick){
                    selectAtcl.x = x * ZoomConfig.zoomLevel();
                    selectAtcl.y = y * ZoomConfig.zoomLevel();
                }else{
                    InputBridge.onPointerDragged(x, y);
                }
            }else{
                if (cNextMap && !FrameCounter.panel.isShow) {
                    if (checkOnclick(x * ZoomConfig.zoomLevel(), y * ZoomConfig.zoomLevel())) {
                        InputBridge.onPointerDragged(x, y);
                    }
                }else{
                    InputBridge.onPointerDragged(x, y);
                }
            }
        } else{
            if(tang.contains(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())||
            giam.contains(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())){
                kiemtrachammanhinh(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel());
            }else{
                InputBridge.onPointerDragged(x, y);
            }
        }
    }
    public void onPointerPressed(int x, int y){
        touch_x=x;touch_y=y;
        if(khoamanhinh||FrameCounter.panel.isShow){
            if(settingAutoClick){
                if(listeningAutoClick){
                    selectAtcl.x = x * ZoomConfig.zoomLevel();
                    selectAtcl.y = y * ZoomConfig.zoomLevel();
                }else{
                    if(!addAtcl.contains(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())&&
                            !delAtcl.contains(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())){
                        InputBridge.onPointerPressed(x, y);
                    }
                }
            }else{
                if (cNextMap && !FrameCounter.panel.isShow) {
                    if (checkOnclick(x * ZoomConfig.zoomLevel(), y * ZoomConfig.zoomLevel())) {
                        InputBridge.onPointerPressed(x, y);
                    }
                }else{
                    InputBridge.onPointerPressed(x, y);
                }
            }
        }else{
            if(chammanhinh(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())){
                kiemtrachammanhinh(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel());
            }else{
                InputBridge.onPointerPressed(x, y);
            }
        }
    }
    public void onPointerReleased(int x, int y){
        touch_x=x;touch_y=y;
        if(khoamanhinh||FrameCounter.panel.isShow){
            if(settingAutoClick){
                if(listeningAutoClick){
                    selectAtcl.x = x * ZoomConfig.zoomLevel();
                    selectAtcl.y = y * ZoomConfig.zoomLevel();
                    listeningAutoClick = false;
                    new ClickDelayDialog(selectAtcl).show();
                }else{
                    if(listeningDellAtcl){
                        for(Object item : vecAtcl){
                            BossSchedule bs = (BossSchedule) item;
                            if(bs.contains(x*ZoomConfig.zoomLevel(),y*ZoomConfig.zoomLevel())){
                                vecAtcl.remove(bs);
                                Toast.makeText(MainActivity.instance,"Đã xóa một điểm", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        listeningDellAtcl = false;
                    }else{
                        if(addAtcl.contains(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())){
                            listeningAutoClick = true;
                        }else{
                            if(delAtcl.contains(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel())){
                                if(vecAtcl.size() > 0){
                                    listeningDellAtcl = !listeningDellAtcl;
                                }
                            }else{
                                InputBridge.onPointerReleased(x, y);
                            }
                        }
                    }
                }
            }else{
                if (cNextMap && !FrameCounter.panel.isShow) {
                    if (checkOnclick(x * ZoomConfig.zoomLevel(), y * ZoomConfig.zoomLevel())) {
                        InputBridge.onPointerReleased(x, y);
                    }
                }else{
                    InputBridge.onPointerReleased(x, y);
                }
            }
        }else{
            if(!chammanhinh(x*ZoomConfig.zoomLevel(), y*ZoomConfig.zoomLevel()))
                InputBridge.onPointerReleased(x, y);
        }
    }
    public void paint(Graphics g) {
        if (graphics == null)
            graphics = new Canvas2(g);
        paint(graphics);
    }
    public void paint(Canvas2 g) {
        try {
            String text = ModeMenu.x("");
            Fonts.mainFont.drawString(g, text, (myWidth / ZoomConfig.zoomLevel() + Fonts.mainFont.getWidth(text)) / 2, 5, 1, Fonts.shadowFont);
            if(bool[1]){
                int px = myWidth/ZoomConfig.zoomLevel();
                int py = (myHeight/4)/ZoomConfig.zoomLevel();
                int sl = vecBoss.size();
                int end = sl;
                int start = sl<=5?0:sl-5;
                for(int i=start;i<end;i++){
                    BossSchedule bs = (BossSchedule)vecBoss.elementAt(i);
                    int second = (int)((time() - bs.when) / 1000);
                    String chat = bs.bossName+" - "+bs.mapName+" - "+TimeAgoText.getTimeAgo(second)+" trước";
                    ColorFont color = ColorFont.tahoma_7_yellow;
                    if(bs.mapName.equalsIgnoreCase(MapUtils.mapName())){
                        color = ColorFont.tahoma_7_red;
                    }
                    color.drawString(g, chat, px, py+(i-start)*10, 1);
                }
            }
        } catch(Exception ex){
            Toast.makeText(MainActivity.instance,ex.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    public void paintStatusAd(Canvas2 g){
        ColorFont.tahoma_7_yellow.drawString(g, "Error: "+loi, 0, 90, 0);
        ColorFont.tahoma_7_yellow.drawString(g, "isAutoSMS: "+AutoSmsThread.isAutoSMS, 0, 100, 0);
        long timeSMS = AutoSmsThread.delay - (time()-AutoSmsThread.tdSMS);
        int second = (int)(timeSMS/1000);
        ColorFont.tahoma_7_yellow.drawString(g, "Chat tiếp sau: "+TimeAgoText.getTimeAgo(second<=0?0:second), 0, 110, 0);
    }

    @Override
    public void run() {
        while (true) {
            try {
                FrameCounter.isPaused = false;
                if (CharHelper.cName() != null && !CharHelper.cName().equals("")) {
                    tb();
                    // Auto gan skill
                    if (!loadskill && !atd && ganskill) {
                        Sleep(1000);
                        Camera camera = Camera.getInstance();
                        camera.loadSkillBar();
                        camera.refreshSkillBar();
                        loadskill = true;
                    }
                    khu = GameMap.zoneId;
                    CharHelper.cspeed(cSpeed);

                    if(typeBuff==0||typeBuff==1){
                        abf();
                    }
                    if (xoatb) {
                        xoatb();
                    }

                    if (nrsd) {
                        nrsd();
                    }
                    if (akok) {
                        move(CharHelper.cX(), CharHelper.cY() + 1);
                        Sleep(500);
                        move(CharHelper.cX(), CharHelper.cY() - 1);
                        Sleep(500);
                    }
                    if (CharHelper.cHP() == 0 && CharData.myChar().gems != 0 && ahs) {
                        ahs();
                    }
                    if (doikhu){
                        if(MapUtils.mapID() == mapIDboss){
                            if (time() - timeck > 35000) {
                                addChat("[" + main + "] Đổi khu né boss ");
                                GameCommands.gI().requestChangeZone(-1, 0);
                                Sleep(1000);
                                timeck = time();
                                doikhu=false;
                            }
                        }
                        if(MapUtils.mapID() != mapIDboss){
                                doikhu = false;
                                addChat("[" + main + "] Đã huỷ đổi khu ");
                        }
                    }
                    //Tan sat
                    if(isTansat&&MapUtils.mapID()==mapAttackID){
                        tansat();
                    }

                    // Xoa dia hinh
                    if (xdh && MapUtils.mapID() != mapIDxdh) {
                        mapIDxdh = MapUtils.mapID();
                        Sleep(500);
                        GameMap.removeTerrain();
                    }

                    if (dark) {
                        if (!Camera.getInstance().darkMode) {
                            Camera.getInstance().enableDark();
                        }
                    }
                    if (atc) {
                        atc();
                    }

                    if (removeItem) {
                        RemoveItem();
                    }
                    if (removeChar) {
                        if (CharHelper.charFocus() != null && nCharRemove == null) {
                            nCharRemove = CharHelper.charFocus();
                        }
                        RemoveChar();
                    } else {
                        nCharRemove = null;
                    }
                    if (removeMob) {
                        RemoveMob();
                    }

                    runAutoUseSkill();

                    runAutoAskBean();

                    runAutoDonateBean();

                    runLookPosition();
                    runAutoFocus();
                    atd();

                    Sleep(100);

                    continue;
                }
                loadskill = false;
                if(!alogin){
                    disTimeAskBean = 0; Sleep(100);
                    continue;
                }
                disTimeAskBean = 0; FrameCounter.screenManager.show(FrameCounter.loginScreen); Sleep(1000);
                InputBridge.startOKDlg("Đăng nhập lại sau 30s!"); Sleep(5000);
                InputBridge.startOKDlg("Đăng nhập lại sau 25s!"); Sleep(5000);
                InputBridge.startOKDlg("Đăng nhập lại sau 20s!"); Sleep(5000);
                InputBridge.startOKDlg("Đăng nhập lại sau 15s!"); Sleep(5000);
                InputBridge.startOKDlg("Đăng nhập lại sau 10s!"); FrameCounter.resetConnection(); Sleep(5000);
                InputBridge.startOKDlg("Đăng nhập lại sau 5s!"); Sleep(5000);
                if (FrameCounter.session == null) {
                    FrameCounter.session = new SessionManager();
                }
                FrameCounter.prepareLogin();
                FrameCounter.session.connect();
                FrameCounter.session.login();
                Sleep(10000); Session.noticeText = null; CharData.noticeInfo = null; Session.noticeChar = null; Camera.infoPanel.closed = true; CharData.noticeVisible = false;
                move(CharHelper.cX()+1,CharHelper.cY()); move(CharHelper.cX()-1,CharHelper.cY());

                if (!akhu || CharHelper.cName().equals("")) {
                    continue;
                }
                InputBridge.startOKDlg("Chuyển khu sau 25s!"); Sleep(5000); xoatb();
                InputBridge.startOKDlg("Chuyển khu sau 20s!"); Sleep(5000); xoatb();
                InputBridge.startOKDlg("Chuyển khu sau 15s!"); Sleep(5000); xoatb();
                InputBridge.startOKDlg("Chuyển khu sau 10s!"); Sleep(5000); xoatb();
                InputBridge.startOKDlg("Chuyển khu sau 5s!"); Sleep(5000); xoatb();
                GameCommands.gI().requestChangeZone(khu, 0);
            } catch (Exception ex) {
            }
        }
    }

    public void runAutoFocus() {
        if (charAutoFocus != null && CharHelper.charFocus() != charAutoFocus) {
            CharHelper.focusManualTo(charAutoFocus);
        }

    }

    public void runShowContent() {
        if (strInfo != null) {
            if ((time() - disTimeShow) > 900000) {
                InfoBridge.addInfo(strInfo, 0);
                disTimeShow = time();
            }
        }
    }

    public void runAutoAskBean() {
        try {
            if (Atdt[0] && time() - disTimeAskBean > 310000) {
                GameCommands.gI().configClan(1, null, -1);
                disTimeAskBean = time();
            }
        } catch (Exception ex) {
        }
    }

    public void runAutoDonateBean() {
        try {
            if (Atdt[2] && MapUtils.isHome() && time() - disTimePickingBean > 2000) {
                if (CharHelper.countBeanInBag() < 10 || CharHelper.countBeanInBox() < 20) {
                    pickingBeans();
                }
                disTimePickingBean = time();
            }
            if (Atdt[1] && CharHelper.countBeanInBox() > 0 && CharHelper.countBeanInBag() > 0) {
                for (int i = 0; i < GameAccess.vClanMessage().size(); i++) {
                    ClanMessage clanMessage = (ClanMessage) GameAccess.vClanMessage().elementAt(i);
                    if (clanMessage != null && clanMessage.playerName.trim().indexOf(CharHelper.cName().trim()) == -1 && clanMessage.received < clanMessage.maxCount) {
                        GameCommands.gI().clanDonate(clanMessage.id);
                        InfoBridge.addInfo("Cho đậu " + clanMessage.playerName + " [" + clanMessage.received + "/" + clanMessage.maxCount + "]", 0);
                        Sleep(50);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public static void runAutoUseSkill() {
        try {
            if (time() - disTimeUseSkill > 1000) {
                for (int i = 0; i < autoUseSkill.length; i++) {
                    if (autoUseSkill[i]) {
                        Skill skill = GameAccess.arrOnScreenSkill()[i];
                        if (skill != null) {
                            GameAccess.doUseSkill(skill);
                        }
                    }
                }
                disTimeUseSkill = time();
            }
        } catch (Exception ex) {
        }
    }

    public void runLookPosition() {
        if(lookPosition && (CharHelper.cX()!=look_x||CharHelper.cY()!=look_y)){
            move(look_x, look_y);
        }
    }

    public void pickingBeans() {
        if (GameAccess.magicTree() != null && GameAccess.magicTree().current > 0) {
            move(GameAccess.magicTree().posX, GameAccess.magicTree().posY);
            Sleep(500);
            GameCommands.gI().openMenu(4);
            Sleep(500);
            GameCommands.gI().menu(4, 0, 0);
            Sleep(500);
            GameCommands.gI().configMagicTree((byte) 2);
        }
    }
    public void tansat(){
        tudanh = false;
        if (apick&&isCanPickItem()) {
            isAttack = false;
            GameAccess.auto(0);
            autoPickItem();
        } else{
            if(isCanAttackMob()){
                isPickItem = false;
                if (isAttack && (time() - tdAttack > 8000)) {
                    isAttack = false;
                    GameAccess.auto(0);
                }
                if (!isAttack) {
                    CharHelper.focusManualTo(mobMinCanAttack());
                    GameAccess.doDoubleClickToObj(mobMinCanAttack());
                    isAttack = true;
                    tdAttack = time();
                } else{
                    Images mob = CharHelper.mobFocus();
                    if(mob==null||MobFreezer.status(mob)==0||MobFreezer.status(mob)==1
                            ||MobFreezer.hp(mob)<=0
                            ||MobFreezer.x(mob)<=24
                            ||MobFreezer.y(mob)<=24){
                        isAttack = false;
                        GameAccess.auto(0);
                    } else{
                        switch(typeAttack){
                            case 0:
                            {
                                if(MobFreezer.levelBoss(mob)==0){
                                    if(!vecMobAttack.isEmpty()){
                                        int index = GameAccess.vMob().indexOf(mob);
                                        if(vecMobAttack.indexOf(index) == -1){
                                            isAttack = false;
                                            GameAccess.auto(0);
                                        }
                                    }
                                } else{
                                    isAttack = false;
                                }
                            }
                            break;
                            case 1:
                            {
                                if(MobFreezer.levelBoss(mob)!=0){
                                    if(!vecMobAttack.isEmpty()){
                                        int index = GameAccess.vMob().indexOf(mob);
                                        if(vecMobAttack.indexOf(index) == -1){
                                            isAttack = false;
                                            GameAccess.auto(0);
                                        }
                                    }
                                } else{
                                    isAttack = false;
                                    GameAccess.auto(0);
                                }
                            }
                            break;
                            default:
                            {
                                if(!vecMobAttack.isEmpty()){
                                    int index = GameAccess.vMob().indexOf(mob);
                                    if(vecMobAttack.indexOf(index) == -1){
                                        isAttack = false;
                                        GameAccess.auto(0);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            } else {
                // Chuyen khu
                GameAccess.auto(0);
                isPickItem = false;
                isAttack = false;
                if (tdChangeZone == 0) {
                    tdChangeZone = time();
                }
                if (bool[2] && time() - tdChangeZone > 35000 && !nKhu.equals("")) {
                    String[] e = nKhu.split(";");
                    if (e.length == 0) {return;}
                    GameCommands.gI().requestChangeZone(Integer.parseInt(e[indexzone]), 0);
                    indexzone++;
                    if (indexzone == e.length) {
                        indexzone = 0;
                    }
                    tdChangeZone = time();
                }


            }

        }

    }
    public void actionMenu(Menu menu) {
        if (menu.counter == 0) {
            GameSingleton.gI().connect(ModeMenu.x(""));
        }
        menu.counter -= 1;
    }

    public void tb() {
        if (tdTb == 0) {
            tdTb = time();
            return;
        }
        if (time() - tdTb > 900000) {
            String chat = TipHelper.tb();
            if (!bool[0]) {
                GameAccess.chatVip(chat);
            } else {
                InfoBridge.addInfo(chat, 0);
            }
            tdTb = time();
        }
    }



    public String trangthai(boolean b) {
        return b ? "Đang bật" : "Đang tắt";
    }

    public void tudanh() {
        if (CharHelper.charFocus() != null) {
            danhnguoi();
        }
        if (CharHelper.mobFocus() != null) {
            danhquai();
        }
        if (CharHelper.charFocus() == null && CharHelper.mobFocus() == null) {
            TipHelper.t = time();
        }
    }

    public int tvso(int startIndex, String st) {
        try {
            return Integer.parseInt(st.substring(startIndex, st.length()));
        } catch (Exception ex) {
            GameCommands.gI().chat(st);
        }
        return 0;
    }

    public long tvso2(int startIndex, String st) {
        try {
            return Long.parseLong(st.substring(startIndex, st.length()));
        } catch (Exception ex) {
            GameCommands.gI().chat(st);
        }
        return 0;
    }

    public void venutcham(BossSchedule bs,Canvas canvas){
        canvas.drawCircle(bs.x,bs.y,bs.r,paint);
        canvas.drawCircle(bs.x,bs.y,bs.r-1,paint);
        canvas.drawCircle(bs.x,bs.y,bs.r-2,paint);
    }

    public void drawRectButton(MapButton btn, Canvas cv) {
        float rw = paint.measureText(btn.title);
        cv.drawText(btn.title, btn.x+btn.w/2-rw/2, btn.y+btn.h/2, paint);
        cv.drawRect(btn.x, btn.y, btn.x+btn.w, btn.y+btn.h, paint);
        cv.drawRect(btn.x+1, btn.y+1, btn.x+btn.w-1, btn.y+btn.h-1, paint);
        cv.drawRect(btn.x+2, btn.y+2, btn.x+btn.w-2, btn.y+btn.h-2, paint);
    }

    public static void ahs() {
        GameClient.getInstance().revive();
    }

    public static void nrsd() {
        xoatb();
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,0,0);
        Sleep(1000);
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,2,0);
        Sleep(1000);
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,3,0);
        Sleep(1000);
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,4,0);
        Sleep(1000);
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,5,0);
        Sleep(1000);
        GameCommands.gI().openMenu(29);
        Sleep(1000);
        GameCommands.gI().menu(29,1,0);
        Sleep(1000);
        GameCommands.gI().menu(29,6,0);
        Sleep(1000);
    }

    public static void xoatb() {
        Session.noticeText = null;
        CharData.noticeInfo = null;
        Session.noticeChar = null;
        Camera.infoPanel.closed = true;
        CharData.noticeVisible = false;
    }

    public  void atd() {
        if (CharData.myChar().havePet && (CharData.myPet().hp != 0 && Camera.petStatus != 0)
                && atdd&&atd) {
            if(CharData.myPet().stamina * 100 / CharData.myPet().maxStamina <=10){
                if (adanh) {
                    Images mob = chonquai();
                    Actor vMob = new Actor("vMob");
                    vMob.addElement(mob);
                    GameCommands commands = GameCommands.gI();
                    Actor noChars = new Actor(null);
                    GameAccess.chondam();
                    commands.sendPlayerAttack(vMob, noChars, 1);
                }
                Sleep(1000);
                GameAccess.doUseHP();
            }
        }
    }

    public void charChat(String chat) {
        if (CharData.myChar().havePet && Camera.petStatus != 0 && atd) {
            if (chat.contains("Sư phụ ơi cho con đậu thần") ||
                    chat.contains("I need Sensu bean")) {
                if (adanh) {
                    Images mob = chonquai();
                    if (mob != null) {
                        Actor vMob = new Actor("vMob");
                        vMob.addElement(mob);
                        GameCommands commands = GameCommands.gI();
                        Actor noChars = new Actor(null);
                        GameAccess.chondam();
                        commands.sendPlayerAttack(vMob, noChars, 1);
                    }
                }
                Sleep(1000);
                if (CharData.myPet().hp != 0) {
                    GameAccess.doUseHP();
                }
            } else if (chat.contains("Sao sư phụ không đánh đi") || chat.contains("Why")) {
                Images mob = chonquai();
                if (mob != null) {
                    Actor vMob = new Actor("vMob");
                    vMob.addElement(mob);
                    GameCommands commands = GameCommands.gI();
                    Actor noChars = new Actor(null);
                    GameAccess.chondam();
                    commands.sendPlayerAttack(vMob, noChars, 1);
                }
            } else if(neboss){
                if(chat.contains("Mi ")){
                    if(time()- timeck > 35000){
                        GameCommands.gI().requestChangeZone(-1, 0);
                        Sleep(1000);
                        timeck = time();
                        doikhu=false;
                    }else{
                        mapIDboss = MapUtils.mapID();
                        doikhu=true;
                        addChat("[" + main + "] Chuẩn bị đổi khu né boss ");
                    }
                }
            }
        }
    }

    public Images chonquai() {
        int mindis;
        Images minMob = quai1();
        if (minMob == null)
            return null;
        mindis = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), MobFreezer.x(minMob), MobFreezer.y(minMob));
        for (int i = 0; i < GameAccess.vMob().size(); i++) {
            Images mob = (Images) GameAccess.vMob().elementAt(i);
            if (mob == null)
                continue;
            int dis = DistanceUtil.distance(CharHelper.cX(), CharHelper.cY(), MobFreezer.x(mob),
                    MobFreezer.y(mob));
            if (MobFreezer.status(mob) == 0 || MobFreezer.status(mob) == 1||MobFreezer.hp(mob)<=0||MobFreezer.x(mob)<=24||
                    MobFreezer.y(mob) <= 24)
                continue;
            if (dis < mindis) {
                if (0 == 0) {
                    if (MobFreezer.levelBoss(mob) == 0) {
                        if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
                            minMob = mob;
                            mindis = dis;
                        }
                    }
                } else if (0 == 1) {
                    if (MobFreezer.levelBoss(mob) != 0) {
                        if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
                            minMob = mob;
                            mindis = dis;
                        }
                    }
                } else {
                    if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
                        minMob = mob;
                        mindis = dis;
                    }
                }

            }
        }
        return minMob;
    }

    public void move(int x, int y) {
        CharHelper.cX(x);
        CharHelper.cY(y);
        GameCommands.gI().charMove();
    }

    public Images quai1() {
        for (int i = 0; i < GameAccess.vMob().size(); i++) {
            Images mob = (Images) GameAccess.vMob().elementAt(i);
            if (mob != null && MobFreezer.status(mob) != 0 && MobFreezer.status(mob) != 1
                    &&MobFreezer.hp(mob)>0
                    &&MobFreezer.x(mob)>24
                    &&MobFreezer.y(mob)>24) {
                if (0 == 0) {
                    if (MobFreezer.levelBoss(mob) == 0) {
                        if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
                            return mob;
                        }
                    }
                } else if (0 == 1) {
                    if (MobFreezer.levelBoss(mob) != 0) {
                        if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
                            return mob;
                        }
                    }
                } else {
                    if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
                        return mob;
                    }
                }
            }
        }
        return null;
    }
}
