/*
 * Actions for the listings screen: fetch a user's listings, delete one, and repost one.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

public interface MyItemsPresenter {
    void getMyItems(String userId);

    void deleteItem(String itemId);

    void rePostItem(String itemId);
}
