// Stand-in for belka.us androidtoggleswitch's BaseToggleSwitch (not served by any registry): a row
// of two labels (app:textToggleLeft at position 0, app:textToggleRight at position 1); tapping the
// label that is not checked checks it and reports (position, true) to the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

public abstract class BaseToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private final TextView[] toggles = new TextView[2];
    private OnToggleSwitchChangeListener listener;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToggleSwitch);
        CharSequence[] labels = {array.getText(R.styleable.ToggleSwitch_textToggleLeft),
                array.getText(R.styleable.ToggleSwitch_textToggleRight)};
        array.recycle();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < toggles.length; i++) {
            final int position = i;
            TextView toggle = new TextView(context);
            toggle.setText(labels[i]);
            toggle.setGravity(Gravity.CENTER);
            toggle.setPadding(padding, padding, padding, padding);
            toggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!toggles[position].isSelected()) {
                        check(position);
                        if (listener != null) {
                            listener.onToggleSwitchChangeListener(position, true);
                        }
                    }
                }
            });
            addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            toggles[i] = toggle;
        }
        check(-1);
    }

    private void check(int position) {
        for (int i = 0; i < toggles.length; i++) {
            boolean checked = i == position;
            toggles[i].setSelected(checked);
            // Colours are fixed in this stub, whereas the library takes the checked and unchecked
            // colours from its activeBgColor, activeTextColor, inactiveBgColor and
            // inactiveTextColor attributes.
            toggles[i].setBackgroundColor(checked ? Color.parseColor("#695035") : Color.LTGRAY);
            toggles[i].setTextColor(checked ? Color.WHITE : Color.BLACK);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
