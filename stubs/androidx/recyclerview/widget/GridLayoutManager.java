package androidx.recyclerview.widget;

/** Stand-in for the support library's GridLayoutManager: RecyclerView lays its rows out in one column. */
public class GridLayoutManager {
}
