// Stand-in for AMap navi (com.amap.api.navi.model.AMapLaneInfo): lane guidance of a junction; the app only receives it in listener methods it leaves empty.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
