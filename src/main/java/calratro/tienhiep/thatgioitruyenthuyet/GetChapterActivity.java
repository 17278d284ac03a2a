/*
 * Shows a go-to-chapter form: an input with a hint, a "/total" label, and close and go buttons
 * wired to GoChapterClickListener modes 1 and 0. Values come from an optional fromChapterPackage
 * bundle; without it, the hint comes from a resource and the label is blank.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.reader.GoChapterClickListener;

import base.ThemedActivity;

public class GetChapterActivity extends ThemedActivity {
    /**
     * Stays 1 unless the bundle supplies a total.
     */
    public Integer totalPages = 1;
    public EditText etGoPage;
    public TextView tvTotalPage;

    @Override
    public final void onCreate(Bundle b) {
        createBase(b);
        setContentView(R.layout.activity_getchapter);

        etGoPage = (EditText) findViewById(R.id.edittext_gopage);
        tvTotalPage = (TextView) findViewById(R.id.textview_total_page);

        Intent it = getIntent();
        Bundle bundle = it.getBundleExtra("fromChapterPackage");
        if (bundle != null)
        {
            // Example: total 120 and current 5 give hint "5" and label "/120". Missing keys read
            // as 0 through Bundle.getInt.
            totalPages = bundle.getInt("bundle_from_chapter_total_page");
            Integer currentPage = bundle.getInt("bundle_from_chapter_current_page");
            etGoPage.setHint(String.valueOf(currentPage));
            tvTotalPage.setText("/".concat(String.valueOf(totalPages)));
        } else {
            // ChapterActivity starts this screen without any extras, so that launch takes this
            // branch.
            etGoPage.setHint(R.string.go_page_hint);
            tvTotalPage.setText("");
        }

        Button goClose = (Button) findViewById(R.id.button_close_screen);
        Button goPage = (Button) findViewById(R.id.button_go_page);

        goClose.setOnClickListener(new GoChapterClickListener(this, 1));
        goPage.setOnClickListener(new GoChapterClickListener(this, 0));

    }
}
