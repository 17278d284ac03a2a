/*
 * Holds five strings fixed at construction, with no checks, for one promoted row;
 * ItemClickListener later appends packageName to a string resource prefix to open that app's page.
 */
package app.reader;

/**
 * A promoted app shown in the home screen's second list, built from the "appconfig" entries.
 */
public final class ChapterItem {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String packageName;
    public final String source;

    public ChapterItem(String title, String subtitle, String imageUrl, String packageName, String source) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.packageName = packageName;
        this.source = source;
    }
}
