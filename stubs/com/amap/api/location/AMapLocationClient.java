// Replaces AMapLocationClient of the AMap location SDK (com.amap.api:location), which asks AMap's servers: this
// stand-in reports the device's last known position (LocationManager, GPS then network provider) once per
// startLocation, on the main thread; with none known it reports AMap's error 12 (no position, permission or fix).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(lastKnown());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location found = null;
        try {
            found = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (found == null) {
                found = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            found = null;
        }
        if (found == null) {
            return new AMapLocation(new Location("lbs"), 12, "缺少定位权限或当前没有位置");
        }
        return new AMapLocation(found, 0, "success");
    }
}
