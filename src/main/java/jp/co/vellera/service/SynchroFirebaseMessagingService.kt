/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is first handed to Pinpoint's
 * campaign handler. If it carries a data payload, it is then shown as a local notification on a
 * channel whose id comes from R.string.domain. Token refreshes are passed to Pinpoint, stored in
 * Settings and published to the application's view model, and the device is subscribed to the
 * global topic.
 */
package jp.co.vellera.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.walletconnect.oh0
import jp.co.vellera.R
import jp.co.vellera.activity.startup.SplashActivity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

class SynchroFirebaseMessagingService : FirebaseMessagingService() {

  /**
   * Called when a message is received. Forwards it to Pinpoint and shows a notification built from
   * its data payload.
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    NotificationDetails.NotificationDetailsBuilder().build()

    // Construct a NotificationDetails object using the FCM Remote Message
    val fcmNotificationDetails = NotificationDetails.NotificationDetailsBuilder()
      .from(remoteMessage.from)
      .mapData(remoteMessage.data)
      .intentAction("com.amazonaws.intent.fcm.NOTIFICATION_OPEN")
      .build()

    // Pass the NotificationDetails object to the Targeting client
    (application as SLApplication).pinpointManager?.notificationClient?.handleCampaignPush(
      fcmNotificationDetails
    )

    // Check if message contains a data payload.
    val messageData: Map<String, String> = remoteMessage.data
    // This channel id must match the channel created below, or the notification will not show on
    // Android O and later.
    val layout = NotificationCompat.Builder(this, getString(R.string.domain))
    // With an empty data payload the builder gets no title, text or icon, so it is not posted
    // below.
    if (messageData.isNotEmpty()) {
      val title: CharSequence? = messageData["title"]
      val body = messageData["body"]
      val uri: String? = messageData["uri"]

      layout.run {
        // An absent or empty title falls back to the app-name string, so every posted notification
        // has a title.
        setContentTitle(
          if (title.isNullOrEmpty()) {
            (application as SLApplication).getString(R.string.app_name_for_notification_title)
          } else {
            title
          }
        )
        // The body may contain HTML; it is rendered and flattened to plain text. A null or empty
        // body is passed through unchanged.
        if (!body.isNullOrEmpty()) {
          @Suppress("DEPRECATION")
          setContentText(HtmlCompat.fromHtml(body!!, HtmlCompat.FROM_HTML_MODE_COMPACT).toString())
        } else {
          setContentText(body)
        }
        setSmallIcon(R.drawable.ic_logo)
        setAutoCancel(true)
        setStyle(NotificationCompat.BigTextStyle())
        setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
      }

      // With a uri, a tap opens it through ACTION_VIEW; without one, a tap starts SplashActivity.
      val intent = if (!uri.isNullOrEmpty()) Intent(
        Intent.ACTION_VIEW,
        Uri.parse(uri).run {
          // Only links whose scheme equals R.string.domain get the extra query parameter; links
          // with other schemes are opened as sent.
          if (scheme == getString(R.string.domain)) {
            buildUpon().appendQueryParameter(
              oh0.b.REFERRER.c(),
              oh0.c.PUSH_NOTIFICATION.c()
            ).build()
          } else {
            this
          }
        }
      ) else Intent(this, SplashActivity::class.java)

      intent.putExtra(oh0.d.OPEN_FROM_NOTIFICATION.c(), true)
      // Request code 0 with FLAG_UPDATE_CURRENT means a later message's extras overwrite those of
      // an earlier matching pending intent.
      layout.setContentIntent(
        PendingIntent.getActivity(
          this,
          0,
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      )
    }
    val notificationManager =
      getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel is created on every message; creating an existing channel id again does not
    // duplicate it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val mChannel = NotificationChannel(
        getString(R.string.domain),
        getString(R.string.notification_information),
        NotificationManager.IMPORTANCE_DEFAULT
      )
      mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      notificationManager.createNotificationChannel(mChannel)
    }
    if (messageData.isNotEmpty()) {
      // The fixed id 0 makes each new message replace the previous notification instead of
      // stacking.
      notificationManager.notify(0, layout.build())
    }
  }

  /**
   * Called when the FCM registration token is updated, including when it is first generated.
   */
  override fun onNewToken(newToken: String) {
    super.onNewToken(newToken)

    (application as SLApplication).pinpointManager?.notificationClient?.registerDeviceToken(newToken)
    LogUtils.d("Refreshed token")

    // Runs on every token refresh, so any device that receives a token also joins the global
    // topic.
    FirebaseMessaging.getInstance().subscribeToTopic("global")

    // The token is stored locally first and then posted to the view model; postValue may be called
    // off the main thread.
    Settings.setPushToken(applicationContext, newToken)

    (application as SLApplication).applicationViewModel.pushToken.postValue(newToken)

  }

}
