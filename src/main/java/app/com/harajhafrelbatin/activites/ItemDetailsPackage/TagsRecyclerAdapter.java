/*
 * Shows each string of the given list as the text of a tag row; the rows do not respond to taps.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import java.util.List;

/**
 * Shows the item's tags in a row.
 */
public class TagsRecyclerAdapter extends RecyclerView.Adapter<TagsRecyclerAdapter.MyHolder> {

    Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing the list.
     */
    List<String> list;

    public TagsRecyclerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.tag_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The string is shown as it is, with no decoding or formatting.
        holder.tagTitle.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tagTitle;

        public MyHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binding only sets text.
            tagTitle = (TextView) itemView.findViewById(R.id.tagTitle);
        }
    }
}
