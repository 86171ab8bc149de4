// Stand-in for AMap search (com.amap.api.services.help.Inputtips): input tips answered from the Places table (places
// whose name or road contains the keyword; none when limited to a city other than Hangzhou), code 1000, delivered on
// the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Never throws here and answers from the place table; the SDK call is a blocking network
     * request that can throw AMapException.
     */
    public List<Tip> requestInputtips() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        String city = query.getCity() == null ? "" : query.getCity();
        boolean inCity = city.isEmpty() || Places.CITY.startsWith(city) || city.startsWith("杭州") || city.equals(Places.CITY_CODE);
        if (keyword.isEmpty() || (query.getCityLimit() && !inCity)) return tips;
        for (Places.Place p : Places.ALL) {
            if (p.name.contains(keyword) || p.road.contains(keyword)) {
                tips.add(new Tip(p.id, p.name, Places.PROVINCE + Places.CITY + p.district, p.adCode, new LatLonPoint(p.lat, p.lng)));
            }
        }
        return tips;
    }

    /**
     * The tips are built on the calling thread before the post; the SDK fetches them on a worker
     * thread.
     */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = requestInputtips();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
