package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows the years in a spinner. ArrayAdapter already sets each year into the layout's root
 * TextView.
 */
public class YearsSpinnerAdapter extends ArrayAdapter<String> {

    public YearsSpinnerAdapter(Context context, int layout, List<String> list) {
        super(context, layout, list);
    }
}
