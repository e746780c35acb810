/*
 * Provides the device location through the fused location provider in two ways: a one-shot read of
 * the last known location, or periodic updates. For updates, the class registers itself as the
 * LocationCallback and forwards each result to the optional listener. Both paths first check that
 * coarse or fine permission is granted. startLocationUpdates also requires the GPS provider to be
 * enabled. stopLocationUpdates removes this same instance as the callback.
 */
package jp.co.vellera.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class MyLocationManager(
    val context: Context,
    val listener: OnLocationResultListener? = null,
) : LocationCallback() {

    /**
     * Created once in init from the constructor's context and reused for both reads and updates.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient

    init {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    }

    fun getMyLocation(onComplete: (Location?) -> Unit) {
        // Either coarse or fine permission is enough; the callback gets null only when both are
        // missing.
        if (PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            &&
            PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            onComplete(null)
            return
        }
        // A successful task can still carry a null result, and a failed task also yields null, so
        // callers must handle null.
        fusedLocationProviderClient.lastLocation.addOnCompleteListener {
            if (it.isSuccessful)
                onComplete(
                    it.result
                )
            else
                onComplete(null)
        }
    }

    interface OnLocationResultListener {
        fun onLocationResult(locationResult: LocationResult)
    }

    /**
     * Forwards every batch of locations to the listener; when the listener is null, results are
     * dropped.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        listener?.onLocationResult(locationResult)
    }

    /**
     * Lint is suppressed because the permission check below guards the request.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {

        if (PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            &&
            PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Returns silently without permission; the caller gets no signal.
            return
        }

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // When GPS is disabled, no updates are registered.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val mLocationRequest =
                LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    // MINUTE_IN_MILLIS is 60,000 ms, so the interval is 180,000 ms.
                    interval = DateUtils.MINUTE_IN_MILLIS * 3 // 3 minute
                    fastestInterval = 5000 // 5 sec

                }
            // Location callbacks are delivered on the main thread's looper.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, this, Looper.getMainLooper())
        }
    }

    fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(this)
    }
}
