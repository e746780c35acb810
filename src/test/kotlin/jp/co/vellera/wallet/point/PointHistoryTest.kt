/*
 * Checks the paging of PointHistoryViewModel: 25 history entries on the server come back newest
 * first, 20 on refresh and the other 5 after loadNextPage.
 */
package jp.co.vellera.wallet.point

import com.walletconnect.PointHistoryViewModel
import com.walletconnect.PointListItem
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointHistoryTest {
    @get:Rule val server = AppServerRule()

    /**
     * Only history entries are kept, with other list item kinds dropped; a list not yet set counts
     * as empty.
     */
    private fun rows(vm: PointHistoryViewModel) = vm.items.value.orEmpty().filterIsInstance<PointListItem.History>().map { it.history }

    @Test
    fun historyComesNewestFirstTwentyAtATime() {
        val user = server.signInByMail("points@example.jp", "password1")
        // The titles run from Review 1 to Review 25 in the order they were added, and each entry
        // is worth 10.
        repeat(25) { server.state.addHistory(user, "Review ${it + 1}", 10, "point", "increased", "review") }

        val vm = PointHistoryViewModel(server.app)
        vm.items.observeForever { }
        vm.refresh()
        await("the first page") { rows(vm).size == 20 }
        // Newest first, so Review 25 leads the first page.
        assertEquals("Review 25", rows(vm).first().title)

        vm.loadNextPage()
        await("the next page") { rows(vm).size == 25 }
        // After 20 + 5 rows, the oldest entry comes last.
        assertEquals("Review 1", rows(vm).last().title)
        assertEquals(10, rows(vm).last().amount.toInt())
    }
}
