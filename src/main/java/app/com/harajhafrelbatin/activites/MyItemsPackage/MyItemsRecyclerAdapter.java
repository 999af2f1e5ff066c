/*
 * Lists the user's items as rows with a photo and a title, and delete, re-post and edit controls.
 * The adapter keeps the caller's list by reference, so it shows changes only after the caller
 * notifies it. The holder handles all clicks. Delete and re-post build an event and post it on the
 * default EventBus for a subscriber elsewhere to act on. Edit starts EditItemActivity from the
 * adapter's own context.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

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
import app.com.harajhafrelbatin.activites.EditItemPackage.EditItemActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's own items. Delete posts DeleteClick with the position and item id, re-post posts
 * RePostItemEvent with the item id, and edit opens EditItemActivity with the item's url.
 */
public class MyItemsRecyclerAdapter extends RecyclerView.Adapter<MyItemsRecyclerAdapter.MyHolder> {

    Context context;
    /**
     * The list that click positions index into; edits by the caller must be followed by a notify
     * call.
     */
    List<ItemsDataModel> list;

    public MyItemsRecyclerAdapter(Context context, List<ItemsDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.my_items_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Picasso loads the photo in the background and shows the placeholder until it arrives;
        // each bind issues a request for the row's current item.
        Picasso.with(context).load(list.get(position).getPhoto()).placeholder(R.drawable.placeholder).into(holder.myItemImage);
        holder.myItemTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView myItemImage;
        TextView myItemTitle, myItemDelete, myItemRePost, myItemEdit;

        /**
         * Views are looked up once per holder, and the holder itself is the one listener for all
         * three controls.
         */
        public MyHolder(View itemView) {
            super(itemView);
            myItemImage = (ImageView) itemView.findViewById(R.id.myItemImage);
            myItemTitle = (TextView) itemView.findViewById(R.id.myItemTitle);
            myItemDelete = (TextView) itemView.findViewById(R.id.myItemDelete);
            myItemRePost = (TextView) itemView.findViewById(R.id.myItemRePost);
            myItemEdit = (TextView) itemView.findViewById(R.id.myItemEdit);
            // Every control shares this listener, and onClick tells them apart by view id.
            myItemDelete.setOnClickListener(this);
            myItemRePost.setOnClickListener(this);
            myItemEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, not when the row was bound, so it
            // reflects rows added or removed since.
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.myItemDelete:
                    // The event carries both the row position and the item id, so the subscriber
                    // needs nothing more from the adapter.
                    MyItemsEvents.DeleteClick deleteClick = new MyItemsEvents().getDeleteClick();
                    deleteClick.setPos(position);
                    deleteClick.setItemId(list.get(position).getItemid());
                    EventBus.getDefault().post(deleteClick);
                    break;
                case R.id.myItemRePost:
                    // Re-post sends only the item id; the row's position is not included.
                    MyItemsEvents.RePostItemEvent rePostItemEvent = new MyItemsEvents().getRePostItemEvent();
                    rePostItemEvent.setItemId(list.get(position).getItemid());
                    EventBus.getDefault().post(rePostItemEvent);
                    break;
                case R.id.myItemEdit:
                    // The item's url is the only extra, under the key "url", which
                    // EditItemActivity must read.
                    Intent intent = new Intent(context, EditItemActivity.class);
                    intent.putExtra("url", list.get(position).getUrl());
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
