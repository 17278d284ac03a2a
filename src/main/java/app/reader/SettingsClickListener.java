/*
 * Handles the settings screen's buttons. opt 0 saves the chosen background code and font size to
 * the "appconfig" preferences and closes the screen. Any other opt resets the controls to their
 * defaults without saving. The saved values come from activity.backgroundColor and
 * activity.textSize, which BackgroundRadioListener and FontSizeSeekListener keep up to date.
 */
package app.reader;

import android.content.SharedPreferences;
import android.view.View;

import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int opt;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity activity, int opt) {
        this.opt = opt;
        this.activity = activity;
    }

    public void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (opt) {
            case 0:
                {
                    Integer valueOne = activity.backgroundColor;
                    Integer valueTwo = activity.textSize;
                    Integer valueThr = Integer.valueOf(6);
                    // Sizes below 6 are saved as 6: a progress of 3 stores 6, while 6 and above
                    // are kept as they are.
                    if (activity.textSize.intValue() < 6) {
                        valueTwo = valueThr;
                    }
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sp = activity.getSharedPreferences("appconfig", 0);
                    SharedPreferences.Editor editInfo = sp.edit();
                    editInfo.putInt("CHAPTER_BACKGROUND_COLOR", valueOne.intValue());
                    editInfo.putInt("CHAPTER_TEXTSIZE", valueTwo.intValue());
                    // commit writes synchronously, so the values are stored before finish runs.
                    // Code that reads these settings must use the keys CHAPTER_BACKGROUND_COLOR
                    // and CHAPTER_TEXTSIZE.
                    editInfo.commit();
                    activity.finish();
                    return;
                }
            default:
                {
                    // check() also fires BackgroundRadioListener, which sets backgroundColor to 1
                    // for this button. setProgress is not from the user and no seek callback
                    // stores it, so textSize is reset here.
                    activity.backgroundGroup.check(R.id.radio_button_default);
                    activity.backgroundLabel.setText(activity.getResources().getString(R.string.txt_label_background) + ": " + activity.getResources().getString(R.string.txt_default_color));
                    // The defaults are size 16 and background code 1. Nothing is written to the
                    // preferences until opt 0 is clicked.
                    activity.fontSizeSeekBar.setProgress(16);
                    activity.textSize = Integer.valueOf(16);
                    activity.textSizeValue.setText(String.valueOf(activity.fontSizeSeekBar.getProgress()));
                    // This label shows only the progress, without the "/max" part that the seek
                    // listener adds, until the bar is next touched.
                    activity.progressText.setText(activity.getResources().getString(R.string.txt_seek_label) + ": " + String.valueOf(activity.fontSizeSeekBar.getProgress()));
                    return;
                }
        }
    }
}
