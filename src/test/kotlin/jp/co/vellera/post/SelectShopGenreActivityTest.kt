/*
 * Checks that the shop genre picker lists every genre in the server state and hands the tapped one
 * back. After the list fills, it is laid out so row 1 has a view holder. That row is clicked, and
 * the GenreShopEntity in the result intent is compared with the genres pair at index 1, whose
 * first item is the id and second the name.
 */
package jp.co.vellera.post

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.genre.GenreShopEntity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectShopGenreActivityTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun listsTheShopGenresAndHandsTheTappedOneBack() {
        server.startApp()
        val activity = Robolectric.buildActivity(SelectShopGenreActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.shop_genre_list)
        // The adapter starts empty, so the test waits for the first items before comparing the
        // count.
        await("the genres") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(server.state.genres.size, list.adapter!!.itemCount)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val result = shadowOf(activity)
        // The result is read right after the click, so the picker sets RESULT_OK at the tap
        // itself.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val genre = result.resultIntent.getSerializableExtra("genreShopEntity") as GenreShopEntity
        assertEquals(server.state.genres[1].first, genre.genre_id)
        assertEquals(server.state.genres[1].second, genre.name)
    }
}
