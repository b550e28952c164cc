package app.autobot;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.blue.dragonball.MainActivity;

public class ModeMenu
{
    private static ModeMenu instance;
    private ScrollView modeScroll;
    private LinearLayout modeLayout;
    private Button okButton;
    
    /**
     * Every call runs update(), which rebuilds all views, so earlier references to the scroll,
     * layout or button go stale.
     */
    public static ModeMenu gI() {
        if (ModeMenu.instance == null) {
            ModeMenu.instance = new ModeMenu();
        }
        ModeMenu.instance.update();
        return ModeMenu.instance;
    }
    
    /**
     * Each output char comes from one input pair: (first + second) XOR 0xFF, since + binds tighter
     * than ^. An odd last char is dropped. Example: "ab" gives (97+98)^255 = 60.
     */
    public static String x(final String t) {
        final char[] s = new char[t.length() / 2];
        for (int i = 0; i < t.length() / 2; ++i) {
            s[i] = (char)(t.charAt(i * 2) + t.charAt(i * 2 + 1) ^ '\u00ff');
        }
        return new String(s);
    }
    
    public TextView CreateTextView(final String text) {
        final TextView tv = new TextView(MainActivity.instance);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        return tv;
    }
    
    public void show() {
        // gI() rebuilds first, so a fresh scroll view is shown.
        MainActivity.instance.setContentView(gI().modeScroll);
    }
    
    public final void update() {
        final MainActivity f = MainActivity.instance;
        this.modeScroll = new ScrollView(f);
        this.modeLayout = new LinearLayout(f);
        this.modeLayout.setOrientation(LinearLayout.VERTICAL);
        this.modeLayout.setBackgroundColor(0xffdddddd);
        this.okButton = new Button(f);
        this.okButton.setText("OK");
        this.okButton.setTextColor(Color.BLACK);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MainActivity.instance.setContentView(MainActivity.mainView);
            }
        });
        this.modeLayout.addView(this.okButton);
        this.modeScroll.addView(this.modeLayout);
    }
}
