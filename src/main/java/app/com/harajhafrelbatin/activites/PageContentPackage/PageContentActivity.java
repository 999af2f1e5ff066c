/*
 * Fetches a page's HTML from the server, using the key in the "page" extra, and shows it in a
 * WebView. The request runs asynchronously through enqueue, and the response body is loaded into
 * the WebView from the callback. When the intent has no extras at all, no request is made and the
 * WebView stays empty.
 */
package app.com.harajhafrelbatin.activites.PageContentPackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.PageContentDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageContentActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progress)
    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_content);
        ButterKnife.bind(this);
        // The spinner is hidden by onPageFinished, or by a failed request.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        if (getIntent().getExtras()!=null){
            // An empty key is still sent when the extras lack "page".
            String page = getIntent().getExtras().getString("page","");
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            // Uses the shared RetrofitApi from SingletonRetrofit, so this screen uses the same
            // client setup as the other screens.
            Call<PageContentDataModel>conn = retrofitApi.getPageContent(page);
            conn.enqueue(new Callback<PageContentDataModel>() {
                @Override
                public void onResponse(Call<PageContentDataModel> call, Response<PageContentDataModel> response) {
                    // Retrofit counts only 2xx status codes as successful; any other status goes
                    // to the else branch and loads nothing.
                    if (response.isSuccessful()){
                        // The HTML is declared as UTF-8 so that non-ASCII text renders correctly, and
                        // is taken as is, so a '#' or '%' in it is not read as part of a URL.
                        webView.loadDataWithBaseURL(null, response.body().getContent(),"text/html ; charset=utf-8" ,"utf-8", null);
                    }else {
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<PageContentDataModel> call, Throwable t) {
                    // Called for network errors and for failures in building the request or
                    // reading the response; no page is loaded, so onPageFinished never fires to
                    // hide the spinner.
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }
}
