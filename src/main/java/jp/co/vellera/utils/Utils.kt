/*
 * Gathers stateless helpers that screens call directly; @JvmStatic exposes them to Java as static
 * methods. They read colours, build a spinning progress drawable, turn the clock into seconds and
 * seconds into text, and check or request three runtime permissions. Each request helper has its
 * own default request code, so the result callback can tell the requests apart.
 */
package jp.co.vellera.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import jp.co.vellera.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Small helpers shared by the screens: colours, permissions, timestamps and the loading
 * placeholder of images.
 */
object Utils {

    /**
     * The three defaults differ, so onRequestPermissionsResult can match a result to its request
     * unless callers pass the same code.
     */
    private const val REQUEST_CODE_CALL_PHONE = 4001
    private const val REQUEST_CODE_CAMERA = 4002
    private const val REQUEST_CODE_READ_EXTERNAL_STORAGE = 4003

    @JvmStatic
    fun getColor(context: Context?, colorId: Int): Int =
        if (context == null) 0 else ContextCompat.getColor(context, colorId)

    @JvmStatic
    fun getCircularProgressDrawable(context: Context): CircularProgressDrawable =
        CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setColorSchemeColors(getColor(context, R.color.colorPrimary))
            // start() is called before the drawable is returned, so it spins as soon as a view
            // shows it.
            start()
        }

    /** Seconds since the epoch. */
    @JvmStatic
    fun getUnixTimestamp(): Long = System.currentTimeMillis() / 1000L

    /** A timestamp in seconds as date and time. */
    @JvmStatic
    fun getTimeStampString(timestamp: Long): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(timestamp * 1000L))

    private fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun checkCallPhonePermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.CALL_PHONE)

    @JvmStatic
    fun requestCallPhonePermission(activity: Activity, requestCode: Int = REQUEST_CODE_CALL_PHONE) =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), requestCode)

    @JvmStatic
    fun checkCameraPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.CAMERA)

    @JvmStatic
    fun requestCameraPermission(activity: Activity, requestCode: Int = REQUEST_CODE_CAMERA) =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)

    @JvmStatic
    fun checkReadExternalStoragePermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    @JvmStatic
    fun requestReadExternalStoragePermission(
        activity: Activity,
        requestCode: Int = REQUEST_CODE_READ_EXTERNAL_STORAGE
    ) = ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        requestCode
    )
}
