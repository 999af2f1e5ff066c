/*
 * Shows a two-button Arabic prompt asking the user to log in; confirming opens the login screen
 * and closes the calling activity, while cancelling only dismisses the dialog.
 */
package app.com.harajhafrelbatin;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import app.com.harajhafrelbatin.activites.LoginActivity.LoginActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class LoginDialog {


    public static void showLoginDialog(final Context context){

        // The context must be an AppCompatActivity, because the confirm handler casts it in order
        // to finish it; any other context fails at that cast.
        new SweetAlertDialog(context)
                .setTitleText("تسجيل الدخول")
                .setContentText("من فضلك قم بتسجيل الدخول حتي تتمكن من استخدام التطبيق")
                .setConfirmText("موافق")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {


                        // CLEAR_TOP removes any activities stacked above an existing login screen,
                        // and NEW_TASK lets the start succeed from a non-activity context.
                        Intent i = new Intent(context, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);

                        ((AppCompatActivity) context).finish();

                    }
                })
                .setCancelText("إلغاء")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();


    }
}
