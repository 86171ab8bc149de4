// Stand-in for AMap navi (com.amap.api.navi.model.AimLessModeCongestionInfo): congestion ahead in cruise mode; the app only receives it in listener methods it leaves empty.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
