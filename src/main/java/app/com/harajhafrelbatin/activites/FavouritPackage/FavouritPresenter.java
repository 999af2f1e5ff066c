/*
 * Single entry point the screen uses to start loading favourites for a user.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

public interface FavouritPresenter {

    void getFav(String userId);
}
