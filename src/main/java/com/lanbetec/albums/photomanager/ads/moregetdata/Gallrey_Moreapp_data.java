package com.lanbetec.albums.photomanager.ads.moregetdata;

/**
 * One app of the more-apps list (Gson model of an entry of DATA).
 */
public class Gallrey_Moreapp_data {
    private String appName;
    private String appDescription;
    private String appIcon;
    private String appBanner;
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppLink() {
        return appLink;
    }
}
