package app.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final ImageView imageView;
    /**
     * ItemAdapter sets position on each bind and passes this holder to the row's
     * ItemClickListener.
     */
    public int position;
    public final View itemView;

    public TextItemViewHolder(View view) {
        super(view);
        this.itemView = view;
        // Views are looked up once per inflated row, not on every bind.
        ImageView imageView = this.itemView.findViewById(2131362264);
        this.imageView = imageView;
        TextView textView = view.findViewById(2131362432);
        this.textView = textView;
    }
}
