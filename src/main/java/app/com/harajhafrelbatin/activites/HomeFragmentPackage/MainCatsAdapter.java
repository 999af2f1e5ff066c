/*
 * Shows category names as rows and keeps one selected position, pos, which onBindViewHolder uses
 * to style a single row as selected. A tap stores the tapped position, redraws every row so the
 * old highlight is cleared, and then posts the tapped MainCatsDataModel to subscribers elsewhere.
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
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the main categories in a row. Tapping a row highlights it and posts a MainCatsSelectItem
 * event on the EventBus. The listener is on itemView, because HomeFragment clicks row 0 through it.
 */
public class MainCatsAdapter extends RecyclerView.Adapter<MainCatsAdapter.MyHolder> {

    Context context;
    List<MainCatsDataModel> list;
    /**
     * -1 means nothing is selected, so every row starts with the plain style.
     */
    int pos = -1;

    public MainCatsAdapter(Context context, List<MainCatsDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.main_cats_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mainCatTitle.setText(list.get(position).getName());

        // Both branches set the background and the text color, because a recycled holder would
        // otherwise keep the previous row's style.
        if (pos == position) {
            holder.mainCatTitle.setBackgroundResource(R.drawable.round_white_5);
            holder.mainCatTitle.setTextColor(Color.parseColor("#695035"));
        } else {
            holder.mainCatTitle.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.mainCatTitle.setTextColor(Color.parseColor("#35291A"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mainCatTitle;

        public MyHolder(View itemView) {
            super(itemView);
            mainCatTitle = (TextView) itemView.findViewById(R.id.mainCatTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // pos is stored before the redraw so onBindViewHolder sees the new selection;
            // notifyDataSetChanged rebinds every row, not just the old and new ones.
            pos = getAdapterPosition();
            notifyDataSetChanged();

            HomeEvents.MainCatsSelectItem mainCatsSelectItem = new HomeEvents().getMainCatsSelectItem();
            // The posted event holds the list's own model object for the tapped row.
            mainCatsSelectItem.setMainCatsDataModel(list.get(pos));
            EventBus.getDefault().post(mainCatsSelectItem);
        }
    }
}
