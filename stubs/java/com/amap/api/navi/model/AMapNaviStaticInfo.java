// Stand-in for AMap navi (com.amap.api.navi.model.AMapNaviStaticInfo): summary of a finished navigation; the app only receives it in listener methods it leaves empty.
package com.amap.api.navi.model;

public class AMapNaviStaticInfo {
}
