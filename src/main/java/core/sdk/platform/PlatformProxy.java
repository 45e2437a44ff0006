/*
 * Central registry through which shared game code reaches platform services. The launcher creates
 * each service and hands it to the matching init method, and other code reads the public
 * controller fields. The single instance is created on the first getInstance call. Each controller
 * field stays null until its init method runs, and adsRemoteConfigData stays null until initData
 * or initRemoteData is called.
 */
package core.sdk.platform;

public class PlatformProxy {

    public AdsRemoteConfigData adsRemoteConfigData;

    public static PlatformProxy proxy = null;
    public static PlatformProxy getInstance() {
        if (proxy == null)
            proxy = new PlatformProxy();
        return proxy;
    }

    public PlatformProxy()
    {

    }

    public void initData()
    {
        initRemoteData();
    }

    public void initRemoteData()
    {
        // Each call builds a new object, replacing any earlier one.
        adsRemoteConfigData = new AdsRemoteConfigData(true);
    }

    /**
     * The launcher in this document registers only the ads, analytics and in-app purchase
     * controllers. Review and Play Games stay null unless their init methods are called elsewhere.
     */
    public IAdsController adsController;
    public IAnalyticsController analyticsController;
    public IInAppReviewController inAppReviewController;
    public IGooglePlayServicesController googlePlayServicesController;
    public IInAppPurchaseController inAppPurchaseController;

    public void initAnalytics(IAnalyticsController analyticsController) {
        this.analyticsController = analyticsController;
    }

    public void initAds(IAdsController adsController) {
        this.adsController = adsController;
    }

    public void initInAppReview(IInAppReviewController inAppReviewController) {
        this.inAppReviewController = inAppReviewController;
    }
    public void initGooglePlayServices(IGooglePlayServicesController googlePlayServicesController) {
        this.googlePlayServicesController = googlePlayServicesController;
    }

    public void initInAppPurchase(IInAppPurchaseController inAppPurchaseController) {
        this.inAppPurchaseController = inAppPurchaseController;
    }
}
