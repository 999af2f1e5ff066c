// Stand-in for com.github.ybq Android-SpinKit's SpinKitView (not served by any registry): a plain
// indeterminate progress view; callers only set its visibility.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
