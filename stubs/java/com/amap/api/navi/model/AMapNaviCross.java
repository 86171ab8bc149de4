// Stand-in for AMap navi (com.amap.api.navi.model.AMapNaviCross): junction close-up image; the app only receives it in listener methods it leaves empty.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
