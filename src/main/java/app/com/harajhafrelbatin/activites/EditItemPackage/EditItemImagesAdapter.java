/*
 * Binds a list of photo entries to image rows, and picks both the image source and the delete
 * event by whether an entry has a photoid. The adapter keeps the caller's list by reference and
 * never changes it itself, so a row disappears only when the caller removes the entry and notifies
 * the adapter.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the ad's photos and the newly picked ones. A photo from the server has a photoid: its
 * delete control posts UploadItemEvents.DeleteImage with the id and index, and EditItemActivity
 * deletes it on the server. A newly picked one has only a local path: its delete control posts
 * EditItemEvents.DeleteImage with the index, and EditItemActivity drops it from the list.
 */
public class EditItemImagesAdapter extends RecyclerView.Adapter<EditItemImagesAdapter.MyHolder> {

    Context context;
    /**
     * Entries with a null or empty photoid are local picks whose getPhoto is a file path; for the
     * rest, getPhoto is a string that Picasso loads directly.
     */
    List<ItemDetailsDataModel.Photolist2Bean> list;

    public EditItemImagesAdapter(Context context, List<ItemDetailsDataModel.Photolist2Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.upload_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ItemDetailsDataModel.Photolist2Bean photo = list.get(position);
        // A local path is wrapped in a File so Picasso reads it from disk; fit and centerCrop
        // scale either kind of image to the row's image view.
        if (TextUtils.isEmpty(photo.getPhotoid())) {
            Picasso.with(context).load(new File(photo.getPhoto())).placeholder(R.drawable.placeholder).fit().centerCrop().into(holder.uploadImage);
        } else {
            Picasso.with(context).load(photo.getPhoto()).placeholder(R.drawable.placeholder).fit().centerCrop().into(holder.uploadImage);
        }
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
            deleteImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition accounts for pending removals, so after an earlier delete the
            // index still matches the current list; it returns NO_POSITION (-1) while the row
            // itself is being removed.
            int index = getAdapterPosition();
            String photoId = list.get(index).getPhotoid();
            // This is the same null-or-empty test as in onBindViewHolder, so the event that is
            // sent always matches how the photo was drawn.
            if (TextUtils.isEmpty(photoId)) {
                EditItemEvents.DeleteImage deleteImage = new EditItemEvents().getDeleteImage();
                deleteImage.setIndex(index);
                EventBus.getDefault().post(deleteImage);
            } else {
                UploadItemEvents.DeleteImage deleteImage = new UploadItemEvents().getDeleteImage();
                deleteImage.setId(photoId);
                deleteImage.setIndex(index);
                EventBus.getDefault().post(deleteImage);
            }
        }
    }
}
