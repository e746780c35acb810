/*
 * Uploads a review's photos in the background under a foreground progress notification, then
 * reports how the batch ended. onHandleIntent reads the review id, photo paths and starting order
 * from the intent and passes them to uploadPhotos. uploadPhotos turns each path into an
 * uploadPhoto request, advances the progress bar as each request emits, and deletes each file once
 * its request ends. The requests are zipped and awaited on the worker thread. One notification id
 * is reused throughout, so the final success or failure message replaces the progress one.
 */
package jp.co.vellera.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import jp.co.vellera.R
import jp.co.vellera.webapi.appApi.ReviewApi

class PhotoUploadService(name: String = "PhotoUploadService") : IntentService(name) {

  /**
   * Registers a low-importance channel and returns its id, so the caller can build every
   * notification for this batch on it.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  fun createNotificationChannel2(channelId: String, channelName: String): String {
    val channel =
      NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
    channel.lightColor = Color.BLUE
    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
      channel
    )
    return channelId
  }

  fun showUploadFailedNotification(channelId: String, notificationId: Int) {
    val builder = NotificationCompat.Builder(applicationContext, channelId).run {
      setContentTitle(getString(R.string.service_photo_upload_failed_title))
      setContentText(getString(R.string.service_photo_upload_failed_message))
      setSmallIcon(R.drawable.ic_logo)
      build()
    }
    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, builder)
  }

  fun showUploadedNotification(channelId: String, notificationId: Int) {
    val builder = NotificationCompat.Builder(applicationContext, channelId).run {
      setContentTitle(getString(R.string.service_photo_uploaded_title))
      setContentText(getString(R.string.service_photo_uploaded_text))
      setSmallIcon(R.drawable.ic_logo)
      build()
    }
    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, builder)
  }

  fun uploadPhotos(reviewId: Long, photoPaths: List<String>, firstPhotoOrder: Int) {
    // Channels only exist from Android O on; below that an empty id is passed, and
    // NotificationCompat ignores it.
    val channelId = when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
        createNotificationChannel2("my_service", "My Background Service")
      }
      else -> ""
    }

    var doneCount = 0
    val builder = NotificationCompat.Builder(this, channelId).run {
      setContentTitle(getString(R.string.service_photo_uploading_title))
      setContentText(getString(R.string.service_photo_uploading_text))
      setSmallIcon(R.drawable.ic_logo)
      setProgress(photoPaths.size, doneCount, false)
    }
    // Seconds since the epoch, narrowed to Int. The progress, success and failure notifications
    // all use this id, so each one replaces the last.
    val notificationId = (System.currentTimeMillis() / 1000L).toInt()

    startForeground(notificationId, builder.build())

    // Order is one-based and follows the existing photos: with firstPhotoOrder 2 and three paths,
    // orders 3, 4 and 5 are sent.
    val singles = photoPaths.mapIndexed { order, path ->
      val uploadedFile = File(path)
      return@mapIndexed uploadPhoto(
        order = firstPhotoOrder + order + 1,
        reviewId = reviewId,
        file = uploadedFile
      ).doOnNext {
        // Every result is observed on the single scheduler, so only one thread touches this
        // counter. Each emission redraws the foreground notification with one more photo done.
        doneCount++
        builder.setProgress(photoPaths.size, doneCount, false)
        startForeground(notificationId, builder.build())
      }.doFinally {
        // Runs on success, on error and on disposal, so each local file is removed even when the
        // batch fails.
        uploadedFile.deleteRecursively()
      }
    }

    // zip emits only after every request has emitted; the first error fails it and disposes the
    // rest. With no paths it completes without emitting, so neither final notification is shown.
    Observable.zip(singles.toList()) {
      // no operation
    }.blockingSubscribe({
      showUploadedNotification(channelId, notificationId)
      Log.i(TAG, "*** Succeed uploading photos.")
    }, {
      showUploadFailedNotification(channelId, notificationId)
      Log.e(TAG, "*** Failed to upload photos. error: ", it)
    })
  }

  override fun onHandleIntent(intent: Intent?) {
    if (intent == null) {
      return
    }
    // 0 is also the default for a missing extra, so a review id of 0 is never uploaded.
    val reviewId = intent.getLongExtra("review_id", 0)
    if (reviewId == 0L) {
      return
    }
    // A missing paths extra ends the work silently; an empty array still reaches uploadPhotos.
    val postPhotoPaths = intent.getStringArrayExtra("post_photo_paths")?.toList()
    if (postPhotoPaths != null) {
      val firstPhotoOrder = intent.getIntExtra("first_photo_order", 0)
      uploadPhotos(reviewId, postPhotoPaths, firstPhotoOrder)
    }
  }

  fun uploadPhoto(order: Int, reviewId: Long, file: File): Observable<Unit> {
    if (!file.exists()) {
      // A missing file turns into a failing Observable instead of a throw, so one bad path takes the
      // error branch of the whole batch.
      return Observable.error<Unit>(Exception("File does not exist.")).observeOn(Schedulers.single())
    }
    val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull()).run {
      MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("order", "$order")
        .addFormDataPart("review_id", "$reviewId")
        .addFormDataPart("file", file.name, this)
        .build()
    }
    // Results come back on one background thread, not the main one: uploadPhotos blocks its
    // caller until the batch ends.
    return ReviewApi(applicationContext).service.uploadReviewPhoto(body).subscribeOn(Schedulers.io()).observeOn(
      Schedulers.single()
    )
  }

  companion object {
    private const val TAG = "PhotoUploadService"
  }
}
