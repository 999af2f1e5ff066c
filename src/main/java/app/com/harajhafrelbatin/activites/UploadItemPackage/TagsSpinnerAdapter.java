/*
 * Fills a spinner with tags, which are held as SubCatsDataModel. ArrayAdapter builds and recycles
 * each row, and this class swaps the row's text for the tag's name.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import java.util.List;

/**
 * Shows each tag's name in a spinner. The layout's root must be a TextView.
 */
public class TagsSpinnerAdapter extends ArrayAdapter<SubCatsDataModel> {

    public TagsSpinnerAdapter(Context context, int layout, List<SubCatsDataModel> list) {
        super(context, layout, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The text ArrayAdapter writes from toString is replaced by getName; ArrayAdapter throws
        // unless the layout root is a TextView.
        TextView name = (TextView) super.getView(position, convertView, parent);
        name.setText(getItem(position).getName());
        return name;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown entries show the same name, using the dropdown layout if one was set and the
        // row layout otherwise.
        TextView name = (TextView) super.getDropDownView(position, convertView, parent);
        name.setText(getItem(position).getName());
        return name;
    }
}
