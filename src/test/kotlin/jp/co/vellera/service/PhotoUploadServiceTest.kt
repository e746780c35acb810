/*
 * Runs PhotoUploadService directly against the fake server and checks its outcome through posted
 * notifications, the server's upload log and the temporary files. upload sends one Intent with
 * review id 7, the photo paths and first order 1, and notified looks through every posted
 * notification for a given title.
 */
package jp.co.vellera.service

import android.app.NotificationManager
import android.content.Intent
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoUploadServiceTest {
    @get:Rule val server = AppServerRule()

    private fun upload(paths: List<String>) {
        val intent = Intent(server.app, PhotoUploadService::class.java)
            .putExtra("review_id", 7L)
            .putExtra("post_photo_paths", paths.toTypedArray())
            .putExtra("first_photo_order", 1)
        // The service's work for this single Intent is run through Robolectric's service
        // controller instead of a real service start.
        Robolectric.buildIntentService(PhotoUploadService::class.java, intent).create().handleIntent()
    }

    private fun notified(titleRes: Int): Boolean {
        val manager = server.app.getSystemService(NotificationManager::class.java)
        val title = server.app.getString(titleRes)
        // Matches on the content title alone, so any other fields the notification carries do not
        // matter.
        return shadowOf(manager).allNotifications.any { shadowOf(it).contentTitle == title }
    }

    @Test
    fun uploadsTheReviewPhotosAndDeletesTheTemporaryFiles() {
        val user = server.signInByMail("photo@vellera.jp", "password1")
        // Two three-byte files in the cache folder stand for the picked photos; their content
        // plays no part.
        val photos = (1..2).map { File(server.app.cacheDir, "post$it.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) } }

        upload(photos.map { it.path })

        await("the uploaded notification") { notified(R.string.service_photo_uploaded_title) }
        assertTrue(photos.none { it.exists() })
        // one multipart call per photo, by the signed-in user, with the review, the order and the file
        assertEquals(2, server.state.uploads.size)
        // Each upload entry pairs the sender's user id with the multipart field names the call
        // carried.
        assertTrue(server.state.uploads.all { (userId, fields) ->
            userId == user.id && fields.containsAll(listOf("review_id", "order", "file"))
        })
    }

    @Test
    fun aMissingPhotoFailsTheBatch() {
        server.signInByMail("photo@vellera.jp", "password1")
        val photo = File(server.app.cacheDir, "post1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        // The second path was never written, so one photo of the batch is missing.
        upload(listOf(photo.path, File(server.app.cacheDir, "gone.jpg").path))

        await("the failed notification") { notified(R.string.service_photo_upload_failed_title) }
    }
}
