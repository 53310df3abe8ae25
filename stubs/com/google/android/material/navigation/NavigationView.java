// Stand-in for Material NavigationView, over android.widget.LinearLayout: one clickable row per item of the menu named by app:menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {

    /** Hears which menu item was tapped. */
    public interface a {
        boolean a(MenuItem item);
    }

    private static final int CHECKED_ROW_COLOR = 0xFFDDDDDD;

    private final List<MenuItem> items = new ArrayList<>();
    private final List<TextView> rows = new ArrayList<>();
    private a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        int menuRes = 0;
        if (attrs != null) {
            for (int index = 0; index < attrs.getAttributeCount(); index++) {
                if ("menu".equals(attrs.getAttributeName(index))) {
                    menuRes = attrs.getAttributeResourceValue(index, 0);
                }
            }
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            addRows(menu);
        }
    }

    private void addRows(Menu menu) {
        int padding = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            // Each row shows only the item's title, whereas Material NavigationView also draws the
            // item's icon beside it.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.BLACK);
            row.setPadding(padding, padding, padding, padding);
            row.setClickable(true);
            // The listener's boolean result is ignored and a tap never checks or highlights the
            // row, unlike Material NavigationView, which marks a checkable item checked when its
            // listener returns true.
            row.setOnClickListener(view -> {
                if (listener != null) {
                    listener.a(item);
                }
            });
            items.add(item);
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showChecked();
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    /** Marks the item with that id checked (and the others not), highlighting its row. */
    public void setCheckedItem(int id) {
        MenuItem target = null;
        for (MenuItem item : items) {
            if (item.getItemId() == id) {
                target = item;
            }
        }
        if (target == null) {
            return;
        }
        target.setChecked(true);
        for (MenuItem item : items) {
            if (item != target && item.isChecked()) {
                item.setChecked(false);
            }
        }
        showChecked();
    }

    private void showChecked() {
        for (int index = 0; index < rows.size(); index++) {
            boolean checked = items.get(index).isChecked();
            TextView row = rows.get(index);
            row.setActivated(checked);
            row.setBackgroundColor(checked ? CHECKED_ROW_COLOR : Color.TRANSPARENT);
        }
    }
}
