// Stand-in for com.baoyz PullRefreshLayout (not served by any registry): the support library's
// SwipeRefreshLayout around one scrolling child; a pull calls OnRefreshListener.onRefresh(), and
// setOnRefreshListener/setRefreshing are the inherited ones.
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
