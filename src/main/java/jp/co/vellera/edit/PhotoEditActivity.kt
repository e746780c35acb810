/*
 * Lets the user crop, rotate and brighten one or more photos passed in the launching intent, then
 * returns the saved crops as JPEG file paths together with their photo beans. onCreate reads the
 * edit mode and the bean array, shows the loading dialog and starts a chain of loads. Each loaded
 * bitmap gets its own CropImageView and an EditPhotoEntity in editPhotoList, whose index matches
 * the thumbnail strip. nowSelectIndex names the entry whose view sits in root_crop_view, and
 * selectPhoto swaps views while storing the outgoing crop. The toolbar's complete action runs
 * finishWithCrop, which saves every entry's cropBitmap to internal storage and sets the result.
 */
package jp.co.vellera.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.theartofdev.edmodo.cropper.CropImageView
import com.walletconnect.oh0 as Constants
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.PhotoEditThumbnailView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.bean.PhotoBean
import jp.co.vellera.entity.edit.EditPhotoEntity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import kotlin.math.min

/**
 * Covers the unchecked cast of the "photoBean" extra to Array<PhotoBean> in onCreate and the tag
 * cast in the thumbnail click handler.
 */
@Suppress("UNCHECKED_CAST")
class PhotoEditActivity : BaseActivity() {
    /**
     * Filled in bean order by loadImages, so a position here equals the thumbnail child index and
     * the thumbnail's tag.
     */
    private val editPhotoList = ArrayList<EditPhotoEntity>()
    /**
     * Assigned in onCreate before loadImages starts; its size gives the crop ratio, and its
     * maxWidth and quality drive saveBitmap.
     */
    private lateinit var editMode: Constants.PhotoEditMode
    /**
     * Starts at 0 because the first loaded photo's CropImageView is the one added to
     * root_crop_view.
     */
    private var nowSelectIndex = 0

    companion object {
        const val RESULT_KEY_CROPPED_IMAGES = "cropped_images"
        const val RESULT_KEY_PHOTO_BEANS = "photo_beans"

    }

    /**
     * Decodes only the bounds (inJustDecodeBounds), then halves both sides until width*height*4 is
     * at most 10 MiB. For example, 4000x3000 gives 48,000,000 bytes, 2000x1500 still gives
     * 12,000,000 (over 10,485,760), and 1000x750 gives 3,000,000, so (1000, 750) is returned.
     */
    private fun getImageSize(uriString: String): Point {
        val uri = Uri.parse(uriString)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            val inputStream = contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: FileNotFoundException) {
            ErrorLogger.getInstance().recordException(e)
            return Point() // サイズを取得できない場合は空のPointを返す
        }

        var x = options.outWidth
        var y = options.outHeight
        while (x * y * 4 > 10 * 1024 * 1024) {
            x /= 2
            y /= 2
        }

