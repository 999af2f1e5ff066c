/*
 * Shows a message as a short Android toast in the given context, through one static call.
 */
package app.com.harajhafrelbatin;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
