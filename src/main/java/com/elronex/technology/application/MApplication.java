package com.elronex.technology.application;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

/**
 * The app's Application, named in the manifest. Stand-in for the ad service: ads are not built
 * here, so loadAds shows no ad and only lets the screens that call it run.
 */
public class MApplication extends Application {

    /**
     * Stand-in: every screen calls this with its banner place (null from every caller), a banner
     * id and a full-page id. It loads and shows nothing.
     */
    public void loadAds(Activity activity, ViewGroup bannerContainer, String bannerId, String fullPageId) {
    }
}
