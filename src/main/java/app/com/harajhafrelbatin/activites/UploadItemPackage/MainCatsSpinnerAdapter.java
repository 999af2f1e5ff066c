/*
 * Fills a spinner with main categories. ArrayAdapter creates and reuses each row, and this class
 * then replaces the row's text with the category name.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;

import java.util.List;

/**
 * Shows each main category's name in a spinner. The layout's root must be a TextView.
 */
public class MainCatsSpinnerAdapter extends ArrayAdapter<MainCatsDataModel> {

    public MainCatsSpinnerAdapter(Context context, int layout, List<MainCatsDataModel> list) {
        super(context, layout, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView writes toString into the row first, and getName then replaces it;
        // ArrayAdapter rejects any root view that is not a TextView.
        TextView name = (TextView) super.getView(position, convertView, parent);
        name.setText(getItem(position).getName());
        return name;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown entries get the same name, drawn from the dropdown layout if one was set,
        // otherwise from the row layout.
        TextView name = (TextView) super.getDropDownView(position, convertView, parent);
        name.setText(getItem(position).getName());
        return name;
    }
}
