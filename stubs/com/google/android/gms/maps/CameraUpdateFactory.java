// Stand-in for Google Maps' CameraUpdateFactory: camera moves to a position, a point, a point and zoom, or bounds fitted to the map's size (Web Mercator, 256 dp tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, map) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, map) -> new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, map) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, map) -> {
            double[] sw = GoogleMap.project(bounds.southwest);
            double[] ne = GoogleMap.project(bounds.northeast);
            double center[] = {(sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2};
            float zoom = current.zoom;
            float width = map.widthDp() - 2 * padding / map.density();
            float height = map.heightDp() - 2 * padding / map.density();
            // When the padded size is not positive, the zoom stays as it was; Google Maps instead
            // throws IllegalStateException for this update while the map has not been laid out.
            if (width > 0 && height > 0) {
                double spanX = Math.max(ne[0] - sw[0], 1e-9);
                double spanY = Math.max(sw[1] - ne[1], 1e-9);
                zoom = (float) Math.min(Math.log(width / spanX) / Math.log(2), Math.log(height / spanY) / Math.log(2));
            }
            return new CameraPosition(GoogleMap.unproject(center[0], center[1]), zoom, current.tilt, current.bearing);
        });
    }
}
