// Replaces AMapLocationClientOption of the AMap location SDK (com.amap.api:location): the options are kept but the
// stand-in client (AMapLocationClient) always answers once from the device's last known position.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * This stub offers only Hight_Accuracy, while the AMap SDK's mode enum also has Battery_Saving
     * and Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private long httpTimeOut = 30000;
    private boolean locationCacheEnable = true;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }
}
