// Stand-in for com.special ResideMenu's ResideMenuItem (not served by any registry): one menu row,
// an icon and a title side by side; the caller sets its click listener and visibility.
package com.special.ResideMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(padding, 0, padding, 0);
        addView(titleView);
    }
}
