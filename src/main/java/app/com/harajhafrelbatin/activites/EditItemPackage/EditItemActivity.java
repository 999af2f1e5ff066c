/*
 * Loads an existing listing into a form, lets the user change its fields, category chain, city,
 * year and photos, and sends the result through EditItemPresenter. Each step is chained through
 * EventBus: onCreate asks for cities, the cities event asks for the item details, and the details
 * event stores the server's category, year, tags and city before asking for main categories.
 * Storing those values first lets each later list preselect the stored value. Choosing a main
 * category requests sub categories (and years when its id is "1"), and choosing a sub category
 * requests tags. The recycler shows images, which holds server photos plus device picks, while
 * newImages holds only the picks and matches, in order, the tail of images.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.RoundedCornersTransform;
import app.com.harajhafrelbatin.activites.UploadItemPackage.CitiesSpinnerAdapter;
import app.com.harajhafrelbatin.activites.UploadItemPackage.MainCatsSpinnerAdapter;
import app.com.harajhafrelbatin.activites.UploadItemPackage.SubCatsSpinnerAdapter;
import app.com.harajhafrelbatin.activites.UploadItemPackage.TagsSpinnerAdapter;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;
import app.com.harajhafrelbatin.activites.UploadItemPackage.YearsSpinnerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditItemActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.mainImage)
    ImageView mainImage;

    @BindView(R.id.plus)
    ImageView plus;

    @BindView(R.id.mainCatSpinner)
    MaterialSpinner mainCatsSpinner;

    @BindView(R.id.itemTitle)
    EditText itemTitle;


    @BindView(R.id.subCatSpinner)
    MaterialSpinner subCatsSpinner;


    @BindView(R.id.subCatsFrame)
    FrameLayout subCatsFrame;

    @BindView(R.id.tagsFrame)
    FrameLayout tagsFrame;


    @BindView(R.id.citySpinner)
    MaterialSpinner citySpinner;

    @BindView(R.id.details)
    EditText details;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.imagesRecycler)
    RecyclerView imagesRecycler;

    @BindView(R.id.progress)
    SpinKitView progress;

    @BindView(R.id.yearsFrame)
    FrameLayout yearsFrame;

    @BindView(R.id.tagsSpinner)
    MaterialSpinner tagsSpinner;

    @BindView(R.id.tagsLine)
    View tagLine;


    @BindView(R.id.subCatsLine)
    View subCatsLine;


    @BindView(R.id.yearsLine)
    View yearsLine;


    @BindView(R.id.carYearSpinner)
    MaterialSpinner yearsSpinner;


    /**
     * Current choices read at send time; each is set by its spinner listener and cleared to empty
     * when the listener reports a negative position. When year is empty, sendItemClick falls back
     * to year_service.
     */
    String cid = "",subCatTag = "",subTag ="",cityId = "",year = "";


    List<SubCatsDataModel> subCatList = new ArrayList<>();
    /**
     * Photos shown in the recycler: the server's list, extended with local picks. Indexes carried
     * by delete events refer to this list.
     */
    List<ItemDetailsDataModel.Photolist2Bean> images = new ArrayList<>();

    /**
     * Device images picked through the album screen and sent as new uploads; they correspond in
     * order to the last newImages.size() entries of images.
     */
    List<Image> newImages = new ArrayList<>();
    List<CitiesDataModel> citiesList = new ArrayList<>();

    /**
     * Request codes for the main image picker and its storage permission; the album picker uses
     * the literal 2000 instead.
     */
    private final int MAINIMAGE_REQUEST = 50, MAINIMAGE_REQUEST_PERMISSION = 60;

    EditItemPresenter editItemPresenter;



    /**
     * mainImagePath stays empty until a main image is picked; url comes from the launching intent
     * and is passed to getItemDetails.
     */
    String mainImagePath = "",url = "";



    String itemId = "";
    boolean subCatExist = false,subTagExist = false;
    String userId = "";

    /**
     * Values stored on the server for the item, captured in getItemsDetails and matched against
     * each list as it loads; tags_service holds the sub category first and the sub tag second.
     */
    String cid_service ="",year_service ="",city_service ="";
    List<String>tags_service = new ArrayList<>();

    SharedPreferences preferences ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_item);

        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        title.setText("تعديل الاعلان");
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.HORIZONTAL, true));


        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        userId = preferences.getString("USER_ID","");
        if(getIntent().getExtras() != null){
            // Without extras, url stays empty and is still passed to getItemDetails.
            url = getIntent().getExtras().getString("url","");
        }

        editItemPresenter = new EditItemPresenterImp();

        // Starts the load chain; the item details are requested only once the cities have arrived.
        editItemPresenter.getCities();
    }


    @Subscribe
    public void getMainCats(final EditItemEvents.MainCatsLoaded mainCatsLoaded){

        mainCatsSpinner.setAdapter(new MainCatsSpinnerAdapter(this, R.layout.spinner_row, mainCatsLoaded.getList()));

        mainCatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v("iii",position+">>");
                // A negative position clears cid instead of indexing the list.
                if (position >= 0) {

                    // Any tag row from an earlier sub category is hidden until a new TagLoaded
                    // event shows it again.
                    tagsFrame.setVisibility(View.GONE);
                    tagLine.setVisibility(View.GONE);

                    cid = mainCatsLoaded.getList().get(position).getCatid();

                    // Only the category with id "1" shows the years row and loads years; every
                    // other choice hides the row, though year keeps any value already chosen.
                    if(cid.equals("1")){

                        yearsFrame.setVisibility(View.VISIBLE);
                        yearsLine.setVisibility(View.VISIBLE);
                        editItemPresenter.getYears(cid);

                    }
                    else {
                        yearsFrame.setVisibility(View.GONE);
                        yearsLine.setVisibility(View.GONE);
                    }
                    // Sub categories are requested for every choice; the answer either shows them
                    // or, on failure, hides the row and clears subCatTag.
                    editItemPresenter.getSubainCats(cid);


                } else {
                    cid = "";

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // setSelection gets i+1 while the listener reads the list at position directly, the offset
        // every preselection here uses. A match runs the listener above, which loads years and sub
        // categories; with no match nothing is preselected.
        for(int i =0;i<mainCatsLoaded.getList().size();i++){
            if(cid_service.equals(mainCatsLoaded.getList().get(i).getCatid())){
                mainCatsSpinner.setSelection(i+1);
                break;
            }
        }
    }


    @Subscribe
    public void showProgress(EditItemEvents.ShowProgress showProgress) {

        progress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks all touches on the window until HideProgress clears it, so
        // each ShowProgress needs a following HideProgress.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void hideProgress(EditItemEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void getItemsDetails(EditItemEvents.ItemDataLoaded itemDataLoaded) {

        // itemId is what updateItem sends to identify the listing.
        itemId = itemDataLoaded.getItemDetailsDataModel().getItemid();


        Picasso.with(this).load(itemDataLoaded.getItemDetailsDataModel().getPhoto()).placeholder(R.drawable.placeholder)
                .fit().into(mainImage);
        itemTitle.setText(itemDataLoaded.getItemDetailsDataModel().getTitle());
        details.setText(itemDataLoaded.getItemDetailsDataModel().getDescription());
        phone.setText(itemDataLoaded.getItemDetailsDataModel().getPhone());


        selectCity(itemDataLoaded);

        // The server photo list becomes the shown list; later picks and deletions change this same
        // list.
        images = itemDataLoaded.getItemDetailsDataModel().getPhotolist2();
        EditItemImagesAdapter adapter = new EditItemImagesAdapter(this, images);
        imagesRecycler.setAdapter(adapter);


        // These must be stored before getMainCats is called, because the category, sub category,
        // tag and year handlers compare against them as their lists arrive.
        year_service = itemDataLoaded.getItemDetailsDataModel().getCar_year();
        cid_service = itemDataLoaded.getItemDetailsDataModel().getCatid();
        tags_service = itemDataLoaded.getItemDetailsDataModel().getTags();
        city_service = itemDataLoaded.getItemDetailsDataModel().getCityid();

        editItemPresenter.getMainCats();

        // Selects the item's city with the i+1 offset; a match runs the city listener, which sets
        // cityId. Without a match cityId stays empty and is sent empty.
        for(int i =0;i<citiesList.size();i++){
            Log.v("sasa",citiesList.size() + ">>>" + citiesList.get(i).getId() + ">>>"+city_service);
            if(city_service.equals(citiesList.get(i).getId())){
                citySpinner.setSelection(i+1);
                break;
            }
        }

    }

    /**
     * Scans every city and calls setSelection with the list index itself for each id equal to the
     * item's city id.
     */
    private void selectCity(EditItemEvents.ItemDataLoaded itemDataLoaded) {
        for(int i =0;i<citiesList.size();i++){
            if(citiesList.get(i).getId().equals(itemDataLoaded.getItemDetailsDataModel()
            .getCityid())){
                citySpinner.setSelection(i);
            }
        }
    }


    /**
     * Hands the shown index and photo id to the presenter; the shown list changes only when a
     * later delete event arrives.
     */
    @Subscribe
    public void deleteImage(UploadItemEvents.DeleteImage deleteImage) {
        editItemPresenter.deletePhoto(deleteImage.getIndex(),deleteImage.getId());
    }

    /**
     * Closes the screen after a successful update.
     */
    @Subscribe
    public void updateSuccess(EditItemEvents.UploadSuccess uploadSuccess) {
        CustomToast.showToast(this,"تم تحديث الاعلان");
        finish();
    }


    @Subscribe
    public void showAlert(EditItemEvents.ShowAlert showAlert) {
       CustomToast.showToast(this,showAlert.getMsg());
    }

    @Subscribe
    public void getItemDetailsFail(EditItemEvents.ItemDetailsFail itemDetailsFail) {
    }


    /**
     * Shows the sub category row and preselects the stored sub category, the first entry of
     * tags_service, compared after trimming both sides.
     */
    @Subscribe
    public void getSubCats(final EditItemEvents.SubCatsLoaded subCatsLoaded) {


        subCatsFrame.setVisibility(View.VISIBLE);
        subCatsLine.setVisibility(View.VISIBLE);
        subCatExist = true;

        subCatList = subCatsLoaded.getList();
        subCatsSpinner.setAdapter(new SubCatsSpinnerAdapter(this, R.layout.spinner_row, subCatList));

        subCatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    subCatsSpinner.setEnableFloatingLabel(true);
                    // The sub category's name, not an id, is both the tag sent on update and the
                    // key for loading tags.
                    subCatTag = subCatsLoaded.getList().get(position).getName();
                    editItemPresenter.getTags(subCatTag);

                } else {
                    subCatTag = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Items with no stored tags skip the preselection, leaving the spinner with no choice.
        if(tags_service == null || tags_service.size() <= 0 )
            return;
        for(int i =0;i<subCatList.size();i++){
            // For stored tags "A " and "B", the entry named "A" matches, is selected at i+1 and so
            // triggers loading the tags for "A".
            if(tags_service.get(0).trim().equals(subCatList.get(i).getName().trim())){
                subCatsSpinner.setSelection(i+1);
                break;
            }
        }

    }

    /**
     * Clearing subCatTag makes sendItemClick send an empty tag string, since the sub tag is used
     * only alongside a sub category.
     */
    @Subscribe
    public void getSubCatsFail(EditItemEvents.SubCatsFail subCatsFail) {
        subCatExist = false;
        subCatTag ="";
        subCatsFrame.setVisibility(View.GONE);
        subCatsLine.setVisibility(View.GONE);

    }



    /**
     * Shows the tag row for the chosen sub category and preselects the second stored tag.
     */
    @Subscribe
    public void getTags(final EditItemEvents.TagLoaded tagLoaded) {

        tagsFrame.setVisibility(View.VISIBLE);
        tagLine.setVisibility(View.VISIBLE);
        subTagExist = true;

        tagsSpinner.setAdapter(new TagsSpinnerAdapter(this, R.layout.spinner_row, tagLoaded.getList()));

        tagsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                if (position >= 0) {
                    tagsSpinner.setEnableFloatingLabel(true);
                    // subTag is combined with subCatTag only in sendItemClick.
                    subTag = tagLoaded.getList().get(position).getName();
                } else {
                    subTag = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // the second stored tag is the sub tag; items saved with only a sub category have one tag
        if(tags_service == null || tags_service.size() <= 1 )
            return;
        for(int i =0;i<tagLoaded.getList().size();i++){
            if(tags_service.get(1).trim().equals(tagLoaded.getList().get(i).getName().trim())){
                tagsSpinner.setSelection(i+1);
                break;
            }
        }
    }

    @Subscribe
    public void getTagsFail(EditItemEvents.TagFail tagFail) {
        // Clearing subTag makes the update send only the sub category.
        subTagExist = false;
        subTag = "";
        tagsFrame.setVisibility(View.GONE);
        tagLine.setVisibility(View.GONE);

    }

    @Subscribe
    public void getCities(final EditItemEvents.CitiesLoaded citiesLoaded){


        // Requests the item details, then fills the city spinner; the details handler preselects
        // the item's city from citiesList.
        editItemPresenter.getItemDetails(url,userId);
        citiesList = citiesLoaded.getList();

        citySpinner.setAdapter(new CitiesSpinnerAdapter(this, R.layout.spinner_row, citiesLoaded.getList()));

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position >= 0) {
                    citySpinner.setEnableFloatingLabel(true);
                    // cityId is the only city value sent on update, and only this listener sets
                    // it.
                    cityId = citiesLoaded.getList().get(position).getId();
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
    public void getCitiesFail(EditItemEvents.CitiesFail citiesFail){

    }


    @Subscribe
    public void deleteImage(EditItemEvents.DeleteImage deleteImage) {
        // Removes a locally picked image that has not been uploaded yet; indexes past the end of
        // the shown list are ignored.
        if (images.size() > deleteImage.getIndex()) {
            // The picks are the tail of the shown list, in the order of newImages.
            newImages.remove(deleteImage.getIndex() - images.size() + newImages.size());
            images.remove(deleteImage.getIndex());
            // Both lists are trimmed before the adapter is told, so the recycler and newImages
            // stay aligned.
            imagesRecycler.getAdapter().notifyItemRemoved(deleteImage.getIndex());
        }
    }


    @Subscribe
    public void yearsLoaded(final EditItemEvents.YearsLoaded yearsLoaded){

        // Fills the years spinner and preselects the stored car year by exact string match.
        yearsSpinner.setAdapter(new YearsSpinnerAdapter(this, R.layout.spinner_row, yearsLoaded.getList()));
        yearsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position >= 0) {
                    yearsSpinner.setEnableFloatingLabel(true);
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


        for(int i =0;i<yearsLoaded.getList().size();i++){
            if(year_service.equals(yearsLoaded.getList().get(i))){
                yearsSpinner.setSelection(i+1);
                break;
            }
        }

    }

    @Subscribe
    public void deletePhotosSuccess(EditItemEvents.DeleteImageSuccess deleteImageSuccess) {

        // Applied after the presenter deletes a server photo; only images is trimmed, since server
        // photos have no entry in newImages.
        if (images.size() > deleteImageSuccess.getIndex()) {
            images.remove(deleteImageSuccess.getIndex());
            imagesRecycler.getAdapter().notifyItemRemoved(deleteImageSuccess.getIndex());
        }

    }


    @OnClick(R.id.mainImage)
    public void mainImageClick(View view) {
        // Without the storage permission, API 23 and above asks for it and
        // onRequestPermissionsResult opens the picker on grant; below API 23 the tap does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, MAINIMAGE_REQUEST);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MAINIMAGE_REQUEST_PERMISSION);
        }
    }


    @OnClick(R.id.plus)
    public void plusClick(View view) {
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        //set limit on number of images that can be selected
        intent.putExtra("limit", 7);
        // The limit applies to each launch; results are appended in onActivityResult, so repeated
        // launches can gather more than 7 images in total.
        startActivityForResult(intent, 2000);
    }



    @OnClick(R.id.sendItem)
    public void sendItemClick(View view){

        String itemTitleString = itemTitle.getText().toString();
        String itemDetailsString = details.getText().toString();
        String phoneString = phone.getText().toString();

        // With no year chosen on this screen the stored year is sent, and year keeps that value
        // afterwards.
        if(TextUtils.isEmpty(year)){

            year = year_service;

        }


        String tagsString = "";


        // Tags are joined as sub category, underscore, sub tag: "A" and "B" give "A_B", "A" alone
        // gives "A", and a sub tag without a sub category gives an empty string.
        if(!TextUtils.isEmpty(subCatTag) && !TextUtils.isEmpty(subTag)){
            tagsString = subCatTag + "_" + subTag;
        }
        else if (!TextUtils.isEmpty(subCatTag)){
            tagsString = subCatTag;
        }

        // cid and cityId come only from the spinner listeners, so they are empty unless a
        // selection happened; an empty mainImagePath keeps the current main image.
        editItemPresenter.updateItem(userId,itemId,itemTitleString ,itemDetailsString,phoneString
                ,cityId,newImages,mainImagePath,cid,tagsString,year);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2000 && resultCode == RESULT_OK && intent != null) {

            //The array list has the image paths of the selected images


            int picked = newImages.size();
            // picked marks where this batch starts, so only new picks get shown entries: 2 earlier
            // picks plus 3 new ones loop over indexes 2 to 4.
            newImages.addAll(intent.<Image>getParcelableArrayListExtra("images"));
            // Picked images get entries in the shown list that carry only a local path. The picks
            // themselves are added to newImages and sent as new uploads.
            for(int i =picked;i<newImages.size();i++){
                ItemDetailsDataModel.Photolist2Bean model = new ItemDetailsDataModel.Photolist2Bean();
                model.setPhoto(newImages.get(i).path);
                images.add(model);
            }

            // A new adapter replaces the old one so the recycler shows the whole extended list.
            EditItemImagesAdapter imagesRecyclerAdapter = new EditItemImagesAdapter(this, images);
            imagesRecycler.setAdapter(imagesRecyclerAdapter);

        }  else if (requestCode == MAINIMAGE_REQUEST && resultCode == RESULT_OK && intent != null) {

            // The chosen path is sent as the new main image on update. While it stays empty, the
            // main image is not replaced.
            // A picked document with no file path leaves the main image as it was.
            String path = getPath(intent.getData());
            if (path != null) {
                mainImagePath = path;
                Picasso.with(this).load(new File(mainImagePath)).transform(new RoundedCornersTransform(5, 0)).fit()
                        .into(mainImage);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MAINIMAGE_REQUEST_PERMISSION && grantResults != null) {
            // The current permission state is checked instead of reading grantResults; a grant
            // opens the picker, and a denial waits for the next tap to ask again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, MAINIMAGE_REQUEST);
            }
        }
    }


    // resolves the file path of a picked image from the media store
    private String getPath(Uri uri) {
        // Reads only the MediaStore DATA column from the first row of the query result, or gives
        // null when there is no such row or column.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        cursor.close();
        return picturePath;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
