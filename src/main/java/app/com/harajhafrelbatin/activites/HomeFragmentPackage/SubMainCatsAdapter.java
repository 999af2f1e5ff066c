/*
 * Shows sub-category or tag names as clickable rows and keeps one row highlighted. A click stores
 * the row index in pos and rebinds every row, so only that index gets the selected style. The
 * click also posts a SubMainCatSelect event carrying the chosen model. The event is marked as a
 * tag or given a year, depending on which constructor built the adapter.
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
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubMainCatsAdapter extends RecyclerView.Adapter<SubMainCatsAdapter.MyHolder> {

    Context context;
    List<SubCatsDataModel> list;
     boolean  tagOrSubCat ;//false sub cat , true tag
     /**
      * pos is the highlighted row, and -1 matches no index, so every row uses the plain style
      * until the first click. year stays 0 unless the year constructor sets it.
      */
     int  pos=-1, year=0 ;

    /**
     * With this constructor tagOrSubCat stays false, so clicks never mark the event as a tag.
     */
    public SubMainCatsAdapter(Context context, List<SubCatsDataModel> list, int  year) {
        this.context = context;
        this.list = list;
        this.year=year;
    }

    /**
     * With this constructor year stays 0, so clicks never set a year on the event.
     */
    public SubMainCatsAdapter(Context context, List<SubCatsDataModel> list, boolean tagOrSubCat) {
        this.context = context;
        this.list = list;
        this.tagOrSubCat=tagOrSubCat;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.sub_cats_recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.catTitle.setText(list.get(position).getName());


        // Rows are reused, so both branches set the background and the text colour. Otherwise a
        // recycled row could keep the highlight of another position.
        if (pos == position) {
            holder.catTitle.setBackgroundResource(R.drawable.round_white_5);
            holder.catTitle.setTextColor(Color.parseColor("#695035"));
        } else {
            holder.catTitle.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.catTitle.setTextColor(Color.parseColor("#35291A"));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //   //////////////////////////////// Holder Class Start ///////////////////////

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.catTitle)
        TextView catTitle;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(MyHolder.this);
        }

        @Override
        public void onClick(View v) {
          pos=getAdapterPosition();
          // Redraws every row, so the old selection loses its highlight and the new one gains it.
          notifyDataSetChanged();

             HomeEvents.SubMainCatSelect subMainCatSelect=new HomeEvents().getSubMainCatSelect();
             subMainCatSelect.setSubCatsDataModel(list.get(pos));

             if(tagOrSubCat)
                 subMainCatSelect.setTag(true);

             // Only a positive year is sent, converted to text with String.valueOf.
             if(year>0)
                 subMainCatSelect.setYear(String.valueOf(year));

            EventBus.getDefault().post(subMainCatSelect);
        }
    }
    //   //////////////////////////////// Holder Class End ///////////////////////
}
