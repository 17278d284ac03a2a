/*
 * Builds an exit screen with three image buttons and loads two texts and two links from the
 * "appconfig" preferences, each with a string resource default. The center, left and right buttons
 * go to ExitClickListener modes 0, 1 and 2, and the left button is hidden when the remove-ads
 * preference reads "false".
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.reader.ExitClickListener;

import base.ThemedActivity;

public class ExitActivity extends ThemedActivity {

    public ImageButton btnExitLeft, btnExitRight, btnExitCenter;
    /**
     * Loaded into public fields in onCreate, but not set on any view there.
     */
    public String exitText1, exitText2, linkText1, linkText2;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        createBase(savedInstanceState);
        setContentView(R.layout.activity_exit);

        SharedPreferences defaultSharedPreferences = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        exitText1 = defaultSharedPreferences.getString(getString(R.string.settings_exit_app_text1), getString(R.string.default_exit_app_text1));
        exitText2 = defaultSharedPreferences.getString(getString(R.string.settings_exit_app_text2), getString(R.string.default_exit_app_text2));
        // A saved link is used unchanged; when none is saved, the default is the resource string
        // with the package name appended.
        linkText1 = defaultSharedPreferences.getString(getString(R.string.settings_exit_app_link_choice), getString(R.string.default_exit_app_link_choice) + getPackageName());
        linkText2 = defaultSharedPreferences.getString(getString(R.string.settings_exit_switch_link_choice), getString(R.string.default_exit_switch_link_choice) + getPackageName());

        btnExitLeft = (ImageButton) findViewById(R.id.exit_left_btn);
        btnExitRight = (ImageButton) findViewById(R.id.exit_right_btn);
        btnExitCenter = (ImageButton) findViewById(R.id.exit_center_btn);

        String removePro = getSharedPreferences("appconfig", Context.MODE_PRIVATE).getString(getString(R.string.settings_is_removeAdsPro), getString(R.string.default_is_removeAdsPro));
        // The test ignores letter case, so "FALSE" also hides the button, and any other value
        // keeps it visible. INVISIBLE keeps its space, so the other buttons do not shift.
        if (removePro.equalsIgnoreCase("false")) {
            btnExitLeft.setVisibility(View.INVISIBLE);
        }

        btnExitCenter.setOnClickListener(new ExitClickListener(this, 0));
        btnExitLeft.setOnClickListener(new ExitClickListener(this, 1));
        btnExitRight.setOnClickListener(new ExitClickListener(this, 2));
    }
}
