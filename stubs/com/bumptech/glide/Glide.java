package com.bumptech.glide;

import android.content.Context;

/** Stand-in for the Glide image loader: with(context) gives a request manager for that context. */
public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(new Glide(), context);
    }
}
