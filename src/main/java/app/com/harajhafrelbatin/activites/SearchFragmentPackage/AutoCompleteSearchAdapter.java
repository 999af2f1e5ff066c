/*
 * Backs a search box's dropdown with the saved words, showing those that contain what was typed.
 * Filtering works on indexes. performFiltering, which Filter runs off the main thread, collects
 * the positions of matching words. publishResults, back on the main thread, stores them in shown.
 * Count, item, id and row are all read through shown, so the adapter never copies a word.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The saved search words as a filterable dropdown. Each row's delete control posts DeleteSearch
 * with the word's index in the caller's list. The list is null before the first search.
 */
public class AutoCompleteSearchAdapter extends BaseAdapter implements Filterable {

    Context context;
    int layout;
    List<String> list;
    /**
     * Indexes into list of the words the dropdown shows now.
     */
    List<Integer> shown = new ArrayList<>();

    public AutoCompleteSearchAdapter(Context context, int layout, List<String> list) {
        this.context = context;
        this.layout = layout;
        this.list = list;
    }

    /**
     * Gson reads the stored words back as StringBuffers, so an entry is taken as an Object, never
     * as a String.
     */
    private String word(int index) {
        // The Object cast picks String.valueOf(Object), which calls toString on any entry and
        // gives "null" for a null one.
        return String.valueOf((Object) list.get(index));
    }

    @Override
    public int getCount() {
        // The count is zero until a filter result has been published, so the dropdown starts
        // empty.
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return word(shown.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the word's index in list: if shown is [2, 5], row 1 has id 5.
        return shown.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it comes, and both its text and its delete listener are set
        // again below, so no stale word or index stays.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView searchText = (TextView) view.findViewById(R.id.searchText);
        ImageView deleteSearch = (ImageView) view.findViewById(R.id.deleteSearch);

        // The index is fixed when the row is drawn, and it holds only while list stays as it was
        // when the filter ran.
        final int index = shown.get(position);
        searchText.setText(word(index));
        deleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchEvents.DeleteSearch deleteSearch = new SearchEvents().getDeleteSearch();
                deleteSearch.setPos(index);
                EventBus.getDefault().post(deleteSearch);
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Integer> found = new ArrayList<>();
                if (list != null) {
                    // A null constraint matches every word; otherwise the match is a substring
                    // test.
                    String typed = constraint == null ? "" : constraint.toString().toLowerCase();
                    for (int i = 0; i < list.size(); i++) {
                        // Both sides are lowercased, so "Car" matches a saved "my car".
                        if (word(i).toLowerCase().contains(typed)) {
                            found.add(i);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // shown is replaced whole on the main thread, so getView never reads a list that
                // is half built.
                shown = (List<Integer>) results.values;
                // With matches, observers are told the data changed; with none, that it is no
                // longer valid.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
