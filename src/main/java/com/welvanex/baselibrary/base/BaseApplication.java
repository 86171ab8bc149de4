package com.welvanex.baselibrary.base;

import android.support.multidex.MultiDexApplication;

import unnamed.AppContext;
import unnamed.UserSession;

/**
 * Extending MultiDexApplication installs the secondary dex files when the base context attaches.
 */
public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // Token and user info of the last login come back from preferences.
        UserSession.getInstance().restoreSession();
    }
}
