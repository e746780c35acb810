// Stand-in for Play services' fused location client: answers with the location of the setting stubs.location ("lat,lng") or else of the device's LocationManager (under Robolectric, what a test sets there).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // The location that the system property stubs.location ("35.68,139.76") gives, if set.
    static Location settingLocation() {
        String setting = System.getProperty("stubs.location");
        // A value without a comma or with a part that is not a number is ignored, and the
        // providers are used.
        if (setting == null || !setting.contains(",")) return null;
        try {
            Location location = new Location("stubs.location");
            location.setLatitude(Double.parseDouble(setting.substring(0, setting.indexOf(',')).trim()));
            location.setLongitude(Double.parseDouble(setting.substring(setting.indexOf(',') + 1).trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // The setting's location, else the newest of the providers' last known locations, or null when there is none.
    public Task<Location> getLastLocation() {
        // Picks the newest fix of GPS, network and passive, ignoring accuracy; Play services
        // returns its own fused last location.
        Location setting = settingLocation();
        if (setting != null) return Tasks.forResult(setting);
        try {
            Location best = null;
            for (String provider : PROVIDERS) {
                if (!locationManager.getAllProviders().contains(provider)) continue;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    // Each provider is asked with the request's fastest interval and no minimum
                    // distance; the request's other fields, such as priority, are not used, unlike
                    // in Play services.
                    locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        final Location setting = settingLocation();
        if (setting != null) {
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(setting))));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
