package jp.co.vellera.membershopstatus

import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberShopCardListTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun eachBrandsCardShowsTheRankOfItsStamps() {
        val member = server.signInByMail("regular@example.jp", "password1")
        // six payments at the shops of Brand A (two shops), one at Brand C
        repeat(3) { server.state.addStamp(member, "shop-a") }
        repeat(3) { server.state.addStamp(member, "shop-b") }
        server.state.addStamp(member, "shop-c")

        val list = MemberShopCardListViewModel(server.app)
        list.fetchPage()
        await("the cards") { list.cards.value?.size == 2 }
        val (brandA, brandC) = list.cards.value!!
        assertEquals(2, brandA.tier)
        assertEquals("Silver", brandA.rankNameEnglish)
        assertEquals(1, brandC.tier)
        assertEquals("Regular", brandC.rankNameEnglish)
    }
}
