package transform;

import android.widget.ImageView;

/** Stand-in for Glide's fit-center transformation. */
public final class ScaleTransformation {
    public final ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
}
