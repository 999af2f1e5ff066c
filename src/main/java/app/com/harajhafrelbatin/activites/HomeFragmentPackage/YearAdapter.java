/*
 * Shows year strings as rows, with one highlighted selection held in pos, the same scheme
 * MainCatsAdapter uses: a tap records the position, rebinds every row and posts the tapped year
 * string.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the years in a row. Tapping a row highlights it and posts a YearClick event with the year.
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.MyHolder> {

    Context context;
    List<String> list;
    /**
     * -1 leaves every row unselected until the first tap; the selection is lost whenever a new
     * adapter is created.
     */
    int pos = -1;

    public YearAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.year_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.yearTitle.setText(list.get(position));

        // At most one row can match pos, and the else branch restores the plain look on recycled
        // holders.
        if (pos == position) {
            holder.yearTitle.setBackgroundResource(R.drawable.round_white_5);
            holder.yearTitle.setTextColor(Color.parseColor("#695035"));
        } else {
            holder.yearTitle.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.yearTitle.setTextColor(Color.parseColor("#35291A"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView yearTitle;

        public MyHolder(View itemView) {
            super(itemView);
            yearTitle = (TextView) itemView.findViewById(R.id.yearTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than captured at bind time, so it is still
            // correct after rows move.
            pos = getAdapterPosition();
            notifyDataSetChanged();

            HomeEvents.YearClick yearClick = new HomeEvents().getYearClick();
            // The event carries the same string that is shown in the row.
            yearClick.setYear(list.get(pos));
            EventBus.getDefault().post(yearClick);
        }
    }
}
