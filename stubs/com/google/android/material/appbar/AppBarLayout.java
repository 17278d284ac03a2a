package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

/**
 * Stand-in for the material library's app bar: a vertical layout that keeps the last window
 * insets (lastInsets) and draws its status-bar foreground (statusBarForeground) over their top.
 */
public class AppBarLayout extends LinearLayout {
    public WindowInsetsCompat lastInsets;
    public Drawable statusBarForeground;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getTopInset() {
        return lastInsets == null ? 0 : lastInsets.toWindowInsets().getSystemWindowInsetTop();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (statusBarForeground != null && getTopInset() > 0) {
            statusBarForeground.setBounds(0, 0, getWidth(), getTopInset());
            statusBarForeground.draw(canvas);
        }
    }
}
