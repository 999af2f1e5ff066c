/*
 * Entry point the activity calls to start a reset-password request.
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

public interface ForgetPassPresenter {
    void resetPass(String phone, String email, String type);
}
