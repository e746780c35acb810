/*
 * Shows a list of shops grouped by area, built from the list passed in the launching intent, and
 * opens a shop's detail screen when a row is tapped. onCreate inflates the layout through data
 * binding, reads the "SHOP_LIST" extra, flattens it into header and item rows for the adapter,
 * then sets up a toolbar whose back action finishes the activity.
 */
package jp.co.vellera.membershopstatus

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.ShopListAdapter2
import com.walletconnect.ShopListItem
import com.walletconnect.z8
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class MemberShopStatusShopListActivity : BaseActivity() {

    private lateinit var binding: z8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_member_shop_status_shop_list
        )
        binding.lifecycleOwner = this

        // The launcher must put a serializable list of AreaShopList under "SHOP_LIST", because the
        // result is cast straight to a non-null List.
        val areaShopLists = intent.getSerializableExtra("SHOP_LIST") as List<ShopStatusApi.AreaShopList>

        val recyclerView = binding.c
        recyclerView.layoutManager = LinearLayoutManager(this)
        val shopListAdapter = ShopListAdapter2({ shopItem ->
            val intent = Intent(this, ShopDetailActivity::class.java)
            // The tapped shop's id is converted to Long and passed under the "shopId" key.
            intent.putExtra("shopId", shopItem.id.toLong())
            startActivity(intent)
        })
        val itemList = mutableListOf<ShopListItem>()
        // One header row per area, followed by a row for each of its shops
        areaShopLists.forEach { areaShopList ->
            itemList.addAll(
                listOf(
                    ShopListItem.Header(areaShopList.area),
                    *areaShopList.shops.map { shop -> ShopListItem.Item(shop) }.toTypedArray()
                )
            )
        }
        // For example, area A with two shops and area B with none give four rows: header A, item,
        // item, header B.
        shopListAdapter.items = itemList
        recyclerView.adapter = shopListAdapter

        setupToolbar()
    }

    private fun setupToolbar() {
        val title = getString(R.string.member_shop_status_shop_list_title)

        // The back action closes this screen.
        setupToolbar(binding.a, 0, true, title) {
            finish()
        }
    }

    companion object
}
