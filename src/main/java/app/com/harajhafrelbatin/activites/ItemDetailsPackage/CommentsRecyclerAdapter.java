package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.EncodeAndDecodeString.EncodeDecodeString;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;

import java.util.List;

/**
 * Shows the item's comments. A comment written by the ad's owner carries the owner label.
 */
public class CommentsRecyclerAdapter extends RecyclerView.Adapter<CommentsRecyclerAdapter.MyHolder> {

    Context context;
    List<CommentsDataModel> list;
    String ownerId;

    /**
     * viewerId, the signed-in user's id, is not needed to mark the owner's comments.
     */
    public CommentsRecyclerAdapter(Context context, List<CommentsDataModel> list, String ownerId, String viewerId) {
        this.context = context;
        this.list = list;
        this.ownerId = ownerId;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.comment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.commentUser.setText(list.get(position).getUsername());
        holder.commentTime.setText(list.get(position).getDatestring());
        // AddCommentActivity sends the text through encodeString, so it is decoded for display.
        holder.commentContent.setText(EncodeDecodeString.decodeString(list.get(position).getContent()));

        // Set in both branches because holders are recycled.
        if (ownerId != null && ownerId.equals(list.get(position).getUserid())) {
            holder.ownerLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ownerLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView commentUser, ownerLabel, commentTime, commentContent;

        public MyHolder(View itemView) {
            super(itemView);
            commentUser = (TextView) itemView.findViewById(R.id.commentUser);
            ownerLabel = (TextView) itemView.findViewById(R.id.ownerLabel);
            commentTime = (TextView) itemView.findViewById(R.id.commentTime);
            commentContent = (TextView) itemView.findViewById(R.id.commentContent);
        }
    }
}
