/*
 * Shows chat messages in a RecyclerView, with one of two row layouts per item chosen by comparing
 * the message sender with the user id given to the constructor. getItemViewType picks the layout
 * and onCreateViewHolder inflates it into a MyHolder, which looks up the row's views once.
 * onBindViewHolder then fills in the decoded text, the time and a seen or not-seen icon, or shows
 * only the typing indicator when the item is marked as typing. The adapter keeps the caller's list
 * object itself, so changes made to that list show up once the adapter is notified.
 */
package app.com.harajhafrelbatin.activites.ChatActivityPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.EncodeAndDecodeString.EncodeDecodeString;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.MsgDataModel;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class MessageChatAdapter extends RecyclerView.Adapter<MessageChatAdapter.MyHolder> {

    Context context;
    List<MsgDataModel> list;
    String userid;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must stay distinct or every row gets the same layout.
     */
    private int myRow = 1;
    private int otherRow = 2;

    public MessageChatAdapter(Context context, List<MsgDataModel> list, String userid) {
        this.context = context;
        this.list = list;
        this.userid = userid;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyHolder myHolder = null;
        if (viewType == myRow) {
            myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.mychat_row, parent, false));


        } else if (viewType == otherRow) {
            myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.otherchat_row, parent, false));

        }
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // Holders are reused across positions, so each branch sets visibility both ways: a typing
        // item hides the message views, and a normal item makes visible again the views that an
        // earlier typing bind may have hidden.
        if (list.get(position).isTyping()) {
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.msg.setVisibility(View.GONE);
            holder.timechat.setVisibility(View.GONE);
            holder.chatImage.setVisibility(View.GONE);
            holder.imageFrame.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.locationChatImage.setVisibility(View.GONE);

        } else {
            holder.indicatorView.setVisibility(View.GONE);
            holder.msg.setVisibility(View.VISIBLE);
            holder.timechat.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.locationChatImage.setVisibility(View.GONE);
        }

        // Text and time are set for typing rows too, but the visibility set above keeps them
        // hidden; the stored message goes through EncodeDecodeString.decodeString before display.
        holder.msg.setText(EncodeDecodeString.decodeString(list.get(position).getMessage()));

        holder.time.setText(list.get(position).getDatecreate());

        // Seen is stored as a string: only "1" gets icon_seen, and any other value, such as "0",
        // gets icon_notseen.
        if (list.get(position).getSeen().equals("1")) {
            Picasso.with(context).load(R.drawable.icon_seen).into(holder.seenImage);

        } else {
            Picasso.with(context).load(R.drawable.icon_notseen).into(holder.seenImage);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView seenImage, timechat, locationChatImage;
        TextView msg, time;
        AVLoadingIndicatorView indicatorView;
        RelativeLayout imageFrame;
        ProgressBar imageProgress;
        ImageView chatImage;


        /**
         * The same holder class serves both row layouts, so both layouts are expected to provide
         * these ids.
         */
        public MyHolder(View itemView) {
            super(itemView);

            msg = itemView.findViewById(R.id.msg);
            time = itemView.findViewById(R.id.time);
            seenImage = itemView.findViewById(R.id.seen);
            indicatorView = itemView.findViewById(R.id.typing);
            timechat = itemView.findViewById(R.id.timeChat);
            imageProgress = itemView.findViewById(R.id.imageProgress);
            imageFrame = itemView.findViewById(R.id.imageFrame);

            try {
                chatImage = itemView.findViewById(R.id.chatImage);
                locationChatImage = itemView.findViewById(R.id.locationChatImage);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * For example, with userid "7" a message whose sender is "7" gets myRow (mychat_row) and any
     * other sender gets otherRow (otherchat_row).
     */
    @Override
    public int getItemViewType(int position) {
        return (list.get(position).getSender().equals(userid)) ? myRow : otherRow;
    }
}
