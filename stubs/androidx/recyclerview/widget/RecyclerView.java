package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's RecyclerView: a vertical list that shows one row per adapter
 * item (no recycling), with an optional divider between rows.
 */
public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public DividerItemDecoration decoration;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Ignored here, unlike the library.
     */
    public void setHasFixedSize(boolean fixedSize) {
    }

    /** Rows are laid out in one column, whatever the manager. */
    public void setLayoutManager(GridLayoutManager layoutManager) {
    }

    /** Adds the item decoration (a divider). */
    public void addItemDecoration(DividerItemDecoration decoration) {
        // Replaces any earlier decoration; the library keeps a list of them.
        this.decoration = decoration;
        showRows();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    /**
     * Rebuilds every row with a new holder on each call; the library binds only visible rows and
     * reuses holders.
     */
    void showRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position > 0 && decoration != null && decoration.divider != null) {
                View divider = new View(getContext());
                divider.setBackground(decoration.divider);
                addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, decoration.divider.getIntrinsicHeight())));
            }
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
