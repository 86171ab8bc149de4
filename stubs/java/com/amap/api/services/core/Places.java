// Stand-in for AMap search/location data (not an SDK class): a small table of named Hangzhou places (GCJ-02) that
// the geocoder, input tips and location stand-ins answer from; lookups pick the nearest place.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public final class Places {

    public static final String PROVINCE = "浙江省";
    public static final String CITY = "杭州市";
    public static final String CITY_CODE = "0571";

    public static final Place[] ALL = {
            new Place("B0FFG0001", "浙江省人民政府", "省府路8号", "西湖区", "330106", 30.27630, 120.15430),
            new Place("B0FFG0002", "武林广场", "武林广场1号", "拱墅区", "330105", 30.27500, 120.16400),
            new Place("B0FFG0003", "西湖文化广场", "中山北路1号", "拱墅区", "330105", 30.28010, 120.16520),
            new Place("B0FFG0004", "断桥残雪", "北山街", "西湖区", "330106", 30.25950, 120.15180),
            new Place("B0FFG0005", "黄龙体育中心", "黄龙路1号", "西湖区", "330106", 30.26890, 120.13000),
            new Place("B0FFG0006", "浙江大学玉泉校区", "浙大路38号", "西湖区", "330106", 30.26440, 120.12330),
            new Place("B0FFG0007", "西溪国家湿地公园", "天目山路518号", "西湖区", "330106", 30.27200, 120.06300),
            new Place("B0FFG0008", "湖滨银泰in77", "东坡路7号", "上城区", "330102", 30.25660, 120.16400),
            new Place("B0FFG0009", "杭州东站", "天城路1号", "上城区", "330102", 30.29060, 120.21240),
            new Place("B0FFG0010", "杭州图书馆", "解放东路58号", "上城区", "330102", 30.24560, 120.21190),
            new Place("B0FFG0011", "滨江星光大道", "江南大道228号", "滨江区", "330108", 30.21000, 120.21300),
    };

    /**
     * A linear scan over the fixed table: a later place replaces the best one only when it is
     * strictly nearer, so ties keep the earlier entry. The real AMap search services query AMap's
     * servers rather than a local table.
     */
    public static Place nearest(double lat, double lng) {
        Place best = ALL[0];
        float bestDistance = Float.MAX_VALUE;
        for (Place p : ALL) {
            float d = p.distanceTo(lat, lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    public static final class Place {
        public final String id, name, road, district, adCode;
        public final double lat, lng;

        Place(String id, String name, String road, String district, String adCode, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.road = road;
            this.district = district;
            this.adCode = adCode;
            this.lat = lat;
            this.lng = lng;
        }

        public float distanceTo(double lat, double lng) {
            return AMapUtils.calculateLineDistance(new LatLng(this.lat, this.lng), new LatLng(lat, lng));
        }

        /** Address of a point near this place, e.g. "浙江省杭州市西湖区省府路8号浙江省人民政府附近". */
        public String addressNear(double lat, double lng) {
            // The "附近" suffix is added only when the point is more than 30 metres from this place,
            // so a point at the place itself gets the bare address.
            return PROVINCE + CITY + district + road + name + (distanceTo(lat, lng) > 30 ? "附近" : "");
        }
    }
}
