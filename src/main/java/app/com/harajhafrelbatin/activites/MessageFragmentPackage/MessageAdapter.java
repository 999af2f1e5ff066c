/*
 * Shows each chat channel from a MessageDataModel list as a swipeable row with its item number,
 * user name, time and an unread marker. Tapping a row's surface opens ChatActivity for that
 * channel, and tapping its delete view posts a DeleteMessage event that MessageFragment handles.
 * The constructor reads the current user id once from the default SharedPreferences, and that id
 * decides whether the unread marker shows. The list object is shared with MessageFragment, which
 * removes rows from it directly.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;
import app.com.harajhafrelbatin.activites.ChatActivityPackage.ChatActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {

    HomeActivity context;
    List<MessageDataModel> list;

    /**
     * Read only at construction, so a USER_ID stored later is not seen by this adapter.
     */
    String userid;
    SharedPreferences preferences ;
    public MessageAdapter(HomeActivity context, List<MessageDataModel> list) {
        this.context = context;
        this.list = list;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        userid = preferences.getString("USER_ID","");

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.message_noti_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // The marker shows only when is_read is "0" and the last reply came from someone other
        // than the current user. For example, is_read "0" with lastRepUser equal to userid stays
        // hidden. Any other is_read value also hides it.
        if (list.get(position).getIs_read().equals("1"))
        {
            holder.isRead.setVisibility(View.GONE);
        }else if (list.get(position).getIs_read().equals("0") && !list.get(position).getLastRepUser().equals(userid))
        {
            holder.isRead.setVisibility(View.VISIBLE);
        }else
        {
            holder.isRead.setVisibility(View.GONE);
        }

        holder.time.setText(list.get(position).getTime());
        holder.itemId.setText("#" + list.get(position).getItemid());
        holder.user.setText(list.get(position).getUsername());

        // Tells HomeActivity's side menu to ignore touches on this row, so the row's own swipe
        // gesture is not taken by the menu.
        context.getResideMenu().addIgnoredView(holder.swipeLayout);

        // setOnClickListener replaces the listener that a recycled holder had, so each rebind
        // leaves one listener.
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // current position, since rows may have been removed after binding
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                //starting the chatActivity
                Intent intent = new Intent(context, ChatActivity.class);
                // These four extras give ChatActivity the other participant's id and name, the
                // item id and the channel id.
                intent.putExtra("anotheruser", list.get(currentPosition).getUserid());
                intent.putExtra("anotheruserName", list.get(currentPosition).getUsername());
                intent.putExtra("itemid", list.get(currentPosition).getItemid());
                intent.putExtra("channelid", list.get(currentPosition).getC_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * An inner class, so deleteClick can read the adapter's list directly.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemId)
        TextView itemId;
        @BindView(R.id.user)
        TextView user;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.isRead)
        TextView isRead;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.delete)
        public void deleteClick(View view)
        {
            // The row index goes out with the channel id. MessageFragment keeps the row and
            // removes it only after the server confirms. A row going away has no index; the
            // tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            MessageEvents.DeleteMessage deleteMessage = new MessageEvents().getDeleteMessage();
            deleteMessage.setIndex(getAdapterPosition());
            // The channel id is read at tap time from the same position that is sent as the index,
            // so the two always match.
            deleteMessage.setChannelId(list.get(getAdapterPosition()).getC_id());
            EventBus.getDefault().postSticky(deleteMessage);
        }
    }
}
