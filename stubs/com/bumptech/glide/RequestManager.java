package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide's request manager: c the loader, d the context. */
public final class RequestManager {
    public final Glide c;
    public final Context d;

    RequestManager(Glide glide, Context context) {
        this.c = glide;
        this.d = context;
    }
}
