package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import K.q0_2;

/**
 * Stand-in for the material library's app bar: a vertical layout that keeps the last window
 * insets (i) and draws its status-bar foreground (s) over their top.
 */
public class AppBarLayout extends LinearLayout {
    public q0_2 i;
    public Drawable s;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getTopInset() {
        return i == null ? 0 : i.a.getSystemWindowInsetTop();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (s != null && getTopInset() > 0) {
            s.setBounds(0, 0, getWidth(), getTopInset());
            s.draw(canvas);
        }
    }
}
