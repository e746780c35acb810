// Stand-in for Google Maps' GoogleMap: keeps the markers, camera, padding and layer switches in memory; camera moves are computed, nothing is drawn.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    // What the app gave, for tests to read.
    public final List<Marker> markers = new CopyOnWriteArrayList<>();
    public final int[] padding = new int[4];

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private boolean indoorEnabled = true;
    private boolean buildingsEnabled = true;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Google Maps throws SecurityException here without a granted location permission; this stub
     * only stores the switch.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * Google Maps rejects options without a position with IllegalArgumentException; this stub adds
     * a marker whose position is null.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(cameraPosition, this);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    // The camera arrives at once; the callback hears of it on the main thread, as after an animation.
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        moveCamera(update);
        // onCancel is never called here, since nothing can interrupt a move; Google Maps calls it
        // when a later camera change or stopAnimation cuts the animation short.
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onFinish);
    }

    /**
     * Tilt and bearing are ignored here, so the region is the flat padded rectangle around the
     * target, unlike the tilted or rotated view Google Maps reports.
     */
    public Projection getProjection() {
        double[] center = project(cameraPosition.target);
        double scale = Math.pow(2, cameraPosition.zoom);
        double halfWidth = (widthDp() - (padding[0] + padding[2]) / density()) / 2 / scale;
        double halfHeight = (heightDp() - (padding[1] + padding[3]) / density()) / 2 / scale;
        halfWidth = Math.max(halfWidth, 0);
        halfHeight = Math.max(halfHeight, 0);
        LatLng southwest = unproject(center[0] - halfWidth, center[1] + halfHeight);
        LatLng northeast = unproject(center[0] + halfWidth, center[1] - halfHeight);
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // Stand-in only: a tap on a marker, as a test makes it.
    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    float widthDp() {
        return view.getWidth() / density();
    }

    float heightDp() {
        return view.getHeight() / density();
    }

    // Web Mercator at zoom 0: the world is 256 units square, x east and y south.
    static double[] project(LatLng latLng) {
        double x = (latLng.longitude + 180.0) / 360.0 * 256.0;
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latLng.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
        return new double[] {x, y};
    }

    static LatLng unproject(double x, double y) {
        double longitude = x / 256.0 * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / 256.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, Math.max(-180.0, Math.min(179.999999, longitude)));
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
