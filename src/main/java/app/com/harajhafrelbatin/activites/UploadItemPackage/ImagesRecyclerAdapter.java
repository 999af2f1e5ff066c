/*
 * Shows the images chosen for an upload as thumbnails read from files on the device, each with a
 * delete control. The adapter only reads the shared list. A delete click just posts the row's
 * position on the default EventBus. The row disappears only once the subscriber has removed that
 * entry and notified this adapter.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.com.harajhafrelbatin.R;

import com.darsh.multipleimageselect.models.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the picked images from their paths. The delete control posts DeleteImage with the row's
 * index; UploadItemFragment removes it from the list this adapter shares.
 */
public class ImagesRecyclerAdapter extends RecyclerView.Adapter<ImagesRecyclerAdapter.MyHolder> {

    Context context;
    /**
     * The same list the subscriber edits, so the indexes in delete events line up with it.
     */
    ArrayList<Image> list;

    public ImagesRecyclerAdapter(Context context, ArrayList<Image> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.upload_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Picasso reads the file at the image's path, scales it to the view's measured size and
        // crops it to fill, so a large photo is not decoded at full size.
        Picasso.with(context).load(new File(list.get(position).path)).placeholder(R.drawable.placeholder).fit().centerCrop().into(holder.uploadImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView uploadImage, deleteImage;

        public MyHolder(View itemView) {
            super(itemView);
            uploadImage = (ImageView) itemView.findViewById(R.id.uploadImage);
            deleteImage = (ImageView) itemView.findViewById(R.id.deleteImage);
            // Only the delete control listens, and tapping the thumbnail itself does nothing.
            deleteImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            UploadItemEvents.DeleteImage deleteImage = new UploadItemEvents().getDeleteImage();
            // The position is read at click time, so after an earlier delete has shifted the rows
            // it still points at this entry.
            deleteImage.setIndex(getAdapterPosition());
            EventBus.getDefault().post(deleteImage);
        }
    }
}
