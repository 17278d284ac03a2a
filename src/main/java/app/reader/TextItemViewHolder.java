/*
 * Caches the icon and text views of one text row for ItemAdapter, along with the position the row
 * was last bound to.
 */
package app.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calratro.tienhiep.thatgioitruyenthuyet.R;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final ImageView imageView;
    public int position;
    /**
     * Refers to the same row view as the inherited itemView it hides.
     */
    public final View itemView;

    public TextItemViewHolder(View view) {
        super(view);
        this.itemView = view;
        ImageView imageView = this.itemView.findViewById(R.id.text_row_image);
        this.imageView = imageView;
        TextView textView = view.findViewById(R.id.text_row_text);
        this.textView = textView;
    }
}
