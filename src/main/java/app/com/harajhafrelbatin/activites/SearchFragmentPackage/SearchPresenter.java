/*
 * Single entry point the fragment uses to start a search page.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

public interface SearchPresenter {

    void search(String search, int type, int page);
}
