/*
 * Exercises the review posting flows of the post screen under Robolectric, with an in-process
 * server from AppServerRule. Robolectric only records the activities a screen starts, so each test
 * builds the next activity from the recorded intent and hands its result back with receiveResult.
 * A chain of pickers is therefore unwound innermost first. The tests cover the profile check
 * behind the review tab, picking a shop, adding a shop the picker lacks, attaching two gallery
 * photos served by the Gallery provider, and a review that wins a roulette spin, and each ends by
 * reading the server state.
 */
package jp.co.vellera.post

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.campaign.RouletteActivity
import jp.co.vellera.edit.PhotoEditActivity
import jp.co.vellera.entity.shop.ShopSelectEntity
import jp.co.vellera.login.RegisterActivity
import jp.co.vellera.login.SelectFrequentAreasActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.service.PhotoUploadService
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import com.walletconnect.ai4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PostReviewTest {
    /**
     * The rule gives every test its own server state, so the shops, reviews and uploads counted
     * below hold only what that test made.
     */
    @get:Rule val server = AppServerRule()

    @Test
    fun aMemberPicksAShopAndPostsAReview() {
        // a member whose profile is complete (a name and a frequent area)
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro"; it.frequentAreaId = 10101 }

        // the review tab of the main screen: the profile check first
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The review tab does not open the post screen directly: it first starts the profile check
        // for a result.
        main.findViewById<View>(R.id.navigation_review).performClick()
        // The check is read as started for a result, and its intent is the key that receiveResult
        // matches further down.
        val checkIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ProfileRegisterActivity::class.java.name, checkIntent.component?.className)
        val check = Robolectric.buildActivity(ProfileRegisterActivity::class.java, checkIntent).setup().get()
        // The member's name and frequent area were set above, so the check finishes by itself with
        // RESULT_OK and needs no input.
        await("the profile check") { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        // Results do not pass between separately built activities, so the check's result is
        // delivered by hand, and the post screen is only expected after it.
        shadowOf(main).receiveResult(checkIntent, shadowOf(check).resultCode, shadowOf(check).resultIntent)

        // the profile is complete: the review screen opens
        val postIntent = shadowOf(main).nextStartedActivity
        assertEquals(PostActivity::class.java.name, postIntent.component?.className)
        val post = Robolectric.buildActivity(PostActivity::class.java, postIntent).setup().get()

        // the user taps the shop card and picks Shop C in the shop picker
        post.findViewById<View>(R.id.post_shop_card).performClick()
        // The shop picker is started for a result, and its result is what fills the shop card.
        val searchIntent = shadowOf(post).nextStartedActivityForResult.intent
        assertEquals(SearchShopActivity::class.java.name, searchIntent.component?.className)
        val search = Robolectric.buildActivity(SearchShopActivity::class.java, searchIntent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.shop_list_view)
        // The test waits until the adapter holds every shop in the server state, so the Shop C row
        // is certain to be among them.
        await("the shops") { (list.adapter?.itemCount ?: 0) == server.state.shops.size }
        // Measuring and laying the list out at 1080x1920 makes it create view holders for the rows
        // that fit, otherwise findViewHolderForAdapterPosition returns null and the !! below
        // throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // single fails if no row, or more than one row, shows "Shop C".
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.select_shop_name).text.toString() == "Shop C" }
        row.findViewById<View>(R.id.select_shop_button).performClick()
        // The select button closes the picker, leaving its result code and intent on its shadow
        // for the line below.
        assertTrue(search.isFinishing)
        shadowOf(post).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("Shop C", post.findViewById<TextView>(R.id.post_shop_name).text.toString())

        // the rating, the words, and send
        post.findViewById<RatingBar>(R.id.post_rating).rating = 4.5f
        post.findViewById<EditText>(R.id.post_review_text).setText("Lovely cake and good coffee")
        // Sending goes through the toolbar's menu item rather than through a button.
        post.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        // The post screen finishes only after sending, so waiting on isFinishing makes sure the
        // server has the review before it is read.
        await("the review sent") { post.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)

        // single also proves that exactly one review was stored. The shop is matched by its key
        // "shop-c", not by its shown name.
        val review = server.state.reviews.single()
        assertEquals(me.id, review.userId)
        assertEquals("shop-c", review.shopKey)
        assertEquals(4.5f, review.rating)
        assertEquals("Lovely cake and good coffee", review.text)
    }

    @Test
    fun aGuestIsSentToRegistrationInstead() {
        // startApp without a sign-in leaves the app running as a guest.
        server.startApp() // a guest: no sign-in

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_review).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Each nextStartedActivity call takes one recorded start, so null here shows that
        // registration was the only screen started.
        assertNull(shadowOf(main).nextStartedActivity) // no profile check, no review screen
    }

    /** The post screen for a shop, as the shop's detail opens it. */
    private fun postScreenFor(key: String): PostActivity {
        // getValue throws when the key is not among the server's shops.
        val shop = server.state.shops.getValue(key)
        val intent = Intent(server.app, PostActivity::class.java)
            .putExtra("shopSelectEntity", ShopSelectEntity(shop.id, shop.name, "", "", "", 0, null, "", ""))
        return Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
    }

    @Test
    @Config(qualifiers = "ja-rJP") // the area picker starts at the device's country
    fun aMemberAddsAShopThatThePickerLacks() {
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro"; it.frequentAreaId = 10101 }
        // Built without extras, the post screen starts with no shop chosen, so the shop card opens
        // the picker.
        val post = Robolectric.buildActivity(PostActivity::class.java).setup().get()
        post.findViewById<View>(R.id.post_shop_card).performClick()
        val searchIntent = shadowOf(post).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(SearchShopActivity::class.java, searchIntent).setup().get()

        // the picker's add button: the name, and the place picked in the area picker
        search.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_select_add_button, 0)
        // The add screen is started for a result, which returns the new shop to the picker.
        val addIntent = shadowOf(search).nextStartedActivityForResult.intent
        val add = Robolectric.buildActivity(AddShopActivity::class.java, addIntent).setup().get()
        add.findViewById<EditText>(R.id.name_value).setText("Noodle Bar Hana")
        // Tapping the area container starts the area picker for a result, and that result fills
        // the location field.
        add.findViewById<View>(R.id.add_shop_area_container).performClick()
        val areaIntent = shadowOf(add).nextStartedActivityForResult.intent
        val areas = Robolectric.buildActivity(SelectFrequentAreasActivity::class.java, areaIntent).setup().get()
        val areaList = areas.findViewById<RecyclerView>(ai4.l)
        // Tokyo is tapped first and Shibuya second, so the list has to show Shibuya after the
        // first tap before the second can find it.
        for (name in listOf("Tokyo", "Shibuya")) {
            // Each poll lays the list out again after reading its texts, so the rows for the tap
            // below exist once the name appears.
            await("the area $name") { texts(areaList).contains(name).also { areaList.measure(0, 0); areaList.layout(0, 0, 1080, 1920) } }
            (0 until areaList.childCount).map { areaList.getChildAt(it) }.single { texts(it).contains(name) }
                .findViewById<View>(R.id.item_search_hint_cardView).performClick()
        }
        // The picker closes only after the second tap.
        await("the area picked") { areas.isFinishing }
        shadowOf(add).receiveResult(areaIntent, shadowOf(areas).resultCode, shadowOf(areas).resultIntent)
        assertEquals("Shibuya", add.findViewById<TextView>(R.id.location_value).text.toString())

        // Completing the form is what sends the new shop to the server.
        add.findViewById<Toolbar>(R.id.review_toolbar).menu.performIdentifierAction(R.id.action_complete, 0)
        await("the shop added") { add.isFinishing }
        // The add result goes to the picker first, and the picker's result then goes to the post
        // screen. In the reverse order the picker would still have no shop to hand on.
        shadowOf(search).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        shadowOf(post).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        // the post screen has the new shop, which the server holds as added by the member
        assertEquals("Noodle Bar Hana", post.findViewById<TextView>(R.id.post_shop_name).text.toString())
        // single fails if the server holds the new name under no shop or under several shops.
        val shop = server.state.shops.values.single { it.name == "Noodle Bar Hana" }
        assertEquals(10101L, shop.areaId)
        // shopAdditions records which user added which shop key.
        assertEquals(me.id, server.state.shopAdditions.single { it.shopKey == shop.key }.userId)
    }

    @Test
    fun aMemberPostsAReviewWithTwoPhotosOfTheGallery() {
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro"; it.frequentAreaId = 10101 }
        // Two blank 600x600 PNG files are written with the JVM's ImageIO into the app's cache
        // directory. They are set before the provider is registered, so its queries see them.
        Gallery.photos = (1..2).map { i ->
            File(server.app.cacheDir, "photo$i.png").also { ImageIO.write(BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", it) }
        }
        // The provider is registered under the authority "media", which MediaStore's image URIs
        // use, so the photo pickers' queries reach Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        // Each file is served for the content URI ending in i + 1, which matches the _id that
        // Gallery.query gives the same file.
        Gallery.photos.forEachIndexed { i, file ->
            shadowOf(server.app.contentResolver).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "${i + 1}")) { file.inputStream() }
        }
        val post = postScreenFor("shop-c")

        // the photo button: the gallery's folders, then the folder's photos
        post.findViewById<View>(R.id.post_add_photo).performClick()
        val bucketsIntent = shadowOf(post).nextStartedActivityForResult.intent
        val buckets = Robolectric.buildActivity(SelectBucketActivity::class.java, bucketsIntent).setup().get()
        val folders = buckets.findViewById<RecyclerView>(R.id.photo_list_view)
        // The folder list is laid out so that the view holder at position 0 exists. Gallery
        // reports only the one folder, "Camera".
        folders.measure(0, 0)
        folders.layout(0, 0, 1080, 1920)
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val photosIntent = shadowOf(buckets).nextStartedActivityForResult.intent
        val photos = Robolectric.buildActivity(SelectPhotoActivity::class.java, photosIntent).setup().get()
        val grid = photos.findViewById<GridView>(R.id.image_grid)
        // The grid is laid out again before each tap, so getChildAt returns a laid-out cell after
        // the previous tap. Cells 0 and 1 select both photos.
        for (i in 0..1) {
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            grid.getChildAt(i).performClick()
        }
        photos.findViewById<Toolbar>(ai4.Y0).menu.performIdentifierAction(R.id.action_next, 0)

        // the editor crops both, and the post screen shows them
        val editIntent = shadowOf(photos).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(PhotoEditActivity::class.java, editIntent).setup().get()
        // Two entries in the editor's navigation row mean that both picked photos have reached the
        // editor.
        await("the photos in the editor") { edit.findViewById<LinearLayout>(R.id.photo_select_navi_layout_inside).childCount == 2 }
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_complete, 0)
        // The results unwind innermost first, from the editor to the photo grid, then to the
        // folders, then to the post screen.
        shadowOf(photos).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        shadowOf(buckets).receiveResult(photosIntent, shadowOf(photos).resultCode, shadowOf(photos).resultIntent)
        shadowOf(post).receiveResult(bucketsIntent, shadowOf(buckets).resultCode, shadowOf(buckets).resultIntent)
        // Each attached photo is one child of the post screen's photo row.
        assertEquals(2, post.findViewById<LinearLayout>(R.id.post_photos).childCount)

        post.findViewById<RatingBar>(R.id.post_rating).rating = 4f
        post.findViewById<EditText>(R.id.post_review_text).setText("Pretty cakes")
        post.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        await("the review sent") { post.isFinishing }

        // the photos go up in the upload service, after the review
        val review = server.state.reviews.single()
        // The post screen starts the upload service, but Robolectric only records that start.
        val upload = shadowOf(post).nextStartedService
        assertEquals(PhotoUploadService::class.java.name, upload.component?.className)
        // The service's work runs here with the recorded intent. Without this call no upload would
        // reach the server.
        Robolectric.buildIntentService(PhotoUploadService::class.java, upload).create().handleIntent()
        // The photos are checked on the review read above, so they must be attached to that same
        // review.
        await("the photos uploaded") { review.photos.size == 2 }
        assertEquals(me.id, review.userId)
        // The server records one upload per photo, with the uploading user's id as the first item
        // of each pair.
        assertEquals(listOf(me.id, me.id), server.state.uploads.map { it.first })
    }

    @Test
    fun aReviewAtAShopOfACampaignWinsASpinOfItsRoulette() {
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro"; it.frequentAreaId = 10101 }
        val now = server.state.now()
        // The campaign runs from an hour before now to an hour after it, has one prize worth 100
        // points, and covers only shop-a, the shop this test posts for.
        server.state.campaigns.add(ServerState.Campaign(7, "Spring roulette", now - 3600_000, now + 3600_000,
            listOf(ServerState.Prize(1, "100 points!", "For your review", 90f, point = 100)), shopKeys = setOf("shop-a")))
        val post = postScreenFor("shop-a")
        post.findViewById<RatingBar>(R.id.post_rating).rating = 5f
        post.findViewById<EditText>(R.id.post_review_text).setText("Great lunch")
        post.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        await("the review sent") { post.isFinishing }

        // the roulette opens after the post, with the spin that the review won
        val intent = shadowOf(post).nextStartedActivity
        assertEquals(RouletteActivity::class.java.name, intent.component?.className)
        val review = server.state.reviews.single()
        // The spin the member won is stored against the review it came from.
        assertEquals(review.id, server.state.userRoulettes.single().reviewId)
        val roulette = Robolectric.buildActivity(RouletteActivity::class.java, intent).setup().get()
        // The spin is tapped only after the roulette's view model holds its review.
        await("the spin's result") { roulette.viewModel.review.value != null }

        // tap to spin, tap to stop: the wheel stops at the prize, which shows
        roulette.binding.btnSpin.performClick()
        roulette.binding.btnSpin.performClick()
        // The wheel's animation is asked for its state 5000 ms past the current animation time, so
        // it moves on without the test waiting in real time.
        roulette.binding.ivRoulette.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 5000, Transformation())
        // The prize may show in the window itself or in the fragment tagged "rouletteReview", and
        // either one passes.
        await("the prize") { texts(roulette.window.decorView).contains("100 points!") ||
            roulette.supportFragmentManager.findFragmentByTag("rouletteReview")?.view?.let { texts(it).contains("100 points!") } == true }
        // sum adds up the member's campaign points, so 100 means the prize was credited exactly
        // once.
        assertEquals(100, server.state.sum(me.campaignPoints))
    }
}

/** The device's gallery (MediaStore's images): the [photos], one folder "Camera", newest first; the test registers their streams. */
class Gallery : ContentProvider() {
    /**
     * The list is static because the provider instance is created by Robolectric, not by the test.
     * The test sets it before registering Gallery, and each query reads it afresh.
     */
    companion object {
        var photos: List<File> = emptyList()
    }

    /**
     * Returning true reports that the provider loaded.
     */
    override fun onCreate() = true

    /**
     * Every query ignores the URI, projection, selection and sort order, and returns one row per
     * photo. For two photos the rows are (1, 1, Camera, 1000) and (2, 1, Camera, 999), so
     * datetaken falls with the index and the first file is the newest.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "datetaken")).apply {
            photos.forEachIndexed { i, _ -> addRow(arrayOf<Any>(i + 1L, 1L, "Camera", 1000L - i)) }
        }

    /**
     * Every URI is reported as a PNG image, matching the files that the test writes.
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * Writes change nothing: insert returns no URI, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
