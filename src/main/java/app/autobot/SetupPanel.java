/*
 * Builds the bot's Android settings form in code and fills every control from RmsStore string
 * keys. save writes the form back under the same keys and copies the checkbox and numeric values
 * into AutoBot's static fields. Checkbox groups are stored as semicolon-joined "1"/"0" flags, and
 * tgBuff packs "buffType;seconds;hpMin;kiMin". One lazily built instance is shared. showSetup
 * swaps it in as the activity's content, and the OK button's SetupClickListener calls save and
 * switches back to the main view.
 */
package app.autobot;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blue.dragonball.MainActivity;

public final class SetupPanel {
    private static SetupPanel instance;
    LinearLayout baseNode;
    ScrollView rootNode;

    /**
     * The sizes of these arrays drive the loops that index IsText, AtdtText, BuffText, AttackText
     * and AtclText and the AutoBot.bool and AutoBot.Atdt arrays in save. Each size must change
     * together with its matching text array.
     */
    CheckBox[] checkBoxesCheck = new CheckBox[3];
    CheckBox[] Atdt = new CheckBox[3];
    String[] IsText;
    String[] AtdtText;
    String[] BuffText;
    String[] AttackText;
    String[] AtclText;
    TextView tvTypeBuff, tvTypeAttack, tvTypeAtcl;
    RadioGroup typeBuff, typeAttack, typeAtcl;
    RadioButton[] IsTypeAtcl = new RadioButton[2];
    RadioButton[] IsTypeAttack = new RadioButton[3];
    RadioButton[] IsTypeBuff = new RadioButton[3];
    TextView tenboss;
    EditText ntboss;
    TextView tvKhu;
    EditText nKhu;
    TextView tvNhat;
    EditText nNhat;
    TextView tvChat;
    EditText nChat;
    TextView tvDau;
    EditText nDau;
    TextView tvTB;
    EditText nTB;
    TextView tvTimeCount;
    EditText nTimeCount;
    TextView tvBuff, tvHpmin, tvKimin;
    EditText nBuff, nHpmin, nKimin;
    TextView tvAtc;
    EditText nAtc;
    CheckBox pickWhileAttack;

    Button bt;

