// Replaces AMapLocationListener of the AMap location SDK (com.amap.api:location): told each position found.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
