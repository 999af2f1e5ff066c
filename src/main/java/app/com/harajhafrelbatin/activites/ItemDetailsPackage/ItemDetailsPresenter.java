/*
 * Declares the actions the item-details screen asks for: loading the item, its related items and
 * its comments, and adding or removing a favourite or a follow for a user.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

public interface ItemDetailsPresenter {
  void getItemDetails(String url,String userId);
  void getRelatedItems(String itemId,String catId);
  void getComments(String itemId);
  void addtoFav(String userId,String itemId);
  void removeFromFav(String userId,String itemId);
  void addtoFollow(String userId,String itemId);
  void removeFromFollow(String userId,String itemId);
}
