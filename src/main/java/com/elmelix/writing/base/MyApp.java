/*
 * Application subclass that keeps itself in a static field for app-wide context access and sets up
 * analytics in two steps, both with the key and channel from the manifest: pre-initialisation at
 * start, the full start in initUmeng.
 */
package com.elmelix.writing.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends Application {
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is null until this line runs, so the static getters are only usable afterwards.
        instance = this;
        // Analytics only pre-initialises here; it starts in initUmeng, after the privacy consent.
        UMConfigure.preInit(this, getMetaData("UMENG_APPKEY"), AnalyticsConfig.getChannel(this));
    }

    public static MyApp getInstances() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Starts analytics with the app key and the channel of the manifest's meta-data.
     */
    public void initUmeng() {
        UMConfigure.init(this, getMetaData("UMENG_APPKEY"), AnalyticsConfig.getChannel(this),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Returns an empty string when the app has no meta-data bundle, the key is absent or the
     * package lookup fails.
     */
    private String getMetaData(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
