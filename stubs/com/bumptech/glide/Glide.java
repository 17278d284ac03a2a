package com.bumptech.glide;

import android.content.Context;

/** Stand-in for the Glide image loader: with(context) gives a request manager for that context. */
public final class Glide {
    public final Context context;

    Glide(Context context) {
        this.context = context;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(new Glide(context.getApplicationContext()), context);
    }
}
