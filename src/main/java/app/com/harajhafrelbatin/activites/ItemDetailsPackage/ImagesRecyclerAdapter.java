/*
 * Loads each photo entry's getPhoto value into its row's image view with Picasso, showing the
 * placeholder drawable until the load finishes.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the item's photos, one per row.
 */
public class ImagesRecyclerAdapter extends RecyclerView.Adapter<ImagesRecyclerAdapter.MyHolder> {

    Context context;
    /**
     * Held by reference, so changes the caller makes to the list show only after the adapter is
     * notified.
     */
    List<ItemDetailsDataModel.Photolist2Bean> list;

    public ImagesRecyclerAdapter(Context context, List<ItemDetailsDataModel.Photolist2Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Unlike EditItemImagesAdapter, this load has no fit or resize, so Picasso decodes the
        // image at full size and the view does the scaling.
        Picasso.with(context).load(list.get(position).getPhoto()).placeholder(R.drawable.placeholder).into(holder.detailsImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView detailsImage;

        public MyHolder(View itemView) {
            super(itemView);
            detailsImage = (ImageView) itemView.findViewById(R.id.detailsImage);
        }
    }
}
