/*
 * Static helpers that pass location events to a LocationListenerCompat. Only batch delivery
 * reaches the listener; the provider, GPS-status and status-change helpers have empty bodies and
 * do nothing.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public abstract class LocationListenerDispatcher {

    /**
     * Each location is delivered separately, in list order, and an empty list produces no calls.
     */
    public static void dispatchLocationBatch(LocationListenerCompat locationListenerCompat, List<Location> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            locationListenerCompat.onLocationChanged(list.get(i));
        }
    }

    public static void dispatchProviderDisabled(LocationListenerCompat locationListenerCompat, String provider) {}

    public static void dispatchGpsStatus(LocationListenerCompat locationListenerCompat, int event) {}

    public static void dispatchProviderEnabled(LocationListenerCompat locationListenerCompat, String provider) {}

    public static void dispatchStatusChanged(LocationListenerCompat locationListenerCompat, String provider, int status, Bundle bundle) {}
}
