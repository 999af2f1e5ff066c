/*
 * Home screen actions a view can trigger: loading categories, subcategories, tags, items, search
 * results and years, and sending the push token.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

public interface HomeFragmentPresenter {

      void getMainCats();

      void getItems(String url, int page);

      void getSubainCats(String cid);

      void getSearchItems(String cid, String searchWord, String date, int page);

      void getSubMainCatsTag(String tag);

      void getYears(String catId);

      void sendToken(String token,String userid);
}
