/*
 * Shows the reader's text size and background choice, loaded as integers from "appconfig" with
 * defaults 16 and 1. It hands seek-bar, radio-group and button events to separate listener objects
 * that receive this activity. The public view and value fields give those listeners access to the
 * screen's state.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import base.ThemedActivity;

import app.reader.BackgroundRadioListener;
import app.reader.FontSizeSeekListener;
import app.reader.SettingsClickListener;

public class SettingActivity extends ThemedActivity {
	public RadioGroup backgroundGroup;
	public TextView backgroundLabel , progressText , textSizeValue;
	public SeekBar fontSizeSeekBar;
	public Integer textSize, backgroundColor;


	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
	{
		createBase(savedInstanceState);
		setContentView(R.layout.activity_setting);

		fontSizeSeekBar = findViewById(R.id.seekBar);
		backgroundGroup = findViewById(R.id.rg_background);
		backgroundLabel = findViewById(R.id.txt_background);
		progressText = findViewById(R.id.txt_progress_label);
		textSizeValue = findViewById(R.id.txt_text_size);

		// Font Size Settings Bar
		SharedPreferences sharedPreferences1 = getSharedPreferences("appconfig" , Context.MODE_PRIVATE);
		int defTextSize = 16;
		// Read with getInt, so these keys must have been stored as integers; a string stored under
		// either key makes getInt throw ClassCastException.
		textSize = sharedPreferences1.getInt("CHAPTER_TEXTSIZE" , defTextSize);
		int defBackground = 1;
		backgroundColor = sharedPreferences1.getInt("CHAPTER_BACKGROUND_COLOR" , defBackground);

		textSizeValue.setText(String.valueOf(textSize));

		// Background Color Settings... Include/Exclude Chapter Screen
		switch (backgroundColor) {
			case 1:  backgroundGroup.check(R.id.radio_button_default); backgroundLabel.setText(getString(R.string.txt_label_background) + ": " + getString(R.string.txt_default_color)); break;
			case 2:  backgroundGroup.check(R.id.radio_button_1); backgroundLabel.setText(getString(R.string.txt_label_background) + ": " + getString(R.string.txt_sea_color)); break;
			case 3:  backgroundGroup.check(R.id.radio_button_3); backgroundLabel.setText(getString(R.string.txt_label_background) + ": " + getString(R.string.txt_white_color)); break;
			case 4:  backgroundGroup.check(R.id.radio_button_yellow); backgroundLabel.setText(getString(R.string.txt_label_background) + ": " + getString(R.string.txt_yellow_color)); break;
		}

		fontSizeSeekBar.setProgress(textSize);
		// The label shows getProgress() instead of textSize, so a stored size beyond the seek
		// bar's range appears here clamped, while textSizeValue shows the raw stored number.
		progressText.setText(getString(R.string.txt_seek_label) + ": " + fontSizeSeekBar.getProgress());
		fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

		// Background Setting
		backgroundGroup.setOnCheckedChangeListener(new BackgroundRadioListener(this));

		// Save Settings
		android.widget.Button saveButton = findViewById(R.id.button_apply);
		// The same listener class serves both buttons; the second argument (0 for apply, 1 for
		// revert) tells it which button was pressed.
		saveButton.setOnClickListener(new SettingsClickListener(this,0));
		android.widget.Button revertButton = findViewById(R.id.button_revert);
		revertButton.setOnClickListener(new SettingsClickListener(this,1));
	}

}
