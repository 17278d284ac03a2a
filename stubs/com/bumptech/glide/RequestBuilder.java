package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import options.BaseImageOptions;

/**
 * Stand-in for Glide's request builder: H the model (a resource id or a URI), I whether it is set.
 * into(view) shows the model in the view with the options' scaling.
 */
public final class RequestBuilder {
    public final Context C;
    public Object H;
    public boolean I;
    public final BaseImageOptions options = new BaseImageOptions();

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> transcodeClass, Context context) {
        this.C = context;
    }

    public RequestBuilder apply(BaseImageOptions other) {
        options.merge(other);
        return this;
    }

    public void into(ImageView view) {
        if (options.scaleType != null) {
            view.setScaleType(options.scaleType);
        }
        if (!I || H == null) {
            view.setImageDrawable(null);
        } else if (H instanceof Integer) {
            view.setImageResource((Integer) H);
        } else {
            view.setImageURI(H instanceof Uri ? (Uri) H : Uri.parse(H.toString()));
        }
    }
}
