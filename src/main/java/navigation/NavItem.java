/*
 * Derives every location field from one id: story 4 gives dbName story4.db, fileId 4, storyIdInDb
 * 4 and the title Story 4.
 */
package navigation;

/**
 * A story of the home list and where its chapters are: the database asset story&lt;id&gt;.db, whose
 * stories table lists the story's chapters under storyid &lt;id&gt;.
 */
public final class NavItem {
    public final int storyId;
    public final String dbName;
    public final int fileId;
    public final int storyIdInDb;
    public final Object title;

    public NavItem(int storyId) {
        this.storyId = storyId;
        this.dbName = "story" + storyId + ".db";
        this.fileId = storyId;
        this.storyIdInDb = storyId;
        this.title = "Story " + storyId;
    }
}
