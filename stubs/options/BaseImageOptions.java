package options;

import android.widget.ImageView;

import keys.CacheKey;
import transform.ScaleStrategy;
import transform.ScaleTransformation;

/** Stand-in for Glide's request options: the scaling and the cache signature. */
public class BaseImageOptions {
    public ImageView.ScaleType scaleType;
    public CacheKey signature;

    public BaseImageOptions scaleTransform(ScaleStrategy strategy, ScaleTransformation transformation, boolean onlyScaleDown) {
        scaleType = transformation.scaleType;
        return this;
    }

    public void merge(BaseImageOptions other) {
        if (other.scaleType != null) {
            scaleType = other.scaleType;
        }
        if (other.signature != null) {
            signature = other.signature;
        }
    }
}
