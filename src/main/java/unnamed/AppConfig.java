/*
 * Lazily built singleton that reads the app's version name and code from the package manager, plus
 * static getters for device model, manufacturer, platform and OS release. getInstance needs
 * AppContext.init to have run first, because it builds the instance from AppContext.getContext().
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App version (from the package manager) and device facts sent in the User-Agent.
 */
public class AppConfig {
    private static AppConfig instance;

    public String versionName = "";
    public int versionCode;

    private AppConfig(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
    }

    /**
     * Synchronized so that two threads cannot both build an instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(AppContext.getContext());
        }
        return instance;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
