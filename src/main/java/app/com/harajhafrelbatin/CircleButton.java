package app.com.harajhafrelbatin;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that shows a busy state while a request runs: startAnimation() disables it and shows
 * "..."; revertAnimation() and stopAnimation() bring back its text and enable it.
 */
public class CircleButton extends AppCompatButton {

    private CharSequence idleText;

    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (idleText == null) {
            idleText = getText();
        }
        setEnabled(false);
        setText("...");
    }

    public void stopAnimation() {
        revertAnimation();
    }

    public void revertAnimation() {
        if (idleText != null) {
            setText(idleText);
            idleText = null;
            setEnabled(true);
        }
    }
}
