package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide's RequestManager: glide the loader, context the context. */
public final class RequestManager {
    public final Glide glide;
    public final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