    public SetupPanel() {

        IsText = new String[]{"Ẩn thông báo", "Săn Boss", "Tự chuyển khu"};
        AtdtText = new String[]{"Auto xin đậu", "Auto cho đậu", "Auto thu đậu"};
        BuffText = new String[]{"Buff theo thời gian", "Buff theo chỉ số", "Không auto buff"};
        AttackText = new String[]{"Chỉ đánh quái thường", "Chỉ đánh siêu quái", "Đánh tất cả quái"};
        AtclText = new String[]{"Thực hiện tuần tự các điểm", "Thực hiện độc lập"};
        MainActivity m = MainActivity.instance;
        rootNode = new ScrollView(m);
        baseNode = new LinearLayout(m);
        baseNode.setOrientation(LinearLayout.VERTICAL);
        baseNode.setBackgroundColor(0xffdddddd);
        // The stored value is split on semicolons. With "1;0" the first box is checked, the second
        // is unchecked, and the third keeps the CheckBox default of unchecked because it has no
        // entry.
        String[] IsCheck = RmsStore.loadRMSString("vecCheck").split(";");
        for (int i = 0; i < checkBoxesCheck.length; i++) {
            checkBoxesCheck[i] = CreateCheckBox(IsText[i]);
            if (i >= 0 && i < IsCheck.length) {
                checkBoxesCheck[i].setChecked(IsCheck[i].equals("1"));
            }
        }
        String[] AtdtDp = RmsStore.loadRMSString("vecAtdt").split(";");
        for (int i = 0; i < Atdt.length; i++) {
            Atdt[i] = CreateCheckBox(AtdtText[i]);
            if (i >= 0 && i < AtdtDp.length) {
                Atdt[i].setChecked(AtdtDp[i].equals("1"));
            }
        }
        tvTypeBuff = this.CreateTextView("Auto Buff:");
        String iType = RmsStore.loadRMSString("tgBuff");
        typeBuff = new RadioGroup(m);

        for (int i = 0; i < IsTypeBuff.length; i++) {
            IsTypeBuff[i] = this.CreateRadioButton(BuffText[i]);
            // Giving each button its index as id makes getCheckedRadioButtonId return that index.
            // save persists that index, and SetupClickListener copies it into AutoBot.
            IsTypeBuff[i].setId(i);

            typeBuff.addView(IsTypeBuff[i]);
        }
        // The first tgBuff field picks the button. With "1;30;500;200" the second button is
        // checked. A non-numeric or out-of-range field throws here and the panel is not built.
        IsTypeBuff[Integer.parseInt(iType.split(";")[0])].setChecked(true);

        tvTypeAttack = this.CreateTextView("Tàn sát:");
        String itTypeAttack = RmsStore.loadRMSString("TypeAttack");
        typeAttack = new RadioGroup(m);

        for (int i = 0; i < IsTypeAttack.length; i++) {
            IsTypeAttack[i] = this.CreateRadioButton(AttackText[i]);
            IsTypeAttack[i].setId(i);

            typeAttack.addView(IsTypeAttack[i]);
        }
        // TypeAttack holds a bare index, stored by save as the checked button's id.
        IsTypeAttack[Integer.parseInt(itTypeAttack)].setChecked(true);

        String pi = RmsStore.loadRMSString("pickWhileAttack");
        pickWhileAttack = this.CreateCheckBox("Nhặt đồ khi tàn sát");
        // Only the exact text "1" checks the box.
        pickWhileAttack.setChecked(pi.equals("1"));

        tvTypeAtcl = this.CreateTextView("Auto Click:");
        String TypeAutoClick = RmsStore.loadRMSString("TypeAtcl");
        typeAtcl = new RadioGroup(m);

        for (int i = 0; i < IsTypeAtcl.length; i++) {
            IsTypeAtcl[i] = this.CreateRadioButton(AtclText[i]);
            IsTypeAtcl[i].setId(i);

            typeAtcl.addView(IsTypeAtcl[i]);
        }
        // TypeAtcl holds a bare index, in the same way as TypeAttack.
        IsTypeAtcl[Integer.parseInt(TypeAutoClick)].setChecked(true);

        tenboss = this.CreateTextView("Nhập tên boss, cách nhau dấu chấm phẩy(;)");
        ntboss = this.CreateEditText("Nhập tên boss, cách nhau dấu chấm phẩy(;)");
        String avecBoss = RmsStore.loadRMSString("vecBoss");
        ntboss.setText(avecBoss);

        tvKhu = this.CreateTextView("Nhập khu, cách nhau dấu chấm phẩy(;)");
        nKhu = this.CreateEditText("Nhập khu, cách nhau dấu chấm phẩy(;)");
        String aKhu = RmsStore.loadRMSString("vecKhu");
        nKhu.setText(aKhu);

        tvNhat = this.CreateTextView("Tốc độ nhặt(mili giây):");
        nNhat = this.CreateEditText("Tốc độ nhặt");
        String atdNhat = RmsStore.loadRMSString("tdNhat");
        nNhat.setText(atdNhat);

        tvChat = this.CreateTextView("Tốc độ chat(mili giây):");
        nChat = this.CreateEditText("Tốc độ chat");
        String atdChat = RmsStore.loadRMSString("tdChat");
        nChat.setText(atdChat);

        tvDau = this.CreateTextView("Buff đậu khi HP đệ dưới: ");
        nDau = this.CreateEditText("Buff đậu khi HP đệ dưới");
        String atdDau = RmsStore.loadRMSString("tdDau");
        nDau.setText(atdDau);

        tvTB = this.CreateTextView("Tốc độ thông báo:");
        nTB = this.CreateEditText("Tốc độ thông báo");

        tvTimeCount = this.CreateTextView("Thời gian hiển thị kênh thế giới");
        nTimeCount = this.CreateEditText("Thời gian hiển thị kênh thế giới");

        String atdTB = RmsStore.loadRMSString("tdTB");
        nTB.setText(atdTB);
        String atdTimeCount = RmsStore.loadRMSString("tdTimeCount");
        nTimeCount.setText(atdTimeCount);

        tvBuff = this.CreateTextView("Thời gian auto buff đậu (giây)");
        nBuff = this.CreateEditText("Thời gian auto buff đậu (giây)");

        tvHpmin = this.CreateTextView("HP tối thiểu:");
        nHpmin = this.CreateEditText("HP tối thiểu");

        tvKimin = this.CreateTextView("KI tối thiểu:");
        nKimin = this.CreateEditText("KI tối thiểu");

        // tgBuff is split again to fill the three number fields and needs at least four parts. For
        // "1;30;500;200" the fields get "30", "500" and "200". SetupClickListener later multiplies
        // the seconds by 1000.
        String[] Buff = RmsStore.loadRMSString("tgBuff").split(";");
        nBuff.setText(Buff[1]);
        nHpmin.setText(Buff[2]);
        nKimin.setText(Buff[3]);

        tvAtc = this.CreateTextView("Auto chat:");
        nAtc = this.CreateEditText("Nhập nội dung, cách nhau dấu chấm phẩy(;)");
        String natc = RmsStore.loadRMSString("vecAtc");
        nAtc.setText(natc);

        bt = new Button(m);
        bt.setText("OK");
        bt.setTextColor(0xff000000);
        // The listener copies the controls into AutoBot, calls save and returns to the main view.
        bt.setOnClickListener(new SetupClickListener(this));

        // Views are stacked in the order they are added, so this sequence is the form's
        // top-to-bottom layout.
        for (CheckBox aCheckBox : checkBoxesCheck) baseNode.addView(aCheckBox);
        for (int i = 0; i < Atdt.length; i++) baseNode.addView(Atdt[i]);

        baseNode.addView(tvTypeBuff);
        baseNode.addView(typeBuff);

        baseNode.addView(tvTypeAttack);
        baseNode.addView(typeAttack);

        baseNode.addView(pickWhileAttack);

        baseNode.addView(tvTypeAtcl);
        baseNode.addView(typeAtcl);

        baseNode.addView(tenboss);
        baseNode.addView(ntboss);
        baseNode.addView(tvKhu);
        baseNode.addView(nKhu);

        baseNode.addView(tvNhat);
        baseNode.addView(nNhat);
        baseNode.addView(tvChat);
        baseNode.addView(nChat);
        baseNode.addView(tvDau);
        baseNode.addView(nDau);
        baseNode.addView(tvTB);
        baseNode.addView(nTB);

        baseNode.addView(tvTimeCount);
        baseNode.addView(nTimeCount);

        baseNode.addView(tvBuff);
        baseNode.addView(nBuff);
        baseNode.addView(tvHpmin);
        baseNode.addView(nHpmin);
        baseNode.addView(tvKimin);
        baseNode.addView(nKimin);

        baseNode.addView(tvAtc);
        baseNode.addView(nAtc);

        baseNode.addView(bt);
        // A ScrollView holds a single direct child, so every control goes into baseNode and only
        // baseNode is added here.
        rootNode.addView(baseNode);
    }

