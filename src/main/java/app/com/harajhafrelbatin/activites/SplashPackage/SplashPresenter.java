/*
 * Declares the one call that starts loading ads for the splash screen.
 */
package app.com.harajhafrelbatin.activites.SplashPackage;

public interface SplashPresenter {
    void getAds();
}
