package app.com.harajhafrelbatin.activites.AdsActivityPackage;

/**
 * Starts an ads load; the results arrive as AdsEvents posted on EventBus.
 */
public interface AdsPresenter {
    void getAds();
}
