/*
 * Declares the two requests ProfileActivity makes; their results come back as EventBus events.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

public interface ProfilePresenter {
    void getProfile(String userId);
    void getItems(String userIs);
}
