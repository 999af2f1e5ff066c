/*
 * Shows one advert using values passed in the launching Intent's extras. The title goes into the
 * text view and the photo address is loaded by Picasso into the image view. The phone, whats and
 * url strings are kept for the three click handlers. onCreate has to run before any click, because
 * the handlers read the fields it fills.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsDetailsActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class AdsDetailsActivity extends AppCompatActivity {

    @BindView(R.id.adsImage)
    ImageView adsImage;

    @BindView(R.id.call)
    ImageView callImage;

    @BindView(R.id.whats)
    ImageView whatsImage;

    @BindView(R.id.adsTitle)
    TextView adsTitle;

    /**
     * Each of these stays empty when its extra is absent, because every getString call below gets
     * "" as its default.
     */
    String phone = "";
    String whats = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_details);

        // Binding has to follow setContentView, since it looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);

        adsTitle.setText(getIntent().getExtras().getString("title", ""));
        Picasso.with(this)
                .load(getIntent().getExtras().getString("photo", ""))
                .fit()
                .into(adsImage);

        phone = getIntent().getExtras().getString("phone", "");
        whats = getIntent().getExtras().getString("whats", "");
        url = getIntent().getExtras().getString("url", "");

    }


    @OnClick(R.id.call)
    public void callClick(View v) {
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        startActivity(callIntent);

    }

    @OnClick(R.id.whats)
    public void whatsClick(View v) {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?text=" + "حراج_الباطن" + "&phone=" + whats));
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    @OnClick(R.id.adsImage)
    public void adsImage(View v) {

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));

    }

}
