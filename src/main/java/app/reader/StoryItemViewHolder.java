/*
 * Caches the image, title and subtitle views of one story row. They are looked up once by id so
 * that ItemAdapter can bind them without repeated searches, and the holder also carries the bound
 * position.
 */
package app.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calratro.tienhiep.thatgioitruyenthuyet.R;

// Holds the views of one story row
public final class StoryItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    /**
     * Written by ItemAdapter on each bind.
     */
    public int position;
    /**
     * Hides RecyclerView.ViewHolder's own itemView; both refer to the same inflated row view.
     */
    public final View itemView;

    public StoryItemViewHolder(View view) {
        super(view);
        this.itemView = view;
        ImageView imageView = this.itemView.findViewById(R.id.story_row_image);
        this.imageView = imageView;
        TextView textView1 = view.findViewById(R.id.story_row_title);
        this.titleView = textView1;
        TextView textView2 = view.findViewById(R.id.story_row_subtitle);
        this.subtitleView = textView2;
    }
}
