/*
 * Starts loading the follow list for the given user id.
 */
package app.com.harajhafrelbatin.activites.FollowPackage;

public interface FollowPresenter {

    void getFollow(String userId);
}
