package options;

import android.widget.ImageView;

import transform.ScaleStrategy;
import transform.ScaleTransformation;

/** Stand-in for Glide's request options: the scaling (there is no cache for a signature to key). */
public class BaseImageOptions {
    public ImageView.ScaleType scaleType;

    public BaseImageOptions scaleTransform(ScaleStrategy strategy, ScaleTransformation transformation, boolean onlyScaleDown) {
        scaleType = transformation.scaleType;
        return this;
    }

    public void merge(BaseImageOptions other) {
        if (other.scaleType != null) {
            scaleType = other.scaleType;
        }
    }
}