    /**
     * The form is built, and the stored values read, only on the first call. Later calls return
     * the same views with whatever the user has typed into them.
     */
    public static SetupPanel gI() {
        if (instance == null) {
            instance = new SetupPanel();
        }
        return instance;
    }

    /**
     * The factory helpers give every control black text, and edit fields also get a grey hint.
     */
    public CheckBox CreateCheckBox(String hint) {
        CheckBox cb = new CheckBox(MainActivity.instance);
        cb.setTextColor(0xff000000);
        cb.setText(hint);
        return cb;
    }

    public EditText CreateEditText(String hint) {
        EditText editText = new EditText(MainActivity.instance);
        editText.setTextColor(0xff000000);
        editText.setHintTextColor(0xff888888);
        editText.setHint(hint);
        return editText;
    }

    public RadioButton CreateRadioButton(String s) {
        RadioButton rb = new RadioButton(MainActivity.instance);
        rb.setTextColor(0xff000000);
        rb.setText(s);
        return rb;
    }

    public TextView CreateTextView(String s) {
        TextView tv = new TextView(MainActivity.instance);
        tv.setTextColor(0xff000000);
        tv.setText(s);
        return tv;
    }

    public void save() {
        String bcheck = "";
        // Each box appends a flag plus ";" and mirrors its state into AutoBot.bool at the same
        // index. States true, false, true build "1;0;1;".
        for (int i = 0; i < checkBoxesCheck.length; i++) {
            if (checkBoxesCheck[i].isChecked()) bcheck += ("1;");
            else bcheck += ("0;");
            AutoBot.bool[i] = checkBoxesCheck[i].isChecked();
        }
        // Drops the trailing semicolon, so "1;0;1;" is stored as "1;0;1". The array is never
        // empty, so the string always has a character to remove.
        RmsStore.saveRMSString("vecCheck", bcheck.substring(0, bcheck.length() - 1));

        String atdt = "";
        for (int i = 0; i < Atdt.length; i++) {
            if (Atdt[i].isChecked()) atdt += ("1;");
            else atdt += ("0;");
            AutoBot.Atdt[i] = Atdt[i].isChecked();
        }
        RmsStore.saveRMSString("vecAtdt", atdt.substring(0, atdt.length() - 1));

        // Written in the same four-part layout that the constructor reads back: the buff radio id,
        // then the seconds, HP and KI text.
        RmsStore.saveRMSString("tgBuff",
                typeBuff.getCheckedRadioButtonId() + ";" +
                        nBuff.getText().toString().trim() + ";" +
                        nHpmin.getText().toString().trim() + ";" +
                        nKimin.getText().toString().trim()
        );

        RmsStore.saveRMSString("TypeAttack", "" + typeAttack.getCheckedRadioButtonId());
        RmsStore.saveRMSString("pickWhileAttack", pickWhileAttack.isChecked()?"1":"0");
        RmsStore.saveRMSString("TypeAtcl", "" + typeAtcl.getCheckedRadioButtonId());

        RmsStore.saveRMSString("vecBoss", ntboss.getText().toString().trim());
        RmsStore.saveRMSString("vecKhu", nKhu.getText().toString().trim());
        // Stored without parsing here. SetupClickListener has already parsed nTB before it calls
        // save.
        RmsStore.saveRMSString("tdTB", nTB.getText().toString().trim());

        String tdNhat = nNhat.getText().toString().trim();
        // Parses first, so non-numeric input throws NumberFormatException before the key is saved.
        AutoBot.tdnhat = Integer.parseInt(tdNhat);
        RmsStore.saveRMSString("tdNhat", tdNhat);

        // A parse failure here or on the next field leaves the keys above already written and
        // those below unchanged. The NumberFormatException reaches SetupClickListener's catch.
        String tdChat = nChat.getText().toString().trim();
        AutoBot.tdchat = Integer.parseInt(tdChat);
        RmsStore.saveRMSString("tdChat", tdChat);

        String tinDau = nDau.getText().toString().trim();
        AutoBot.tddau = Integer.parseInt(tinDau);
        RmsStore.saveRMSString("tdDau", tinDau);

        // Stored unparsed. SetupClickListener parses nTimeCount before calling save.
        RmsStore.saveRMSString("tdTimeCount", nTimeCount.getText().toString().trim());

        String aAtc = nAtc.getText().toString().trim();
        RmsStore.saveRMSString("vecAtc", aAtc);
    }

    public void showSetup() {
        // Always shows the shared instance's root from gI(), whichever instance this is called on.
        MainActivity.instance.setContentView(SetupPanel.gI().rootNode);
    }
}
