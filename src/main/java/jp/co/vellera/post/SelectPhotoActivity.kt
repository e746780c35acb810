/*
 * Shows the photos of one bucket in a grid and hands the chosen photos to PhotoEditActivity,
 * passing its OK result back to this screen's caller. onCreate reads the bucket, the edit mode and
 * the number of photos already set from the intent. It works out how many more may be picked and
 * builds one SelectPhotoEntity per photo in list order. In multi-select mode each click rebuilds
 * selectedPhotos from the adapter's selected items, ordered by selectCount, and the toolbar's next
 * action opens the editor with that array. In any other case a click opens the editor with the
 * single photo at once. Both launches use the request code that onActivityResult checks.
 */
package jp.co.vellera.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.GridView
import androidx.appcompat.widget.Toolbar
import com.walletconnect.ai4
import com.walletconnect.PhotoSelectAdapter
import com.walletconnect.oh0
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.bean.PhotoBean
import jp.co.vellera.edit.PhotoEditActivity
import jp.co.vellera.entity.post.SelectPhotoEntity
import jp.co.vellera.utils.ImageUtils

/**
 * 写真選択画面　※一覧
 */
class SelectPhotoActivity : BaseActivity() {

    /**
     * Limit given to the adapter: the remaining allowance computed in onCreate, or 1 in any mode
     * other than MODE_OTHER.
     */
    var maxSelectCount: Int=0
    /**
     * Stays MODE_OTHER when the intent carries no edit mode; it decides between multi-select and
     * opening the editor at once.
     */
    private var editMode :oh0.f0 = oh0.f0.MODE_OTHER
    /**
     * Photos in pick order, rebuilt on every multi-select click and sent by the next action. It
     * starts empty, so nothing can be sent before the first click.
     */
    private var selectedPhotos : Array<PhotoBean?> =arrayOfNulls(0)

    /**
     * 画面生成
     * @param savedInstanceState インスタンス状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_photo)

        // Cast without a null check, so the caller must supply a PhotoBean; its bucketName gives
        // both the toolbar title and the photo query.
        val photoBean = intent.getSerializableExtra("photoBean") as PhotoBean
        editMode = intent.getSerializableExtra("edit_mode") as oh0.f0? ?: oh0.f0.MODE_OTHER
        // With no extra the count is 0, so the whole allowance from oh0.a.b() remains. For
        // example, an allowance of 10 with 3 photos already set leaves maxSelectCount at 7.
        val setPhotoCount :Int =intent.getIntExtra("set_photo_count", 0)
        // 現在の選択画像枚数から取得する
        maxSelectCount = oh0.a.b() - setPhotoCount
        // In an editing mode only one photo may be picked, whatever the remaining allowance.
        if (editMode != oh0.f0.MODE_OTHER) {
            maxSelectCount = 1
        }

        setupToolbar( photoBean.bucketName )
        // Next stays disabled until a multi-select click leaves at least one photo selected.
        setMenuItemEnabled(R.id.action_next, false)

        val gridView = findViewById<GridView>(R.id.image_grid)
        val photoList = ImageUtils.getPhotoListForBucket(this, photoBean.bucketName)
        val selectPhotoItemList = arrayListOf<SelectPhotoEntity>()
        var index = 0
        for (photo in photoList
            ) {
            // Each entry gets its position in the bucket's photo list as its index.
            selectPhotoItemList.add(SelectPhotoEntity(index, 0, photo))
            index++
        }
        // The adapter keeps the selection state (isSelect, selectCount) that the click handler
        // reads back.
        val photoAdapter = PhotoSelectAdapter(this, selectPhotoItemList,maxSelectCount)
        photoAdapter.setOnPhotoClickListener(object : PhotoSelectAdapter.OnPhotoClickListener {
            override fun onPhotoClicked(photoBean: PhotoBean?) {
                // Multi-select runs only in MODE_OTHER with a limit above 1. A limit of 1 or less,
                // or any editing mode, sends the click straight to the editor.
                if (editMode == oh0.f0.MODE_OTHER && maxSelectCount > 1) {
                    // 複数選択
                    val selectedItemCount=ArrayList<SelectPhotoEntity>()
                    for (item in photoAdapter.items){
                        if (item.isSelect) {
                            selectedItemCount.add(item)
                        }
                    }
                    // Sized to the number of selected items. Each selectCount is used as a 1-based
                    // slot, so items with counts 1, 2 and 3 land at indices 0, 1 and 2, in pick
                    // order.
                    selectedPhotos = arrayOfNulls(selectedItemCount.size)
                    for (selectedItem in selectedItemCount) {
                        selectedPhotos[selectedItem.selectCount - 1] =selectedItem.photoBean
                    }
                    // Next is enabled only while at least one photo is selected.
                    setMenuItemEnabled(R.id.action_next,!(selectedPhotos.isEmpty()))
                } else {
                    // 単一選択のときはすぐに加工画面を表示する
                    // その場合は単一選択なので、必ず１枚の画像が選択されていると
                    // 見做して良い
                    val intent = Intent(this@SelectPhotoActivity, PhotoEditActivity::class.java)

                    // The single photo is wrapped in a one-element array, so the editor gets the
                    // same extra shape as on the multi-select path.
                    intent.putExtra("photoBean", arrayOf(photoBean))
                    intent.putExtra("edit_mode", editMode)
                    startActivityForResult(intent, oh0.a.c())
                }
                // Redraws the grid so that selection changes show.
                photoAdapter.notifyDataSetChanged()
            }
        })

        gridView.adapter = photoAdapter
    }

    private fun setupToolbar( title : String) {
        val toolbar = findViewById<Toolbar>(ai4.Y0)

        initToolbar(
            toolbar,
            0,
            true,
            title,
            "",
            R.menu.menu_next_button) {
            // The back arrow closes the screen without setting a result.
            if (it != null && it.itemId == android.R.id.home) {
                finish()
            } else if (it != null && it.itemId == R.id.action_next) {
                // 多重枚数選択
                val intent = Intent(this@SelectPhotoActivity, PhotoEditActivity::class.java)
                // Sends the array built by the last click. The mode is fixed to MODE_OTHER because
                // next is only enabled on the multi-select path.
                intent.putExtra("photoBean", selectedPhotos)
                intent.putExtra("edit_mode", oh0.f0.MODE_OTHER)
                startActivityForResult(intent, oh0.a.c())
            }
        }
    }

    /**
     * 他Activityからの結果呼び出し(override)
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the editor's OK result is passed on: the same data goes to this screen's caller,
        // and the screen closes. Any other result keeps the user on the grid.
        if (requestCode == oh0.a.c()) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
