// Stand-in for AMap navi's engine types (com.autonavi.tbt.NaviStaticInfo): summary of a finished navigation; the app only receives it in listener methods it leaves empty.
package com.autonavi.tbt;

public class NaviStaticInfo {
}
