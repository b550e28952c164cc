package app.autobot;

import android.view.View;
import android.widget.Toast;

import com.blue.dragonball.MainActivity;

/**
 * OK button handler. It pushes the form into AutoBot, persists it, then returns to the main view.
 * A field that isn't a number stops it there with a message.
 */
class SetupClickListener implements View.OnClickListener {
    final SetupPanel setupPanel;

    SetupClickListener(SetupPanel setupPanel) {
        this.setupPanel = setupPanel;
    }

    @Override
    public void onClick(View v) {
        try {
            AutoBot.typeBuff = this.setupPanel.typeBuff.getCheckedRadioButtonId();
            AutoBot.typeAttack = this.setupPanel.typeAttack.getCheckedRadioButtonId();
            AutoBot.apick = this.setupPanel.pickWhileAttack.isChecked();
            AutoBot.typeAtcl = this.setupPanel.typeAtcl.getCheckedRadioButtonId();
            AutoBot.ntboss = this.setupPanel.ntboss.getText().toString().trim();
            AutoBot.nKhu = this.setupPanel.nKhu.getText().toString().trim();
            AutoBot.xchatvip = Integer.parseInt(this.setupPanel.nTB.getText().toString().trim());
            AutoBot.timeCountInfoItem = Integer.parseInt(this.setupPanel.nTimeCount.getText().toString().trim());
            // The field is entered in seconds and stored in milliseconds, for example 30 becomes
            // 30000.
            AutoBot.timeAutoBuff = Long.parseLong(this.setupPanel.nBuff.getText().toString().trim()) * 1000;
            AutoBot.Hpmin = Integer.parseInt(this.setupPanel.nHpmin.getText().toString().trim());
            AutoBot.Kimin = Integer.parseInt(this.setupPanel.nKimin.getText().toString().trim());
            // Empty text gives a one-element array holding "", which "atc" reads as no content.
            AutoBot.Atcs = this.setupPanel.nAtc.getText().toString().trim().split(";");

            this.setupPanel.save();
            MainActivity.instance.setContentView(MainActivity.mainView);
        } catch (NumberFormatException ex) {
            // A number field left empty or holding other text keeps the panel open.
            Toast.makeText(MainActivity.instance, "Chỉ nhập số", Toast.LENGTH_SHORT).show();
        }
    }
}
