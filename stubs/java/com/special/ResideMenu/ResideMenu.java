// Stand-in for com.special ResideMenu (not served by any registry): a full-screen overlay added to
// the activity's decor view, holding a vertical list of items on the left or right side. openMenu
// shows it with that side's list, closeMenu (or a tap beside the list) hides it. There is no swipe
// gesture or scaling animation, so the scale, shadow, swipe and ignored-view settings have no effect.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final ScrollView leftMenu;
    private final ScrollView rightMenu;

    public ResideMenu(Context context) {
        super(context);
        leftMenu = addMenuColumn(context, Gravity.LEFT);
        rightMenu = addMenuColumn(context, Gravity.RIGHT);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    private ScrollView addMenuColumn(Context context, int gravity) {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);
        addView(scrollView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                gravity | Gravity.CENTER_VERTICAL));
        return scrollView;
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        ScrollView menu = direction == DIRECTION_LEFT ? leftMenu : rightMenu;
        ((LinearLayout) menu.getChildAt(0)).addView(menuItem);
    }

    public void setScaleValue(float scaleValue) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setSwipeDirectionDisable(int direction) {
    }

    public void addIgnoredView(View view) {
    }

    public void clearIgnoredViewList() {
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public void openMenu(int direction) {
        leftMenu.setVisibility(direction == DIRECTION_LEFT ? VISIBLE : GONE);
        rightMenu.setVisibility(direction == DIRECTION_LEFT ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void closeMenu() {
        setVisibility(GONE);
    }
}
