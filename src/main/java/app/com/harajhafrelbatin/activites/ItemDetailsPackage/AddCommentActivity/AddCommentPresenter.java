/*
 * Entry points the screen calls to send a comment, an item report or a user report with the typed
 * text.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity;

public interface AddCommentPresenter {
    void addComment(String userid, String itemid, String content);
    void reportItem(String userid, String itemid, String content);
    void reportUser(String userid, String reportUser, String content);
}
