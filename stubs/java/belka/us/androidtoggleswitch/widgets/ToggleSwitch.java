// Stand-in for belka.us androidtoggleswitch's ToggleSwitch (not served by any registry): the
// two-position switch of BaseToggleSwitch, as declared in layouts.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
