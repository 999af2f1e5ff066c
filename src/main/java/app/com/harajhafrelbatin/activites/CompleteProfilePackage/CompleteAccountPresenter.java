/*
 * Entry point the activity calls with the form values on sign-up.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

public interface CompleteAccountPresenter {
    void completeAccount(String userId, String userName, String password, String email, boolean policiesCheck);
}
