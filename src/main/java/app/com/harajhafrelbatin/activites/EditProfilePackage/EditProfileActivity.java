/*
 * Loads a user's profile and lets them edit it. The activity passes account, password, phone and
 * phone-visibility changes to the presenter, and updates its screen only from events that arrive
 * on the default EventBus. Each button handler reads the current field text and makes one
 * presenter call. The matching @Subscribe methods then show toasts, clear password fields, switch
 * spinners or open the next dialog. A phone change takes two dialogs: the first sends the new
 * number with a password, and its EditPhone event swaps in a code dialog whose ConfirmEditPhone
 * event finally writes the number into the form. A picked image is kept as a file path, previewed
 * as a circle, and sent with the next account update.
 */
package app.com.harajhafrelbatin.activites.EditProfilePackage;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleTransform;
import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.zcw.togglebutton.ToggleButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the toggle listener so the phone-visibility switch reports straight to onToggle.
 */
public class EditProfileActivity extends AppCompatActivity implements ToggleButton.OnToggleChanged {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.oldPass)
    EditText oldPass;
    @BindView(R.id.newPass)
    EditText newPass;
    @BindView(R.id.updateDataPass)
    EditText updateDataPass;
    @BindView(R.id.oldPassTextInput)
    TextInputLayout oldPassTextInput;
    @BindView(R.id.newPassTextInput)
    TextInputLayout newPassTextInput;
    @BindView(R.id.updateProfilePassInputLayout)
    TextInputLayout updateProfilePassInputLayout;
    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.editPhone)
    TextView editPhone;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;


    /**
     * Read from preferences in onCreate. It stays empty when no USER_ID is stored, and that empty
     * value is then passed to every presenter call.
     */
    String userId = "";
    SharedPreferences preferences;
    EditProfilePresenter editProfilePresenter;
    /**
     * Request codes 50 and 60 keep the picker result apart from the permission answer in
     * onActivityResult and onRequestPermissionsResult.
     */
    private final int MAINIMAGE_REQUEST = 50;
    private final int MAINIMAGE_REQUEST_PERMISSION = 60;
    /**
     * Empty until a pick yields a file path, after which it holds the last good path.
     * updateAccountClick sends it as it stands, so an update made without a pick sends an empty
     * path.
     */
    String imagePath = "";

    /**
     * Points at the spinner of whichever dialog was built last, the number dialog or the code
     * dialog. It stays null until one of them is opened.
     */
    SpinKitView dialogProgress;
    /**
     * Both dialogs stay referenced after dismissal, so the dialog progress handlers may still set
     * flags on a window that is no longer shown.
     */
    Dialog editPhoneDialog;
    Dialog confirmEditDialog;

    /**
     * Number typed in the first phone dialog, held until ConfirmEditPhone copies it into the phone
     * field.
     */
    String newPhone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // Registered before getProfile so that a reply posted at once still reaches the
        // subscribers below. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        title.setText("تعديل بياناتي");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "helveticaneueltarabic.ttf");
        oldPassTextInput.setTypeface(typeface);
        newPassTextInput.setTypeface(typeface);
        updateProfilePassInputLayout.setTypeface(typeface);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userId = preferences.getString("USER_ID", "");
        editProfilePresenter = new EditProfilePresenterImp();
        editProfilePresenter.getProfile(userId);

        toggleButton.setOnToggleChanged(this);
    }


    @OnClick(R.id.imageFrame)
    public void imageFrameClick(View v){
        // The picker opens only when storage permission is held. On API 23 and up, a missing
        // permission is requested and onRequestPermissionsResult opens the picker; below API 23, a
        // missing permission leaves the tap without effect.
        if (ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, MAINIMAGE_REQUEST);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MAINIMAGE_REQUEST_PERMISSION);
        }
    }

    @OnClick(R.id.updateAccount)
    public void updateAccountClick(View v){
        // Argument order is user id, confirmation password, email, phone, user name, image path.
        // The password field is cleared again only on UpdateAccountSuccess.
        editProfilePresenter.updateProfile(userId,updateDataPass.getText().toString(),email.getText().toString(),phone.getText().toString(),userName.getText().toString(),imagePath);
    }

    @OnClick(R.id.updatePassword)
    public void updatePasswordClick(View v){
        editProfilePresenter.updatePassword(userId,oldPass.getText().toString(),newPass.getText().toString());
    }

    @OnClick(R.id.editPhone)
    public void editPhoneClick(View v){
        View view = LayoutInflater.from(this).inflate(R.layout.edit_phone_dialog,null);

        // This local phone is the dialog's own field and hides the form's phone field of the same
        // name.
        EditText phone = (EditText)view.findViewById(R.id.phone);
        EditText password = (EditText)view.findViewById(R.id.password);


        Button confirm = (Button) view.findViewById(R.id.confirm);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        // Repointed to this dialog's spinner so the dialog progress events drive it.
        dialogProgress = (SpinKitView) view.findViewById(R.id.progress);


        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        // Not cancelable, so the dialog closes only through its cancel button or a later EditPhone
        // event.
        builder.setCancelable(false);
        builder.setView(view);
        editPhoneDialog = builder.create();
        editPhoneDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_trans;
        editPhoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editPhoneDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editPhoneDialog!=null){
                    editPhoneDialog.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the request so confirmEditPhoneSuccess can still show the number
                // after this dialog is gone.
                newPhone = phone.getText().toString();
                editProfilePresenter.editPhone(userId,newPhone,password.getText().toString());
            }
        });
    }

    @Subscribe
    public void showProgress(EditProfileEvents.ShowProgress event) {
        progress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideProgress clears it,
        // so each ShowProgress needs a matching HideProgress.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void hideProgress(EditProfileEvents.HideProgress event) {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void showDialogProgress(EditProfileEvents.ShowDialogProgress event) {
        // Touch blocking applies to every dialog created so far, not only the one whose spinner is
        // shown.
        dialogProgress.setVisibility(View.VISIBLE);
        if(editPhoneDialog!=null)
        editPhoneDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if(confirmEditDialog!=null)
        confirmEditDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void hideDialogProgress(EditProfileEvents.HideDialogProgress event) {
        dialogProgress.setVisibility(View.GONE);
        if(editPhoneDialog!=null)
            editPhoneDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if(confirmEditDialog!=null)
            confirmEditDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void profileDataLoaded(EditProfileEvents.ProfileDataLoaded profileDataLoaded) {
        userName.setText(profileDataLoaded.getProfileDataModel().getUsername());
        email.setText(profileDataLoaded.getProfileDataModel().getEmail());
        phone.setText(profileDataLoaded.getProfileDataModel().getPhone());

        // fit() sizes the image to profileImage and CircleTransform rounds it, matching the circle
        // drawn for a locally picked image.
        Picasso.with(this).load(profileDataLoaded.getProfileDataModel().getPhoto())
                .transform(new CircleTransform()).fit().into(profileImage);


        // "0" switches the toggle off and "1" switches it on; any other value leaves it as it was.
        // These are the codes onToggle sends back.
        if(profileDataLoaded.getProfileDataModel().getShowphone().equals("0")){
            toggleButton.setToggleOff();
        }else if(profileDataLoaded.getProfileDataModel().getShowphone().equals("1")){
            toggleButton.setToggleOn(true);
        }
    }

    @Subscribe
    public void showAlert(EditProfileEvents.ShowAlert showAlert) {
        CustomToast.showToast(this, showAlert.getMsg());
    }

    @Subscribe
    public void updateProfileSuccess(EditProfileEvents.UpdateAccountSuccess event) {
        CustomToast.showToast(this, event.getDefaultDataModel().getMessage());
        // Only the confirmation password is cleared; the edited name, email and phone stay in the
        // form.
        updateDataPass.setText("");
    }

    @Subscribe
    public void updatePassSuccess(EditProfileEvents.UpdatePassSuccess event) {
        CustomToast.showToast(this, event.getDefaultDataModel().getMessage());
        oldPass.setText("");
        newPass.setText("");
    }

    @Subscribe
    public void showPhone(EditProfileEvents.ShowPhone event) {
        CustomToast.showToast(this, event.getDefaultDataModel().getMessage());
    }

    /**
     * Success of the first phone step: the number dialog closes and a code dialog opens, which
     * sends the code through confirmEditPhone.
     */
    @Subscribe
    public void editPhoneSuccess(EditProfileEvents.EditPhone event) {
        CustomToast.showToast(this, event.getEditPhoneDataModel().getMessage());
        if(editPhoneDialog!=null){
            editPhoneDialog.dismiss();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.confirm_edit_phone,null);

        EditText code = (EditText)view.findViewById(R.id.code);

        Button confirm = (Button) view.findViewById(R.id.confirm);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        // From here on, the dialog progress events drive the code dialog's spinner.
        dialogProgress = (SpinKitView) view.findViewById(R.id.progress);


        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        builder.setCancelable(false);
        builder.setView(view);
        confirmEditDialog = builder.create();
        confirmEditDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_trans;
        confirmEditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmEditDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmEditDialog!=null){
                    confirmEditDialog.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfilePresenter.confirmEditPhone(userId,code.getText().toString());
            }
        });
    }

    @Subscribe
    public void confirmEditPhoneSuccess(EditProfileEvents.ConfirmEditPhone event) {
        CustomToast.showToast(this, event.getDefaultDataModel().getMessage());
        if(confirmEditDialog!=null){
            confirmEditDialog.dismiss();
        }
        // An empty newPhone leaves the phone field unchanged.
        if(!TextUtils.isEmpty(newPhone)){
            phone.setText(newPhone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked Uri is turned into a file path. The path is kept for updateAccountClick and
        // also decoded for the preview. A pick with no file path keeps the earlier one.
        if (requestCode == MAINIMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            String path = getPath(data.getData());
            if (path != null) {
                imagePath = path;
                // imagePath must be set first, since setPic decodes from that field.
                profileImage.setImageBitmap(getCircleBitmap(setPic()));
            }
        }
    }

    /**
     * Decodes imagePath in two passes. The first reads only the bounds; the second decodes the
     * pixels, subsampled so the result is not much larger than profileImage.
     */
    private Bitmap setPic() {
        // Get the dimensions of the View
        int targetW = profileImage.getWidth();
        int targetH = profileImage.getHeight();
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        // Example: a 1600x1200 photo in a 200x200 view gives min(1600/200, 1200/200) = min(8, 6) =
        // 6. Integer division gives 0 when the photo is smaller than the view on either side.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
        return bitmap;
    }

    /**
     * Crops the middle square of the bitmap and draws it through a shader into a circle of the
     * same size. Example: a 300x200 bitmap gives min 200, x 50 and y 0, so columns 50 to 249 are
     * kept and the circle has radius 100, centred at (100, 100).
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - min) / 2;
        int y = (bitmap.getHeight() - min) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, x, y, min, min);
        // createBitmap can return the source itself when the crop covers all of it, as for an
        // already square image. The source is recycled only when a distinct copy was made.
        if (squaredBitmap != bitmap) {
            bitmap.recycle();
        }

        Bitmap output = Bitmap.createBitmap(min,
                min, bitmap.getConfig());

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        BitmapShader shader;
        shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = min / 2f;

        // Only pixels inside the circle receive the image.
        canvas.drawCircle(radius, radius, radius, paint);

        // The output holds its own pixels, so the square is recycled once it has been drawn.
        squaredBitmap.recycle();
        return output;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Re-checks the permission itself rather than reading grantResults. If it is still
        // missing, nothing opens; the next tap on the image asks again.
        if (requestCode == MAINIMAGE_REQUEST_PERMISSION && grantResults != null) {
            if (ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, MAINIMAGE_REQUEST);

            }
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row returned for the picked Uri, or null
     * when the provider gives no cursor, no row or no such column.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = EditProfileActivity.this.getContentResolver().query(uri, projection, null, null, null);
        String picturePath = null;
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (cursor.moveToFirst() && columnIndex != -1)
                picturePath = cursor.getString(columnIndex);
            // Closed on every path that obtained a cursor, whether or not a row was found.
            cursor.close();
        }
        return picturePath;
    }

    /**
     * Sends 1 when switched on and 0 when switched off, the same codes profileDataLoaded reads.
     */
    @Override
    public void onToggle(boolean on) {
        if(on){
            editProfilePresenter.showPhone(userId,1);
        }else{
            editProfilePresenter.showPhone(userId,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
