package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import options.BaseImageOptions;

/**
 * Stand-in for Glide's RequestBuilder: model the model (a resource id or a URI), isModelSet
 * whether it is set. into(view) shows the model in the view with the options' scaling.
 */
public final class RequestBuilder {
    public final Context context;
    public Object model;
    public boolean isModelSet;
    public final BaseImageOptions options = new BaseImageOptions();

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> transcodeClass, Context context) {
        this.context = context;
    }

    public RequestBuilder apply(BaseImageOptions other) {
        options.merge(other);
        return this;
    }

    /**
     * Unlike Glide, which loads, decodes and caches off the main thread, this sets the view's
     * image at once, on the calling thread.
     */
    public void into(ImageView view) {
        if (options.scaleType != null) {
            view.setScaleType(options.scaleType);
        }
        if (!isModelSet || model == null) {
            view.setImageDrawable(null);
        } else if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else {
            view.setImageURI(model instanceof Uri ? (Uri) model : Uri.parse(model.toString()));
        }
    }
}
