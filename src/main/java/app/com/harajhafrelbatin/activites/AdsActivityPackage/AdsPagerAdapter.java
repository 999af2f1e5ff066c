/*
 * Builds one page per ad for the pager in AdsActivity, inflating ads_row and filling its image and
 * title. Tapping a page opens AdsDetailsActivity with that ad's title, photo, phone, WhatsApp and
 * website as string extras.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;
import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsDetailsActivity.AdsDetailsActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {
    Context context;
    List<AdsDataModel> list;


    public AdsPagerAdapter(Context context, List<AdsDataModel> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the list passed in was null.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(final View view, Object object) {

        // Matches because instantiateItem returns the page view itself as the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {


        // Inflated with attachToRoot false so the layout parameters come from container. The view
        // is then attached once, by addView below.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.ads_row, container, false);
        ImageView adsImage = (ImageView) itemView.findViewById(R.id.adsImage);
        final TextView adsTitle=(TextView)itemView.findViewById(R.id.adsTitle);
        // The listener keeps position and reads the list only when tapped, so it shows what is at
        // that index at tap time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdsDetailsActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("photo", list.get(position).getPhoto());
                intent.putExtra("phone", list.get(position).getPhone());
                intent.putExtra("whats", list.get(position).getWhatsapp());
                intent.putExtra("url", list.get(position).getWebsite());
                context.startActivity(intent);
            }
        });
        // Shows the placeholder until the photo loads. fit scales the photo to the ImageView's
        // measured size.
        Picasso.with(context).load(list.get(position).getPhoto()).placeholder(R.drawable.placeholder).fit().into(adsImage);
        adsTitle.setText(list.get(position).getTitle());
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of ads_row to be a RelativeLayout; any other root throws
        // ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
