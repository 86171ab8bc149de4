// Stand-in for AMap navi (com.amap.api.navi.model.NaviInfo): a navigation progress update; the app only receives it in listener methods that read nothing from it.
package com.amap.api.navi.model;

public class NaviInfo {
}
