// Stand-in for AMap navi (com.amap.api.navi.model.AMapNaviInfo): older navigation progress record; the app only receives it in listener methods it leaves empty.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
