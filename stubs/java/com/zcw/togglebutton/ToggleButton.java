// Stand-in for com.zcw togglebutton's ToggleButton (not served by any registry): an on/off switch
// drawn as a track and knob. A tap flips it and calls OnToggleChanged.onToggle; setToggleOn and
// setToggleOff set it without calling the listener. The state is kept as the view's selected state.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnToggleChanged onToggleChanged;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelected(!isSelected());
                if (onToggleChanged != null) {
                    onToggleChanged.onToggle(isSelected());
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    public void setToggleOn(boolean animate) {
        setSelected(true);
    }

    public void setToggleOff() {
        setSelected(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(isSelected() ? Color.parseColor("#4EBB7F") : Color.LTGRAY);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isSelected() ? width - radius : radius, radius, radius * 0.8f, paint);
    }
}
