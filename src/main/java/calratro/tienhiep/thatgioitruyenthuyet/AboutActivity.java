/*
 * Shows an about screen with three texts from the "appconfig" preferences, each falling back to a
 * string resource when nothing is saved. Touches on the main layout go to ReaderTouchListener in
 * mode 0.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reader.ReaderTouchListener;

import base.ThemedActivity;

public class AboutActivity extends ThemedActivity {

    public TextView tvAboutStory, tvContentAbout, tvOwner;
    public String stringAboutStory = "",
            stringContentAbout = "",
            stringOwner = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createBase(savedInstanceState);
        setContentView(R.layout.activity_about_activity);

        tvAboutStory = (TextView) findViewById(R.id.textview_aboutstory);
        tvContentAbout = (TextView) findViewById(R.id.textview_aboutcontent);
        tvOwner = (TextView) findViewById(R.id.textview_aboutowner);

        SharedPreferences sp;
        sp = getSharedPreferences("appconfig", Context.MODE_PRIVATE);

        // The resource fallback applies only when the key is absent; a saved empty string is shown
        // as it is.
        stringAboutStory = sp.getString("SAVE_ABOUT_GUIDE", getString(R.string.default_aboutguide));
        stringContentAbout = sp.getString("SAVE_ABOUT_CONTENT", getString(R.string.default_aboutcontent));
        stringOwner = sp.getString("SAVE_ABOUT_CONTACT", getString(R.string.default_aboutcontact));

        tvAboutStory.setText(stringAboutStory);
        tvContentAbout.setText(stringContentAbout);
        tvOwner.setText(stringOwner);

        LinearLayout aboutLayout = findViewById(R.id.about_linear_main);
        // Mode 0 is used here, while ChapterActivity attaches the same listener to its chapter
        // text in mode 1.
        aboutLayout.setOnTouchListener(new ReaderTouchListener(this, 0));
    }
}
