/*
 * A null content becomes an empty string before parsing, and legacy mode separates block elements
 * with blank lines.
 */
package text;

import android.text.Html;

/** Turns a chapter's stored markup (HTML) into display text. */
public final class ContentFormatter {
    public static CharSequence format(String content) {
        return Html.fromHtml(content == null ? "" : content, Html.FROM_HTML_MODE_LEGACY);
    }
}
