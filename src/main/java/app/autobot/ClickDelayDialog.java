package app.autobot;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blue.dragonball.MainActivity;

public class ClickDelayDialog implements View.OnClickListener {
	ScrollView scSetup;
	LinearLayout setup;
	TextView tvSleep;
	EditText edSleep;
	Button ok;
	BossSchedule select;
	TextView location;

	public ClickDelayDialog(BossSchedule select) {
		this.select = select;
		MainActivity mainActivity = MainActivity.instance;
		scSetup = new ScrollView(mainActivity);
		setup = new LinearLayout(mainActivity);
		setup.setOrientation(LinearLayout.VERTICAL);
		setup.setBackgroundColor(0xffdddddd);
		
		location = CreateTextView("Toạ độ: " + select.x + ":" + select.y);
		tvSleep = CreateTextView("Nhập quãng nghỉ (mili giây):");
		edSleep = CreateEditText("Nhập quãng nghỉ (mili giây):");
		edSleep.setInputType(InputType.TYPE_CLASS_NUMBER);
		edSleep.setText("1500");
		
		ok = new Button(mainActivity);
		ok.setText("OK");
		ok.setTextColor(0xff000000);
		ok.setOnClickListener(this);
		setup.addView(location);
		setup.addView(tvSleep);
		setup.addView(edSleep);
		setup.addView(ok);
		scSetup.addView(setup);
	}

	public EditText CreateEditText(String hint) {
		EditText e = new EditText(MainActivity.instance);
		e.setTextColor(0xff000000);
		e.setHintTextColor(0xff888888);
		e.setHint(hint);
		return e;
	}

	public TextView CreateTextView(String title) {
		TextView t = new TextView(MainActivity.instance);
		t.setTextColor(0xff000000);
		t.setText(title);
		return t;
	}

	public void onClick(View v) {
		try {
			
			AutoBot.gI().vecAtcl.addElement(new BossSchedule(select.x, select.y, select.r, Long
					.parseLong(edSleep.getText().toString().trim())));
		} catch (NumberFormatException ex) {
			Toast.makeText(MainActivity.instance,
					"Chỉ nhập số", Toast.LENGTH_SHORT).show();
		}
		MainActivity.instance.setContentView(MainActivity.mainView);
	}
	
	public void show() {
		MainActivity.instance.setContentView(scSetup);
	}
}
