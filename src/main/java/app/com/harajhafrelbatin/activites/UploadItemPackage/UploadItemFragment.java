/*
 * Runs the form for posting a new listing inside the home activity. The presenter requests main
 * categories, cities, the user's profile, and later sub-categories, tags and years; each answer
 * comes back as an EventBus event to one of the @Subscribe methods, which fills a spinner. Spinner
 * listeners write the chosen ids into shared string fields, and each choice can trigger the next
 * request, so the lists cascade from main category to sub-category to tags. Picked, captured or
 * album images set mainImagePath and images. On send, those fields are checked and copied into a
 * sticky ItemToUpload event, and ConfirmPoliciesActivity is opened to take it from there.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.ExifUtil;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage.ConfirmPoliciesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

public class UploadItemFragment extends Fragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mainCatSpinner)
    MaterialSpinner mainCatsSpinner;
    @BindView(R.id.subCatSpinner)
    MaterialSpinner subCatsSpinner;
    @BindView(R.id.tagsSpinner)
    MaterialSpinner tagsSpinner;
    @BindView(R.id.itemTitle)
    EditText itemTitle;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.mainImage)
    ImageView mainImage;
    @BindView(R.id.imagesRecycler)
    RecyclerView imagesRecycler;
    @BindView(R.id.carYearSpinner)
    MaterialSpinner yearsSpinner;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.subCatsFrame)
    FrameLayout subCatsFrame;
    @BindView(R.id.tagsFrame)
    FrameLayout tagsFrame;
    @BindView(R.id.yearsFrame)
    FrameLayout yearsFrame;
    @BindView(R.id.subCatsLine)
    View subCatsLine;
    @BindView(R.id.tagsLine)
    View tagLine;
    @BindView(R.id.yearsLine)
    View yearsLine;
    @BindView(R.id.citySpinner)
    MaterialSpinner citySpinner;
    /**
     * Set in onAttach only when the host is a HomeActivity, yet onCreateView calls getResideMenu
     * on it with no check, so this fragment expects that host.
     */
    HomeActivity homeActivity;
    UploadItemPresenterImp uploadItemPresenterImp;
    /**
     * Selection state written by the spinner listeners and read by sendItemClick and uploadItem;
     * an empty string means nothing is chosen.
     */
    String cid = "";
    String subCatTag = "";
    String subTag = "";
    String cityId = "";
    String year="";

    /**
     * Replaced by each SubCatsLoaded event; the listener reads names from the event itself, not
     * from this field.
     */
    List<SubCatsDataModel> subCatList = new ArrayList<>();

    /**
     * Album selection; replaced as a whole when AlbumSelectActivity returns, shrunk by DeleteImage
     * events, and handed to ItemToUpload on send.
     */
    ArrayList<Image> images = new ArrayList<>();
    Uri imageUri;
    SharedPreferences preferences;

    /**
     * Request codes that route results in onActivityResult and onRequestPermissionsResult; the
     * album picker uses the literal 2000 instead of a field.
     */
    private final int MAINIMAGE_REQUEST = 50;
    private final int MAINIMAGE_REQUEST_PERMISSION = 60;
    private final int CAMERA_PERMISSION=80;
    private final int CAPTURE_IMAGE=70;
    /**
     * Last bitmap produced by setPicNewThread and shown in mainImage.
     */
    Bitmap rotated;
    /**
     * Path of the main image. createImageFile overwrites it each time it runs, so it points at the
     * camera's target file before capture and at the rewritten copy after setPic. Left empty, it
     * is still sent as it is.
     */
    String mainImagePath = "";
    /**
     * Set by the sub-category and tag load events and cleared by their fail events; sendItemClick
     * uses them to decide which choices are required.
     */
    boolean subCatExist=false;
    boolean subTagExist=false;
    String userid = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_upload_item, container, false);
        ButterKnife.bind(this, view);
        // The subscribers touch views bound just above, so registration comes after bind. It is
        // paired with unregister in onDestroy, so a recreated view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        title.setText("إضافة إعلان");
        // Registers the image strip as an ignored view of the home activity's side menu, so
        // horizontal swipes on the strip scroll it rather than going to the menu.
        homeActivity.getResideMenu().addIgnoredView(imagesRecycler);
        uploadItemPresenterImp = new UploadItemPresenterImp();
        // Each of these three requests answers later through an event handled below, on the main
        // thread, while views are bound.
        uploadItemPresenterImp.getMainCats();
        uploadItemPresenterImp.getCities();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // An empty id is passed on if no USER_ID was stored.
        userid = preferences.getString("USER_ID", "");
        uploadItemPresenterImp.getProfile(userid,getActivity());
        return view;
    }

    @Subscribe
    public void getMainCats(final UploadItemEvents.MainCatsLoaded mainCatsLoaded) {
        List<MainCatsDataModel> list = mainCatsLoaded.getList();
        // The first entry of the loaded list is dropped before the list goes to the adapter, so
        // spinner positions count from the entry after it.
        list.remove(0);
        mainCatsSpinner.setAdapter(new MainCatsSpinnerAdapter(getActivity(), R.layout.spinner_row, list));
        mainCatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A negative position means no category is chosen, and cid is cleared. A new main
                // category hides the tag row until a sub-category is chosen again.
                if (position >= 0) {
                    tagsFrame.setVisibility(View.GONE);
                    tagLine.setVisibility(View.GONE);
                    // Category "1" also needs a manufacturing year: its year spinner is shown and
                    // loaded, and uploadItem refuses to send it without a year.
                    cid = mainCatsLoaded.getList().get(position).getCatid();
                    if(cid.equals("1")){
                        yearsFrame.setVisibility(View.VISIBLE);
                        yearsLine.setVisibility(View.VISIBLE);
                        uploadItemPresenterImp.getYears(cid);
                    }else {
                        yearsFrame.setVisibility(View.GONE);
                        yearsLine.setVisibility(View.GONE);
                    }
                    // Sub-categories are requested for every category; the answer is either
                    // SubCatsLoaded, which shows the row, or SubCatsFail, which hides it.
                    uploadItemPresenterImp.getSubainCats(cid);

                } else {
                    cid = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Subscribe
    public void getMainCatsFail(UploadItemEvents.MainCatsFail mainCatsFail) {

    }

    @Subscribe
    public void getSubCats(final UploadItemEvents.SubCatsLoaded subCatsLoaded) {
        // A loaded list makes a sub-category choice mandatory at send time, through subCatExist.
        subCatsFrame.setVisibility(View.VISIBLE);
        subCatsLine.setVisibility(View.VISIBLE);
        subCatExist=true;
        subCatList = subCatsLoaded.getList();
        subCatsSpinner.setAdapter(new SubCatsSpinnerAdapter(getActivity(), R.layout.spinner_row, subCatList));
        subCatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    subCatsSpinner.setEnableFloatingLabel(true);
                    // The sub-category name, not an id, is what is stored, sent to getTags, and
                    // later joined into the tags string.
                    subCatTag = subCatsLoaded.getList().get(position).getName();
                    uploadItemPresenterImp.getTags(subCatTag);
                } else {
                    subCatTag = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Subscribe
    public void getSubCatsFail(UploadItemEvents.SubCatsFail subCatsFail) {
        // With no sub-categories the row is hidden and the choice is dropped, so sendItemClick
        // stops requiring it.
        subCatExist=false;
        subCatTag="";
        subCatsFrame.setVisibility(View.GONE);
        subCatsLine.setVisibility(View.GONE);
    }


    @Subscribe
    public void profileLoaded(UploadItemEvents.ProfileLoaded profileLoaded){
        // The phone field is filled only when the profile's showphone flag is "1"; otherwise the
        // user types it, and it is never required.
        if (profileLoaded.getProfileDataModel().getShowphone().equals("1")){
            phone.setText(profileLoaded.getProfileDataModel().getPhone());
        }
    }

    @Subscribe
    public void profileFail(UploadItemEvents.ProfileFail profileFail){

    }

    @Subscribe
    public void getTags(final UploadItemEvents.TagLoaded tagLoaded) {
        // Tags become mandatory together with the sub-category once this list arrives (both flags
        // true).
        tagsFrame.setVisibility(View.VISIBLE);
        tagLine.setVisibility(View.VISIBLE);
        subTagExist=true;
        tagsSpinner.setAdapter(new TagsSpinnerAdapter(getActivity(), R.layout.spinner_row, tagLoaded.getList()));
        tagsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    tagsSpinner.setEnableFloatingLabel(true);
                    subTag = tagLoaded.getList().get(position).getName();
                } else {
                    subTag = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Subscribe
    public void getTagsFail(UploadItemEvents.TagFail tagFail) {
        // With no tags, the row is hidden and only the sub-category is checked on send.
        subTagExist=false;
        subTag="";
        tagsFrame.setVisibility(View.GONE);
        tagLine.setVisibility(View.GONE);
    }

    @Subscribe
    public void getCities(final UploadItemEvents.CitisLoaded citisLoaded) {
        citySpinner.setAdapter(new CitiesSpinnerAdapter(getActivity(), R.layout.spinner_row, citisLoaded.getList()));
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    citySpinner.setEnableFloatingLabel(true);
                    // The city id is required by uploadItem; a negative position clears it and
                    // turns the floating label off.
                    cityId = citisLoaded.getList().get(position).getId();
                } else {
                    cityId = "";
                    citySpinner.setEnableFloatingLabel(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Subscribe
    public void getCitiesFail(UploadItemEvents.CitiesFail citiesFail) {

    }

    @Subscribe
    public void deleteImage(UploadItemEvents.DeleteImage deleteImage) {
        // The index is checked against the list size first, so a stale or out-of-range index is
        // ignored. The adapter is told about the removal so the strip matches the list.
        if (images.size() > deleteImage.getIndex()) {
            images.remove(deleteImage.getIndex());
            imagesRecycler.getAdapter().notifyItemRemoved(deleteImage.getIndex());
        }
    }

    @Subscribe
    public void yearsLoaded(final UploadItemEvents.YearsLoaded yearsLoaded) {
        yearsSpinner.setAdapter(new YearsSpinnerAdapter(getActivity(), R.layout.spinner_row, yearsLoaded.getList()));
        yearsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    yearsSpinner.setEnableFloatingLabel(true);
                    // The year is the list's own string value; uploadItem requires it only when
                    // cid is "1".
                    year = yearsLoaded.getList().get(position);
                } else {
                    year = "";
                    yearsSpinner.setEnableFloatingLabel(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.mainImage)
    public void mainImageClick(View view) {
        // Two-button dialog: confirm picks an existing image from the gallery, cancel takes a new
        // photo. Each path checks permissions first, and if they are missing it asks for them on
        // API 23 and up. The picking then continues in onRequestPermissionsResult. Below API 23, a
        // missing permission makes the tap do nothing.
        new SweetAlertDialog(getActivity())
                .setConfirmText("اختيار صورة")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        if (ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, MAINIMAGE_REQUEST);
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},
                                        MAINIMAGE_REQUEST_PERMISSION);
                            }
                        }

                    }
                })
                .setCancelText("إلتقاط صورة")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        if (ActivityCompat.checkSelfPermission(getActivity(),
                                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                            if (Build.VERSION.SDK_INT >= 24){
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera intent is sent only if some activity can handle it.
                                // The older branch below skips this check.
                                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    File photoFile = null;
                                    try {
                                        // Besides creating the empty target file, this call sets
                                        // mainImagePath to it, which is where onActivityResult
                                        // later reads the photo from.
                                        photoFile = createImageFile();
                                    } catch (IOException ex) {
                                        // Error occurred while creating the File
                                        ex.printStackTrace();
                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        Uri photoURI = FileProvider.getUriForFile(getActivity(),getActivity().getApplicationContext().getPackageName()+".fileprovider",
                                                photoFile);
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
                                    }
                                }
                            }else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                File photoFile = null;
                                try {
                                    photoFile = createImageFile();
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    ex.printStackTrace();
                                }
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    Uri photoURI = Uri.fromFile(photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                }
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA},
                                        CAMERA_PERMISSION);
                            }
                        }
                    }
                })
                .show();
    }


    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures folder. The name is
     * "JPEG_" plus a yyyyMMdd_HHmmss timestamp, and createTempFile appends a random part, so two
     * calls in the same second still differ. If getExternalFilesDir returns null, createTempFile
     * falls back to the system temp directory. As a side effect it repoints mainImagePath at the
     * new file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mainImagePath = image.getAbsolutePath();
        return image;
    }

    @OnClick(R.id.plus)
    public void plusClick(View view) {
        Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
        // The picker allows at most 7 images; the result comes back under request code 2000.
        intent.putExtra("limit", 7);
        startActivityForResult(intent, 2000);
    }

    @OnClick(R.id.send_item)
    public void sendItemClick(View view) {
        String itemTitleString = itemTitle.getText().toString();
        String itemDetailsString = details.getText().toString();
        String phoneString = phone.getText().toString();

        // Three cases: if both sub-category and tags were loaded, both must be chosen; if only
        // sub-categories were loaded, that one must be chosen; otherwise nothing extra is needed.
        // The common field checks are in uploadItem.
        if (subTagExist && subCatExist) {
            if (!TextUtils.isEmpty(subCatTag) && !TextUtils.isEmpty(subTag)) {
                uploadItem(itemTitleString, itemDetailsString, phoneString);
            } else {
                CustomToast.showToast(getActivity(), "من فضلك قم بإختيار النوع");
            }
        } else if (subCatExist) {
            if (!TextUtils.isEmpty(subCatTag)) {
                uploadItem(itemTitleString, itemDetailsString, phoneString);
            } else {
                CustomToast.showToast(getActivity(), "من فضلك قم بإختيار قسم فرعي");
            }
        } else {
            uploadItem(itemTitleString, itemDetailsString, phoneString);
        }
    }

    private void uploadItem(String itemTitleString, String itemDetailsString, String phoneString) {
        // Title, details, main category and city must be non-empty; phone and images are not
        // checked.
        if (!TextUtils.isEmpty(itemTitleString) && !TextUtils.isEmpty(itemDetailsString) &&
                !TextUtils.isEmpty(cid) && !TextUtils.isEmpty(cityId)) {
            String tags="";
            // Tags are joined with an underscore. For example, subCatTag "X" and subTag "Y" give
            // "X_Y", a sub-category alone gives "X", and nothing chosen gives "".
            if (!TextUtils.isEmpty(subCatTag) && !TextUtils.isEmpty(subTag)){
                tags=subCatTag+"_"+subTag;
            }else if (!TextUtils.isEmpty(subCatTag)){
                tags=subCatTag;
            }
            UploadItemEvents.ItemToUpload itemToUpload = new UploadItemEvents().getItemToUpload();
            itemToUpload.setTitle(itemTitleString);
            itemToUpload.setDetails(itemDetailsString);
            itemToUpload.setPhone(phoneString);
            itemToUpload.setMainImagePath(mainImagePath);
            itemToUpload.setCid(cid);
            itemToUpload.setCityId(cityId);
            itemToUpload.setTags(tags);
            itemToUpload.setImagesList(images);

            if(cid.equals("1")){
                if (!TextUtils.isEmpty(year)){
                    itemToUpload.setYear(year);
                    // Posted as sticky so that ConfirmPoliciesActivity, started right after, still
                    // receives it when it registers. EventBus keeps the last sticky event of this
                    // type until it is removed.
                    EventBus.getDefault().postSticky(itemToUpload);
                    startActivity(new Intent(getActivity(), ConfirmPoliciesActivity.class));
                }else {
                    CustomToast.showToast(getActivity(),"من فضلك اختر سنه الصنع");
                }

            }else {
                EventBus.getDefault().postSticky(itemToUpload);
                startActivity(new Intent(getActivity(), ConfirmPoliciesActivity.class));
            }

        } else {
            CustomToast.showToast(getActivity(), "من فضلك اكمل البيانات");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000
                && resultCode == RESULT_OK
                && data != null) {
            // The returned list replaces images entirely, so a second album pick discards the
            // first. The layout manager is horizontal with reverseLayout true, so the first item
            // sits at the end where the strip starts.
            images = data.getParcelableArrayListExtra("images");
            imagesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
            ImagesRecyclerAdapter imagesRecyclerAdapter = new ImagesRecyclerAdapter(getActivity(), images);
            imagesRecycler.setAdapter(imagesRecyclerAdapter);
        } else if (requestCode == MAINIMAGE_REQUEST
                && resultCode == RESULT_OK
                && data != null) {
            if (data.getData() != null) {
                // A content URI is turned into a file path, because setPic decodes and rewrites by
                // path. A picked document with no file path leaves the main image as it was.
                String path = getPath(data.getData());
                if (path != null) {
                    mainImagePath = path;
                    // setPic scales the image to the view, rotates it by EXIF and saves a copy,
                    // which becomes mainImagePath.
                    mainImage.setImageBitmap(setPic());
                }
            }
        } else if (requestCode == CAPTURE_IMAGE
                &&resultCode==RESULT_OK){
            Log.v("mainImage","enter>>>");
            if (Build.VERSION.SDK_INT >= 24){
                Log.v("mainImage",mainImagePath+">>>");
                setPicNewThread();
            }else {
                Log.v("mainImage","before null>>>");
                Log.v("mainImage",mainImagePath+">>>");
                setPicNewThread();
            }
        }
    }


    /**
     * Asks the media scanner to index the file at mainImagePath by broadcasting its file URI.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mainImagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    private Bitmap setPic() {
        // The view's current size is the target; the decode is scaled so that it is not much
        // larger than the view.
        int targetW = mainImage.getWidth();
        int targetH = mainImage.getHeight();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the real
        // size is known before the full decode.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mainImagePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Integer ratios, with the smaller one kept so neither side falls below the view. For a
        // 4000x3000 photo and a 500x500 view, min(8, 6) = 6. The decoder may round inSampleSize
        // down to a power of two, here 4, which gives 1000x750.
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mainImagePath, bmOptions);

        // The result of this call is written to a new file of the app's, which becomes
        // mainImagePath. The user's photo is left as it was, and the uploaded file matches the
        // displayed bitmap.
        Bitmap rotated = ExifUtil.rotateBitmap(mainImagePath, bitmap);

        try {
            // createImageFile runs before the stream opens, so mainImagePath now names this new
            // file. PNG is lossless and ignores the quality value 50. A failure is only printed,
            // and the rotated bitmap is still returned for display.
            FileOutputStream fos = new FileOutputStream(createImageFile());
            rotated.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media scanner is told to index the written file.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mainImagePath))));
        return rotated;
    }

    private void setPicNewThread(){
        // Posted to the main looper, so the work runs on the UI thread after onActivityResult has
        // returned rather than inside it. It uses the same bounds-then-scale steps as setPic.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int targetW = mainImage.getWidth();
                int targetH = mainImage.getHeight();

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mainImagePath, bmOptions);
                int photoW = bmOptions.outWidth;
                int photoH = bmOptions.outHeight;

                // The same scaling rule as setPic: the smaller integer ratio of photo to view size
                // becomes inSampleSize.
                int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

                bmOptions.inJustDecodeBounds = false;
                bmOptions.inSampleSize = scaleFactor;
                bmOptions.inPurgeable = true;

                Bitmap bitmap = BitmapFactory.decodeFile(mainImagePath, bmOptions);

                rotated = ExifUtil.rotateBitmap(mainImagePath, bitmap);

                try {
                    // Unlike setPic, this writes back over the captured file itself, so
                    // mainImagePath does not change; quality 100 is again ignored by PNG.
                    FileOutputStream fos = new FileOutputStream(new File(mainImagePath));
                    rotated.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mainImagePath))));
                // Shown last, after the file write and scan request, so the view shows the same
                // rotated bitmap that was saved.
                mainImage.setImageBitmap(rotated);
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any request code other than MAINIMAGE_REQUEST_PERMISSION, including CAMERA_PERMISSION, falls to the
        // camera branch. A denial asks nothing more; the next tap asks again.
        if (requestCode == MAINIMAGE_REQUEST_PERMISSION &&
                grantResults != null) {
            // The permission is checked again instead of reading grantResults, so a denied request
            // simply opens nothing.
            if (ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, MAINIMAGE_REQUEST);
            }
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                // The same camera launch as in the dialog's cancel button, run once both
                // permissions are held.
                if (Build.VERSION.SDK_INT >= 24){
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            ex.printStackTrace();
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            Uri photoURI = FileProvider.getUriForFile(getActivity(),getActivity().getApplicationContext().getPackageName()+".fileprovider",
                                    photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
                        }
                    }
                }else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        startActivityForResult(intent, CAPTURE_IMAGE);
                    }
                }
            }
        }
    }

    /**
     * Returns the DATA column for a content URI, or null when it has no such row or column. If the
     * resolver gives no cursor, it falls back to the URI's own path.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return uri.getPath();
        else {
            // idx is -1 when the provider has no DATA column, and moveToFirst is false for an
            // empty result; either gives null, and the caller then keeps its old image.
            int idx = cursor.getColumnIndex(projection[0]);
            String path = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            return path;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery to every @Subscribe method above. The sticky ItemToUpload is kept by
        // EventBus apart from this registration.
        EventBus.getDefault().unregister(this);
    }

}