        return Point(x, y)
    }


    /**
     * Loads the photos one after another. The next load starts only from the previous
     * onResourceReady, so editPhotoList order, thumbnail child order and the thumbnail tags all
     * match the beans index. If one load fails, the later photos are never loaded and the
     * loading dialog is hidden.
     */
    private fun loadImages(index: Int, beans: Array<PhotoBean>) {
        // The bounded size becomes Glide's override, so the bitmap held in memory stays near the
        // 10 MiB estimate.
        val size = getImageSize(beans[index].uriString)
        GlideApp.with(this)
            .asBitmap()
            .placeholder(Utils.getCircularProgressDrawable(this))
            .load(beans[index].uriString)
            .skipMemoryCache(true) // メモリキャッシュをOFFに
            .apply(RequestOptions().override(size.x, size.y))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val app = application as SLApplication
                    app.applicationViewModel.isShowLoadingDialog.postValue(false)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Each photo keeps its own CropImageView, locked to the edit mode's ratio, so
                    // crop frame and rotation survive switching between photos.
                    val cif = CropImageView(this@PhotoEditActivity).apply {
                        setAspectRatio(editMode.size.x, editMode.size.y)
                        setImageBitmap(resource)
                    }
                    // A freshly loaded photo starts with contrast off, so the button is dimmed.
                    setContrastButtonState(false)

                    // With a single photo there is no strip and no further load, so the view goes
                    // straight into the crop area.
                    if (beans.size == 1) {
                        // 写真が1枚の場合
                        findViewById<HorizontalScrollView>(R.id.photo_select_navi_layout).visibility =
                            View.GONE
                        findViewById<FrameLayout>(R.id.root_crop_view).addView(cif)

                        // The centered square is only a starting value here, because
                        // finishWithCrop replaces the current entry's cropBitmap with the view's
                        // crop.
                        editPhotoList += (EditPhotoEntity(
                            photoBean = beans[index],
                            originalBitmap = resource,
                            cropImageView = cif,
                            cropBitmap = scaleBitmap(cropToSquare(resource)),
                            contrast = false
                        ))

                        // Loading終了
                        val app = application as SLApplication
                        val appViewModel = app.applicationViewModel
                        appViewModel.isShowLoadingDialog.postValue(false)
                    } else {
                        // 複数枚の場合はサムネイル表示

                        val cropImage = scaleBitmap(cropToSquare(resource))
                        val cropThumbnail = PhotoEditThumbnailView(this@PhotoEditActivity).apply {
                            // The click handler reads this tag back to learn which entry was
                            // tapped.
                            tag = index
                            setOnClickListener {
                                if (it is PhotoEditThumbnailView) {
                                    val clickedIndex = it.tag as Int
                                    if (nowSelectIndex != clickedIndex) {
                                        selectPhoto(clickedIndex)
                                    }
                                }
                            }
                            findViewById<ImageView>(R.id.thumbnailImage).setImageBitmap(cropImage)
                            // The first thumbnail starts at the selected size of 40dp (other
                            // thumbnails keep the layout's size), and only its CropImageView is
                            // attached; the others stay detached until selectPhoto adds them. At
                            // density 2.0 this gives (int)(80 + 0.5) = 80px.
                            if (index == 0) {
                                // 一枚目は選択状態
                                val size =
                                    (40 * resources.displayMetrics.density + 0.5f).toInt()
                                findViewById<ImageView>(R.id.thumbnailImage).layoutParams.height =
                                    size
                                findViewById<ImageView>(R.id.thumbnailImage).layoutParams.width =
                                    size
                                this@PhotoEditActivity.findViewById<FrameLayout>(R.id.root_crop_view).addView(cif)
                            }
                            // Appending in load order keeps child index equal to photo index,
                            // which setThumbnailBitmap and updateThumbnailSizes rely on.
                            this@PhotoEditActivity.findViewById<LinearLayout>(R.id.photo_select_navi_layout_inside).addView(
                                this
                            )
                        }

                        editPhotoList += (EditPhotoEntity(
                            photoBean = beans[index],
                            originalBitmap = resource,
                            cropImageView = cif,
                            cropBitmap = cropImage,
                            contrast = false
                        ))

                        // The next load starts only after this entry is added, keeping the order
                        // described above.
                        if (index + 1 < beans.size) {
                            // 次の写真を処理する
                            loadImages(index + 1, beans)
                        } else {
                            // すべての処理が終わったらLoading終了
                            val app = application as SLApplication
                            val appViewModel = app.applicationViewModel
                            appViewModel.isShowLoadingDialog.postValue(false)
                        }
                    }
                }
            })
    }

    /**
     * Refreshes only the shown photo's crop from its view; every other entry still holds the crop
     * stored when it was deselected, or its initial centered square.
     */
    private fun finishWithCrop() {
        // The list is empty when no photo has loaded yet, for example after a failed first load.
        if (editPhotoList.size <= nowSelectIndex) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        editPhotoList[nowSelectIndex].cropBitmap =
            editPhotoList[nowSelectIndex].cropImageView.croppedImage

        val intent = Intent()
        val cropImages = ArrayList<String>()
        val photoBeanList = ArrayList<PhotoBean>()

        // A failed save returns without setting a result or finishing, so the screen stays open.
        for (item in editPhotoList) {
            val path = saveBitmap(item.cropBitmap, "cropped_image")
            if (path.isNullOrEmpty()) {
                // 保存に失敗した場合は中断する
                return
            }
            cropImages.add(path)
            photoBeanList.add((item.photoBean))
        }
        // Both lists are filled in the same loop, so paths and beans pair up by index.
        intent.putExtra(RESULT_KEY_CROPPED_IMAGES, ArrayList(cropImages))
        intent.putExtra(RESULT_KEY_PHOTO_BEANS, photoBeanList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * When both sides are at least 1080 the image is scaled to exactly 1080x1080, ignoring its
     * ratio, which is a plain downscale for the square input used here; for example 3000x3000
     * becomes 1080x1080, while 800x800 keeps its size.
     */
    fun scaleBitmap(image: Bitmap): Bitmap {
        val maxLength = 1080
        val clipRect = if (image.width >= maxLength && image.height >= maxLength) {
            Bitmap.createScaledBitmap(image, maxLength, maxLength, false)
        } else {
            Bitmap.createScaledBitmap(image, image.width, image.height, false)
        }
        return clipRect
    }

    /**
     * Returns the absolute path of the written JPEG, or null when compressing fails or any
     * exception is thrown.
     */
    private fun saveBitmap(bitmap: Bitmap, saveDir: String): String? {
        var savePath: String? = null
        try {
            val dir = File(filesDir.path) // 内部ファイルストレージを指定する
            val croppedImageSaveDir = File(dir, saveDir)
            if (!croppedImageSaveDir.exists()) {
                croppedImageSaveDir.mkdir()
            }
            val file = File(croppedImageSaveDir, System.currentTimeMillis().toString() + ".jpg")

            val outputStream = FileOutputStream(file)

            // アスペクト比の変形
            val aspectRatio = editMode.size.y.toFloat() / editMode.size.x.toFloat()
            val resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                min(bitmap.width, editMode.maxWidth),
                (min(bitmap.width, editMode.maxWidth) * aspectRatio).toInt(),
                false
            )

            val result = resizedBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                editMode.quality,
                outputStream
            )
            outputStream.close()
            if (result) {
                savePath = file.absolutePath
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return savePath
    }

    /**
     * Restores the current thumbnail to 44dp and shrinks nextIndex's to the 40dp selected size; it
     * must run while nowSelectIndex still holds the old index.
     */
    private fun updateThumbnailSizes(nextIndex: Int) {
        (findViewById<LinearLayout>(R.id.photo_select_navi_layout_inside).getChildAt(
            nowSelectIndex
        ) as PhotoEditThumbnailView).apply {
            val size = (44 * resources.displayMetrics.density + 0.5f).toInt()
            val params = findViewById<ImageView>(R.id.thumbnailImage).layoutParams
            params.width = size
            params.height = size
            // Assigning the params back makes the view request a new layout with the changed size.
            findViewById<ImageView>(R.id.thumbnailImage).layoutParams = params
        }

        (findViewById<LinearLayout>(R.id.photo_select_navi_layout_inside).getChildAt(
            nextIndex
        ) as PhotoEditThumbnailView).apply {
            val size = (40 * resources.displayMetrics.density + 0.5f).toInt()
            val params = findViewById<ImageView>(R.id.thumbnailImage).layoutParams
            params.width = size
            params.height = size
            findViewById<ImageView>(R.id.thumbnailImage).layoutParams = params
        }
    }

    /**
     * Full opacity marks contrast on; half opacity marks it off.
     */
    private fun setContrastButtonState(isContrast: Boolean) {
        val button = findViewById<View>(R.id.contrast_button) as ImageButton
        if (isContrast) {
            button.alpha = 1.0f
        } else {
            button.alpha = 0.5f
        }
    }

    /**
     * The outgoing crop is read from its view before the view is detached, and it also refreshes
     * that photo's thumbnail.
     */
    private fun selectPhoto(index: Int) {
        val cif = editPhotoList[nowSelectIndex].cropImageView
        val selectedCropImageBitmap = cif.croppedImage
        editPhotoList[nowSelectIndex].cropBitmap = (selectedCropImageBitmap)
        setThumbnailBitmap(nowSelectIndex, selectedCropImageBitmap)
        findViewById<FrameLayout>(R.id.root_crop_view).removeView(cif)

        updateThumbnailSizes(index)

        val nextCif = editPhotoList[index].cropImageView
        findViewById<FrameLayout>(R.id.root_crop_view).addView(nextCif)

        // 明暗のボタンステート更新
        setContrastButtonState(editPhotoList[index].contrast)

        // Updated last because every step above uses the previous index.
        nowSelectIndex = index
    }

    /**
     * Relies on thumbnail child order matching editPhotoList order.
     */
    private fun setThumbnailBitmap(index: Int, bitmap: Bitmap) {
        (findViewById<LinearLayout>(R.id.photo_select_navi_layout_inside).getChildAt(index) as PhotoEditThumbnailView).apply {
            findViewById<ImageView>(R.id.thumbnailImage).setImageBitmap(bitmap)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        initToolbar(
            toolbar,
            0,
            true,
            getString(R.string.common_edit),
            "",
            R.menu.menu_complete_button,
            listener = { item ->
                when {
                    // Back finishes without calling setResult, so the caller gets RESULT_CANCELED.
                    item?.itemId == android.R.id.home -> {
                        finish()
                    }
                    item?.itemId == R.id.action_complete -> {
                        finishWithCrop()
                    }
                }
            })
    }

    /**
     * Cuts the centered square from the longer side. For 3000x4000, margin = 500, so rows 500 to
     * 3499 give 3000x3000; a bitmap that is already square is returned as is.
     */
    fun cropToSquare(bitmap: Bitmap): Bitmap {
        var result = bitmap

        // 正方形にする
        if (result.height != result.width) {
            result = if (result.height > result.width) {
                // 高さ > 横幅の場合には縦方向にトリミング
                val margin: Int = (result.height - result.width) / 2
                Bitmap.createBitmap(result, 0, margin, result.width, result.width)
            } else {
                // 横幅 > 縦方向の場合には横方向にトリミング
                val margin: Int = (result.width - result.height) / 2
                Bitmap.createBitmap(result, margin, 0, result.height, result.height)
            }
        }
        return result
    }

    /**
     * On an OK result for photoEditRequestCode, passes the "bitmap_uri" extra on as this
     * activity's own result and finishes; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.RequestCodes.photoEditRequestCode && resultCode == Activity.RESULT_OK) {

            // クロップ後の戻りの場合
            val photoUri = data?.extras?.getSerializable("bitmap_uri")
            val result = Intent()
            val bundle = Bundle()
            bundle.putSerializable("bitmap_uri", photoUri)
            result.putExtras(bundle)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * Always filters from originalBitmap rather than the shown image, so toggling on and off never
     * stacks the effect; off simply restores the original.
     */
    fun onClickContrast(view: View) {
        if (editPhotoList.lastIndex < nowSelectIndex) return // 選択中の写真がない場合は何もしない
        // The contrast flag is stored per entry, so selectPhoto can restore the button state for
        // each photo.
        editPhotoList[nowSelectIndex].contrast = !editPhotoList[nowSelectIndex].contrast
        setContrastButtonState(editPhotoList[nowSelectIndex].contrast)
        val imageView = editPhotoList[nowSelectIndex].cropImageView
        if (editPhotoList[nowSelectIndex].contrast) {
            val bm = editPhotoList[nowSelectIndex].originalBitmap

            // カラーマトリクス作成
            val cm = ColorMatrix(
                floatArrayOf(
                    1.5f, 0f, 0f, 0f, 0.5f,
                    0f, 1.5f, 0f, 0f, 0.5f,
                    0f, 0f, 1.5f, 0f, 0.5f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
            // 新しいBitmap作成
            val bitmap = Bitmap.createBitmap(bm.width, bm.height, bm.config)

            // Canvas作成
            val canvas = Canvas(bitmap)

            // Paintにフィルタ設定
            val paint = Paint().apply {
                // The matrix scales red, green and blue by 1.5 and keeps alpha unchanged.
                colorFilter = ColorMatrixColorFilter(cm)
            }

            // 表示画像にPaintをかけてcanvasに書き込む
            canvas.drawBitmap(bm, 0f, 0f, paint)
            // The rotation is read before the bitmap is replaced and applied again afterwards, so
            // the photo keeps the turn the user gave it.
            val degree = imageView.rotatedDegrees
            imageView.setImageBitmap(bitmap)
            imageView.rotateImage(degree)
        } else {
            val degree = imageView.rotatedDegrees
            imageView.setImageBitmap(editPhotoList[nowSelectIndex].originalBitmap)
            imageView.rotateImage(degree)
        }
    }

    /**
     * Each tap adds 90 degrees to the shown photo's CropImageView; other photos keep their own
     * rotation.
     */
    fun onClickRotate(view: View) {
        if (editPhotoList.lastIndex < nowSelectIndex) return // 選択中の写真がない場合は何もしない
        val imageView = editPhotoList[nowSelectIndex].cropImageView
        imageView.rotateImage(90)
    }

    /**
     * The layout must be set before setupToolbar and the other lookups, and editMode must be read
     * before loadImages, whose callbacks use it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_edit)
        setupToolbar()

        // 渡されたデータをセットする
        editMode = intent.getSerializableExtra("edit_mode") as Constants.PhotoEditMode
        // The bean array fixes how many photos are loaded and the order of the results.
        val beans = intent.extras?.getSerializable("photoBean") as Array<PhotoBean>

        // Loading表示
        val app = application as SLApplication
        val appViewModel = app.applicationViewModel
        // The loading dialog is hidden again after the last photo has loaded or a load has failed.
        appViewModel.isShowLoadingDialog.postValue(true)

        // 写真をロードする
        loadImages(0, beans)
    }
}
