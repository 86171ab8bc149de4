package com.welvanex.baselibrary.base;

import android.support.multidex.MultiDexApplication;

/**
 * Extending MultiDexApplication installs the secondary dex files when the base context attaches.
 */
public abstract class BaseApplication extends MultiDexApplication {
}
