/*
 * Drives the font-size seek bar on the settings screen. The labels update while the user drags,
 * but activity.textSize is written only when tracking stops, and that is the value
 * SettingsClickListener later saves.
 */
package app.reader;

import android.widget.SeekBar;

import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.SettingActivity;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingActivity activity;

    public FontSizeSeekListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls pass fromUser false and change neither label.
        if (fromUser) {
            SettingActivity activity = this.activity;
            // For example, progress 18 on a bar with max 30 shows "<seek label>: 18/30".
            activity.progressText.setText(activity.getResources().getString(R.string.txt_seek_label) + ": " + progress + "/" + seekBar.getMax());
            activity.textSizeValue.setText(String.valueOf(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        SettingActivity activity = this.activity;
        activity.progressText.setText(activity.getResources().getString(R.string.txt_seek_label) + ": " + seekBar.getProgress() + "/" + seekBar.getMax());
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        SettingActivity activity = this.activity;
        activity.progressText.setText(activity.getResources().getString(R.string.txt_seek_label) + ": " + seekBar.getProgress() + "/" + seekBar.getMax());
        activity.textSize = Integer.valueOf(seekBar.getProgress());
    }
}
