/*
 * Lets a signed-in user write a comment on an item, or a report on an item or on a user, with the
 * "type" extra choosing which, and sends it through AddCommentPresenterImp. The activity registers
 * on the default EventBus in onCreate and unregisters in onDestroy, and learns every outcome only
 * from bus events. ShowProgress shows the spinner and blocks touches, and HideProgress restores
 * them. Success events close the screen, while fail events show a toast and re-enable the text
 * field. The user id comes from default SharedPreferences under "USER_ID", and the target ids and
 * title come from the launch extras.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.EncodeAndDecodeString.EncodeDecodeString;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsEvents;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCommentActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.commentContent)
    EditText commentContent;
    /**
     * Both default to empty, and an empty id makes the model reject the send before any request is
     * made.
     */
    String userId="",itemId="";

    AddCommentPresenter addCommentPresenter;
    SharedPreferences preferences;
    /**
     * type selects the request in onOptionsItemSelected and must be "comment", "item" or
     * "reportuser". reportUser is the id of the user being reported and is sent only for
     * "reportuser".
     */
    String type="",reportUser="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        ButterKnife.bind(this);

        // The bus is shared, so while registered this screen also reacts to ShowProgress,
        // HideProgress and ReportFail events posted by other presenters.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without extras, type stays empty and matches no branch, so pressing send only disables
        // the field.
        if(getIntent().getExtras()!=null)
        {
            itemId=getIntent().getExtras().getString("itemid","");
            reportUser=getIntent().getExtras().getString("reportid","");
            type=getIntent().getExtras().getString("type","");
            // A fixed default title is shown when the caller passes none.
            title.setText(getIntent().getExtras().getString("title","إضافه تعليق"));

        }


        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        userId=preferences.getString("USER_ID","");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item sends. The field stays disabled until the request ends or the screen
        // finishes.
        commentContent.setEnabled(false);

        // A new presenter is built for each press, so no state carries over between sends.
        addCommentPresenter=new AddCommentPresenterImp();

        // Only comment text is encoded with EncodeDecodeString before sending, and report text
        // goes out as typed. If type matches none of the three branches, nothing is sent and no
        // event re-enables the field.
        if(type.equals("comment")) {

            addCommentPresenter.addComment(userId, itemId, EncodeDecodeString.encodeString(commentContent.getText().toString()));

        }else if(type.equals("item"))
        {
            addCommentPresenter.reportItem(userId,itemId,commentContent.getText().toString());

        }
        else if(type.equals("reportuser"))
        {
            addCommentPresenter.reportUser(userId, reportUser, commentContent.getText().toString());

        }
        return true;
    }

    /**
     * Posts a refresh-comments event on the shared bus and then closes. By this point HideProgress
     * has already restored touches, because the presenter posts it before the result event.
     */
    @Subscribe
    public void commentAdded(ItemDetailsEvents.AddComment addComment)
    {
        EventBus.getDefault().post(new ItemDetailsEvents().getRefreshComments());
        finish();
    }
    /**
     * Fail events arrive only with a non-empty message. The field is re-enabled so the user can
     * edit the text and press send again.
     */
    @Subscribe
    public void commentAddedFail(ItemDetailsEvents.AddCommentFail addCommentFail) {

        CustomToast.showToast(this,addCommentFail.getMsg());
        commentContent.setEnabled(true);
    }


    @Subscribe
    public void reportSuccess(ItemDetailsEvents.ReportSuccess reportSuccess)
    {
        // The toast text is the server message taken from the response body.
        CustomToast.showToast(this,reportSuccess.getDefaultDataModel().getMessage());
        finish();
    }
    @Subscribe
    public void reportUserSuccess(ItemDetailsEvents.ReportUserSuccess reportSuccess)
    {
        CustomToast.showToast(this,reportSuccess.getDefaultDataModel().getMessage());
        finish();
    }
    /**
     * This handles both item-report and user-report failures, because the presenter posts
     * ReportFail for each.
     */
    @Subscribe
    public void reportFail(ItemDetailsEvents.ReportFail reportFail) {

        CustomToast.showToast(this,reportFail.getMsg());
        commentContent.setEnabled(true);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches until hideProgress clears it, which
     * stops a second send while one is pending.
     */
    @Subscribe
    public void showProgress(ItemDetailsEvents.ShowProgress showProgress) {


        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }



    @Subscribe
    public void hideProgress(ItemDetailsEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        commentContent.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
