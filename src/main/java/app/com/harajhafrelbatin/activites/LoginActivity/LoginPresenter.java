/*
 * Declares the single entry point the login screen calls with the typed credentials.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

public interface LoginPresenter {

    void login(String userName ,String password);
}
