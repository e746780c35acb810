/*
 * Shows the device's image buckets and, when one is tapped, opens SelectPhotoActivity for that
 * bucket, passing along the edit mode and photo count this screen received. A successful photo
 * selection is relayed straight back to this screen's caller, and this screen closes. A cancelled
 * selection leaves the bucket list open for another choice.
 */
package jp.co.vellera.post

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.walletconnect.BucketAdapter
import com.walletconnect.oh0 as Constants
import com.walletconnect.oh0.f0 as EditMode
import jp.co.vellera.R.id as ViewIds

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ImageUtils

/**
 * フォルダー選択アクティビティ.
 */
class SelectBucketActivity : BaseActivity() {
    /**
     * Read from the edit_mode extra in onCreate and only forwarded to the photo screen.
     */
    var editMode = EditMode.MODE_OTHER

    /**
     * Taken from set_photo_count, 0 when absent, and forwarded unchanged with each bucket tap.
     */
    var photoCount = 0

    /**
     * @see BaseActivity#onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 親のonCreateを呼ぶ
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_bucket)

        // Toolbarの設定
        setupToolbar()

        // The nullable cast gives null for a missing extra, and the elvis operator replaces that
        // with MODE_OTHER.
        editMode = intent.getSerializableExtra("edit_mode") as EditMode?
            ?: EditMode.MODE_OTHER
        photoCount = intent.getIntExtra("set_photo_count", 0)

        // フォルダ一覧取得
        val bucketList = ImageUtils.getBucketList(this)

        val list = findViewById<RecyclerView>(R.id.photo_list_view)
        list.setLayoutManager(LinearLayoutManager(this))

        val mediaAdapter = BucketAdapter(this, bucketList)
        mediaAdapter.setOnBucketClickListener { photoBean ->
            val intent = Intent(this, SelectPhotoActivity::class.java)
            intent.putExtra("edit_mode", editMode)
            intent.putExtra("set_photo_count", photoCount)
            intent.putExtra("photoBean", photoBean)
            // The result comes back in onActivityResult under SELECT_PHOTO_CODE.
            startActivityForResult(intent, Constants.SELECT_PHOTO_CODE)
        }
        list.adapter = mediaAdapter
    }

    /**
     * Toolbarの設定
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val title = getString(R.string.common_photo)

        initToolbar(
            toolbar,
            0,
            true,
            title
        ) { item ->
            // xml的にmenuItemが未実装の為そのまま
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.SELECT_PHOTO_CODE) {
            if (resultCode == RESULT_OK) {
                // Passes the photo screen's result intent through unchanged, so the caller gets
                // the selection directly.
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    companion object
}
