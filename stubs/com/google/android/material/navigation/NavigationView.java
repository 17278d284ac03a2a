package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import app.measurement.internal.MultiListener;

/**
 * Stand-in for the Material NavigationView: a vertical list of the visible items of the menu named
 * by the layout's menu attribute. A click on an item goes to the menu's callback, a MultiListener
 * over this view, which hands it to the listener.
 */
public class NavigationView extends LinearLayout {
    /**
     * The listener told of a selected item. It declares no method: the menu's callback hands the
     * item to the home screen's callback itself.
     */
    public interface OnNavigationItemSelectedListener {
    }

    public final MenuBuilder menu;
    /**
     * The listener type here declares no method, where the Material library's declares
     * onNavigationItemSelected(MenuItem), which the view calls itself.
     */
    public OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new MenuBuilder(context);
        menu.callback = new MultiListener(this);
        menu.onChanged = this::showItems;
        int menuAttr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        int menuRes = context.obtainStyledAttributes(attrs, new int[] {menuAttr}).getResourceId(0, 0);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    void showItems() {
        removeAllViews();
        for (MenuItem item : menu.getVisibleItems()) {
            // Each row shows the title only, with no icon or checked state as the library draws
            // them.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setId(item.getItemId());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(view -> menu.performItemAction(item, 0));
            addView(row);
        }
    }
}
