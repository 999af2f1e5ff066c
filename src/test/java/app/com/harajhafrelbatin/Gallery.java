/*
 * Stands in for the device's image gallery in Robolectric tests. install copies bundled PNG
 * resources into the app's cache directory, records them in the shared static files list, and
 * registers this provider under the "media" authority, so queries on MediaStore image URIs reach
 * query, which builds its rows from that list. uri maps an index to the id query reports, and
 * pickOne and pickMany answer the activity's pending picker intent with those URIs. install must
 * run before a picker is answered, since query serves only what files holds.
 */
package app.com.harajhafrelbatin;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.open;
import static app.com.harajhafrelbatin.Backend.screen;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The device's gallery as the app's pickers read it (image files the test makes, served under
// MediaStore's authority), and the user's gestures on pickers and spinners.
public class Gallery extends ContentProvider {

    /**
     * Static so that the provider instance Robolectric creates and the static helpers share one
     * list; index i here is image i, reported with id i + 1.
     */
    static final List<File> files = new ArrayList<>();

    // Makes count image files, lists them in the gallery and grants the storage permission.
    static void install(int count) {
        // Clearing first makes a second install replace the gallery rather than add to it, and
        // REPLACE_EXISTING overwrites files of the same name.
        files.clear();
        try {
            for (int i = 0; i < count; i++) {
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".png");
                // Image i comes from resource /photos/car(i+2).png, so install(2) copies car2.png
                // and car3.png to picked0.png and picked1.png; a missing resource or a failed copy
                // ends as the RuntimeException below.
                try (InputStream in = Gallery.class.getResourceAsStream("/photos/car" + (i + 2) + ".png")) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                files.add(file);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Robolectric.buildContentProvider(Gallery.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static Uri uri(int i) {
        // Ids start at 1 to match the _ID that query gives row i, so uri(0) ends in /1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
    }

    // Answers the gallery intent the activity just sent with image i.
    static void pickOne(Activity activity, int i) {
        // nextActivity yields the intent the activity started; it must be a get-content request,
        // or the test fails before any result is sent.
        Intent asked = nextActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri(i)));
    }

    // Ticks images in the image picker the activity just opened, presses done and hands its answer back.
    static void pickMany(Activity activity, int... indexes) {
        Intent asked = nextActivity();
        // getIntExtra defaults to 0, so an intent without a "limit" extra fails here, just as one
        // with another limit does.
        assertEquals(7, asked.getIntExtra("limit", 0));
        AlbumSelectActivity picker = open(asked);
        ListView list = find(screen(picker), ListView.class);
        for (int i : indexes) {
            // Position and id are both i; the clicks come before done, so the picker's result
            // carries every ticked image.
            list.performItemClick(null, i, i);
        }
        withText(screen(picker), "تم").performClick();
        // The picker's own result code and intent are forwarded unchanged, so the activity sees
        // whatever the picker produced.
        shadowOf(activity).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // The text the spinner shows for its selection.
    static String shown(Spinner spinner) {
        View view = spinner.getSelectedView();
        // A null or non-text selected view gives "".
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    // Picks the entry with this text, once the spinner offers it.
    static void choose(Spinner spinner, String text) {
        // Only a position above 0 ends the wait, so a match in the first row does not count; the
        // position is looked up again after the wait rather than reused.
        waitFor(() -> position(spinner, text) > 0);
        spinner.setSelection(position(spinner, text));
        // Waiting on the shown text confirms that the selection reached the spinner's view.
        waitFor(() -> text.equals(shown(spinner)));
    }

    static int position(Spinner spinner, String text) {
        // Each row is built fresh by getView with no recycled view; the result is -1 when there is
        // no adapter or no row's text matches.
        for (int p = 0; spinner.getAdapter() != null && p < spinner.getAdapter().getCount(); p++) {
            View row = spinner.getAdapter().getView(p, null, spinner);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                return p;
            }
        }
        return -1;
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first with the root before its children: the first match in that order is
        // returned, the root itself if it matches, and null if nothing does.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection must not be null, since its length sizes each row.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < files.size(); i++) {
            // The collection URI lists every file, uri(i) selects just that file, and any other
            // URI leaves the cursor empty.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.equals(uri(i))) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // _ID gives the long i + 1, DISPLAY_NAME gives the file name, and every other
                    // requested column gives the absolute path, so a data-path column resolves to
                    // the copied file.
                    row[c] = column.equals(MediaStore.Images.Media._ID) ? (Object) (long) (i + 1)
                            : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? files.get(i).getName()
                            : files.get(i).getAbsolutePath();
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports PNG, whatever it names.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are ignored: no row is made, removed or changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
