// Replaces PoiSearch of the AMap search SDK (com.amap.api:search), which asks AMap's servers: this stand-in asks
// AMap's place-around address (v3/place/around, plain HTTP, so the JVM's proxy settings lead it to the app's
// replacement server) for the places within the bound's radius of its centre whose name or address holds the
// keyword, and reports them on the main thread with AMap's codes (1000 found, 1901 bad parameter: no centre,
// 1802 no answer). The query's type and city are not used.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PoiSearch {

    private static final String AROUND_URL = "http://restsdk.amap.com/v3/place/around";

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls onPoiItemSearched; in the AMap SDK it answers a search for a
         * single place by its id, which this stub does not offer.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
                int code = 1000;
                // Without a bound this stub answers 1901 and no places, while the AMap SDK then
                // searches by keyword within the query's city.
                if (bound == null || bound.center == null) {
                    code = 1901;
                } else {
                    try {
                        pois = around();
                    } catch (Exception e) {
                        e.printStackTrace();
                        code = 1802;
                    }
                }
                final PoiResult result = new PoiResult(query, pois);
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private ArrayList<PoiItem> around() throws Exception {
        JSONObject body = new JSONObject();
        body.put("keywords", query.queryString == null ? "" : query.queryString);
        body.put("location", bound.center.getLongitude() + "," + bound.center.getLatitude());
        body.put("radius", bound.radius);
        body.put("page", query.pageNum + 1);
        body.put("offset", query.pageSize);
        HttpURLConnection conn = (HttpURLConnection) new URL(AROUND_URL).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        JSONArray places = new JSONObject(bytes.toString("UTF-8")).getJSONArray("response");
        ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            pois.add(new PoiItem(new LatLonPoint(p.getDouble("lat"), p.getDouble("lng")), p.getString("name"),
                    p.getString("address"), p.getString("province"), p.getString("city"), p.getString("district")));
        }
        return pois;
    }
}
