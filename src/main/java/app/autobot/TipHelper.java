/*
 * Cycles through a fixed list of command tips and, as a background thread, drives the bot's
 * auto-attack on a timer. tb returns the current tip and advances the index modulo the list
 * length, so after the fifth tip it wraps back to the first. run polls every 50 ms and calls
 * AutoBot.gI().tudanh() once tg milliseconds have passed since t, then stamps t again.
 */
package app.autobot;

public class TipHelper extends Thread {
    private static TipHelper instance;
    public static int tg = 450;
    public static long t;
    private static int tip;
    private static final String[] tips = new String[]{
            "Gõ cd để mở cài đặt auto",
            "Gõ ts để bật tàn sát, add hoặc addd để chọn quái",
            "Gõ ak để tự đánh, ak600 để đánh mỗi 600ms",
            "Gõ sb để theo dõi boss xuất hiện",
            "Gõ mkhoa để hiện nút di chuyển"
    };

    public static TipHelper gI() {
        if (instance == null) {
            instance = new TipHelper();
        }
        return instance;
    }

    public static String tb() {
        String text = tips[tip];
        tip = (tip + 1) % tips.length;
        return text;
    }

    @Override
    public void run() {
        while (true) {
            // t is stamped after the attack call returns, so with tg at 450 and a 50 ms poll the
            // attacks land roughly every 450 to 500 ms plus the call's own time.
            if (AutoBot.gI().tudanh && AutoBot.time() - t >= tg) {
                AutoBot.gI().tudanh();
                t = AutoBot.time();
            }
            AutoBot.Sleep(50);
        }
    }
}
