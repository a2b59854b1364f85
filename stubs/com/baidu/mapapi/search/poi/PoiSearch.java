// Stand-in for the Baidu search SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds places near a point from a small fixed list (Ningbo, Hangzhou, Shanghai): those within the
 * radius whose name, address or category contains the keyword (any place when the keyword is empty),
 * nearest first, PAGE_SIZE a page. Results reach the listener on the main thread.
 */
public class PoiSearch {
    static final int PAGE_SIZE = 10;

    // name, address, province, city, area, category, latitude, longitude
    private static final Object[][] PLACES = {
            {"天一广场", "中山东路", "浙江省", "宁波市", "海曙区", "购物 商场 美食", 29.8712, 121.5585},
            {"宁波站", "南站西路", "浙江省", "宁波市", "海曙区", "交通 火车站", 29.8628, 121.5441},
            {"鼓楼", "中山西路", "浙江省", "宁波市", "海曙区", "景点", 29.8755, 121.5497},
            {"老外滩", "中马路", "浙江省", "宁波市", "江北区", "景点 美食", 29.8862, 121.5628},
            {"宁波大学", "风华路818号", "浙江省", "宁波市", "江北区", "学校 高校", 29.9096, 121.6375},
            {"宁波博物馆", "首南中路1000号", "浙江省", "宁波市", "鄞州区", "景点 博物馆", 29.8165, 121.5503},
            {"断桥残雪", "北山街", "浙江省", "杭州市", "西湖区", "景点", 30.2590, 120.1580},
            {"杭州东站", "天城路1号", "浙江省", "杭州市", "上城区", "交通 火车站", 30.2915, 120.2190},
            {"武林广场", "环城北路", "浙江省", "杭州市", "拱墅区", "购物 商场", 30.2745, 120.1700},
            {"浙江大学(玉泉校区)", "浙大路38号", "浙江省", "杭州市", "西湖区", "学校 高校", 30.2690, 120.1290},
            {"人民广场", "人民大道", "上海市", "上海市", "黄浦区", "景点 购物", 31.2335, 121.4800},
            {"东方明珠", "世纪大道1号", "上海市", "上海市", "浦东新区", "景点", 31.2455, 121.5065},
            {"上海虹桥站", "申贵路1500号", "上海市", "上海市", "闵行区", "交通 火车站", 31.2000, 121.3270},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            PoiInfo info = info(place);
            String keyword = option.keyword;
            boolean matches = keyword == null || keyword.isEmpty() || info.name.contains(keyword)
                    || info.address.contains(keyword) || ((String) place[5]).contains(keyword);
            if (matches && distance(option.location, info.location) <= option.radius) found.add(info);
        }
        Collections.sort(found, (a, b) -> Double.compare(distance(option.location, a.location), distance(option.location, b.location)));
        int from = Math.min(found.size(), option.pageNum * PAGE_SIZE);
        // When no place matches, this stub still gives a result with an empty list and NO_ERROR.
        // The Baidu service reports that case with the RESULT_NOT_FOUND error and a null place
        // list.
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE))));
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    /** The place of the list nearest to the point, as the location stand-in reverse-geocodes a fix. */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        for (Object[] place : PLACES) {
            PoiInfo info = info(place);
            if (best == null || distance(point, info.location) < distance(point, best.location)) best = info;
        }
        return best;
    }

    private static PoiInfo info(Object[] place) {
        PoiInfo info = new PoiInfo();
        info.name = (String) place[0];
        info.address = (String) place[1];
        info.province = (String) place[2];
        info.city = (String) place[3];
        info.area = (String) place[4];
        info.location = new LatLng((Double) place[6], (Double) place[7]);
        return info;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
