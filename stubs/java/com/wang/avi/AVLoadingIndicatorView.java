// Stand-in for com.wang.avi AVLoadingIndicatorView (not served by any registry): the chat's typing
// indicator, a plain indeterminate progress view; callers only set its visibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
