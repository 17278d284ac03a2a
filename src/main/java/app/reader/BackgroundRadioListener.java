/*
 * Keeps the settings screen's background choice in step with its radio group. Each known button
 * writes a label of the form "<background label>: <color name>" and stores a color code in
 * activity.backgroundColor, which SettingsClickListener later saves. The codes are: default 1,
 * radio_button_1 (sea) 2, radio_button_3 (white) 3, yellow 4.
 */
package app.reader;

import android.widget.RadioGroup;
import android.widget.TextView;

import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.SettingActivity;

public final class BackgroundRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public BackgroundRadioListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity activity = this.activity;
        TextView t = activity.backgroundLabel;
        // Reads the group's current checked id rather than the checkedId argument. Any id not
        // listed here leaves both the label and the color unchanged.
        switch (group.getCheckedRadioButtonId()) {
            default:
                return;
            case R.id.radio_button_3:
                t.setText(activity.getResources().getString(R.string.txt_label_background) + ": " + activity.getResources().getString(R.string.txt_white_color));
                activity.backgroundColor = Integer.valueOf(3);
                return;
            case R.id.radio_button_1:
                t.setText(activity.getResources().getString(R.string.txt_label_background) + ": " + activity.getResources().getString(R.string.txt_sea_color));
                activity.backgroundColor = Integer.valueOf(2);
                return;
            case R.id.radio_button_default:
                t.setText(activity.getResources().getString(R.string.txt_label_background) + ": " + activity.getResources().getString(R.string.txt_default_color));
                activity.backgroundColor = Integer.valueOf(1);
                return;
            case R.id.radio_button_yellow:
                t.setText(activity.getResources().getString(R.string.txt_label_background) + ": " + activity.getResources().getString(R.string.txt_yellow_color));
                activity.backgroundColor = Integer.valueOf(4);
                return;
        }
    }
}
