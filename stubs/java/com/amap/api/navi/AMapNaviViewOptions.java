// Stand-in for AMap navi (com.amap.api.navi.AMapNaviViewOptions): display options of AMapNaviView (only got and set back by the app).
package com.amap.api.navi;

public class AMapNaviViewOptions {
}
