/*
 * Binds each NotificationDataModel in the given list to a row with two texts: the title and the
 * date string. The adapter holds the caller's list by reference, so updates appear after the
 * caller notifies it. Rows have no click handling.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;

import java.util.List;

/**
 * The notification history: each row shows the notification's text and time.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyHolder> {

    Context context;
    List<NotificationDataModel> list;

    public NotificationAdapter(Context context, List<NotificationDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.notification_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.notificationText.setText(list.get(position).getTitle());
        // The date is shown exactly as the model's string, with no parsing or formatting here.
        holder.notificationTime.setText(list.get(position).getDatestring());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView notificationText, notificationTime;

        /**
         * Both text views are found once when the holder is created, not again on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            notificationText = (TextView) itemView.findViewById(R.id.notificationText);
            notificationTime = (TextView) itemView.findViewById(R.id.notificationTime);
        }
    }
}
