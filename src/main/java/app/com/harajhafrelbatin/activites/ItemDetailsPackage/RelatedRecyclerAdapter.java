/*
 * Binds related-item summaries to rows showing a photo and a title. A tap starts
 * ItemDetailsActivity with the tapped item's url in the "url" extra.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the related items in a row. A tap opens the item's details by its url, as ItemsAdapter does.
 */
public class RelatedRecyclerAdapter extends RecyclerView.Adapter<RelatedRecyclerAdapter.MyHolder> {

    Context context;
    /**
     * Shared with the caller by reference; the adapter only reads it.
     */
    List<ItemsDataModel> list;

    public RelatedRecyclerAdapter(Context context, List<ItemsDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.related_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Picasso cancels any pending load into a recycled image view when a new one starts, so a
        // slow earlier photo cannot overwrite this row's photo.
        Picasso.with(context).load(list.get(position).getPhoto()).placeholder(R.drawable.placeholder).into(holder.relatedImage);
        holder.relatedTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView relatedImage;
        TextView relatedTitle;

        public MyHolder(View itemView) {
            super(itemView);
            relatedImage = (ImageView) itemView.findViewById(R.id.relatedImage);
            relatedTitle = (TextView) itemView.findViewById(R.id.relatedTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ItemDetailsActivity.class);
            // The item is looked up by getAdapterPosition at tap time, so the url matches the
            // tapped row even after the list shifts.
            intent.putExtra("url", list.get(getAdapterPosition()).getUrl());
            context.startActivity(intent);
        }
    }
}
