package app.reader;

import android.widget.RadioGroup;
import android.widget.TextView;

import calratro.tienhiep.thatgioitruyenthuyet.SettingActivity;

public final class BackgroundRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public BackgroundRadioListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the group's current checked id, not checkedId; an unknown id changes nothing. Each
     * button appends its name to the label and sets backgroundColor 1–4, which is saved as
     * CHAPTER_BACKGROUND_COLOR. The codes do not follow the id order: the lowest id gives 4.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity activity = this.activity;
        TextView t = activity.backgroundLabel;
        switch (group.getCheckedRadioButtonId()) {
            default:
                return;
            case 2131362275:
                t.setText(activity.getResources().getString(2131886436) + ": " + activity.getResources().getString(2131886443));
                activity.backgroundColor = Integer.valueOf(3);
                return;
            case 2131362274:
                t.setText(activity.getResources().getString(2131886436) + ": " + activity.getResources().getString(2131886442));
                activity.backgroundColor = Integer.valueOf(2);
                return;
            case 2131362273:
                t.setText(activity.getResources().getString(2131886436) + ": " + activity.getResources().getString(2131886441));
                activity.backgroundColor = Integer.valueOf(1);
                return;
            case 2131362271:
                t.setText(activity.getResources().getString(2131886436) + ": " + activity.getResources().getString(2131886440));
                activity.backgroundColor = Integer.valueOf(4);
                return;
        }
    }
}
