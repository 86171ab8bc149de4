// Stand-in for AMap navi's engine types (com.autonavi.tbt.TrafficFacilityInfo): a traffic facility ahead; the app only receives it in listener methods it leaves empty.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
