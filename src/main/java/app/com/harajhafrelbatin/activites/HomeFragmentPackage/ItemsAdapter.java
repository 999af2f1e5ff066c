/*
 * Shows a list of ItemsDataModel as item_row rows: alternating background tints, a rounded
 * thumbnail loaded by Picasso, and the title, date string, city and user name. Tapping a row opens
 * ItemDetailsActivity with that item's url, and tapping the user name opens ProfileActivity with
 * its user id. The adapter stores the list reference it is given, so later changes to that list
 * show only after the adapter is notified.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RoundedCornersTransform;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsActivity;
import app.com.harajhafrelbatin.activites.ProfileActivityPackage.ProfileActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MyHolder> {
    Context context;
    List<ItemsDataModel> list;


    public ItemsAdapter(Context context, List<ItemsDataModel> list) {
        this.context = context;
        this.list = list;


    }

    @Override
    public ItemsAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemsAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemsAdapter.MyHolder holder, int position) {
        // Even and odd positions get different tints: position 0 gets #FCF9F3 and position 1 gets
        // #F6FAFF.
        if (position % 2 != 0) {
            holder.itemBachground.setBackgroundColor(Color.parseColor("#F6FAFF"));
        } else {
            holder.itemBachground.setBackgroundColor(Color.parseColor("#FCF9F3"));
        }
        // Each bind loads the photo into the recycled ImageView, with the placeholder shown until
        // the image arrives.
        Picasso.with(context).load(list.get(position).getPhoto()).placeholder(R.drawable.placeholder).transform(new RoundedCornersTransform(20, 0)).into(holder.itemImage);
        holder.itemTitle.setText(list.get(position).getTitle());
        holder.time.setText(list.get(position).getDatestring());
        holder.city.setText(list.get(position).getCityname());
        holder.user.setText(list.get(position).getUserName());

    }

    @Override
    public int getItemCount() {
        // The row count is the stored list's current size.
        return list.size();
    }


    /**
     * The holder is a non-static inner class, so its click handlers can read the adapter's context
     * and list.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.revItem)
        RelativeLayout itemBachground;
        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.itemTitle)
        TextView itemTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.user)
        TextView user;

        public MyHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields and attaches the user click handler declared
            // below.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ItemDetailsActivity.class);
            // getAdapterPosition gives the row's current position at click time, so the url comes
            // from the item shown now, not from when the row was bound.
            intent.putExtra("url", list.get(getAdapterPosition()).getUrl());
            context.startActivity(intent);
        }

        /**
         * The user TextView has its own listener, so a tap on the name opens the profile instead
         * of the item details.
         */
        @OnClick(R.id.user)
        public void userClick(View v) {
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("userid", list.get(getAdapterPosition()).getUserId());
            context.startActivity(intent);
        }
    }

}
