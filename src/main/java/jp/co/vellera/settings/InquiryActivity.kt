/*
 * Lets the user write an inquiry, attach at most one photo from the camera or the gallery, and
 * send it from the toolbar. Both flows start another activity through a launcher registered in
 * onCreate. A camera shot is passed on to PhotoEditActivity through the gallery launcher, so every
 * accepted photo arrives in handleGalleryResult as the first entry of "cropped_images". That path
 * is posted to the n() LiveData, whose observer rebuilds the thumbnail row. Two event streams open
 * a message dialog and a sent dialog, and the sent dialog can close the screen.
 */
package jp.co.vellera.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import com.walletconnect.ai4
import com.walletconnect.InquiryBindingBase
import com.walletconnect.InquiryViewModel
import com.walletconnect.PostPhotoView
import com.walletconnect.md
import com.walletconnect.oh0
import com.walletconnect.ud0
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.bean.PhotoBean
import jp.co.vellera.edit.PhotoEditActivity
import jp.co.vellera.post.SelectBucketActivity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class InquiryActivity : BaseActivity() {

    lateinit var binding: InquiryBindingBase
    private val viewModel: InquiryViewModel by viewModels()

    /**
     * These stay null only until registerResultLaunchers runs; calls use ?.launch, so a missing
     * launcher silently does nothing.
     */
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var galleryLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the helper calls below, since they read binding.header and
        // binding.addPhotoScrollLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inquiry)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Launchers are registered during onCreate because registerForActivityResult must be
        // called before the activity is started; registering later throws.
        registerResultLaunchers()
        setupToolbar()
        setupAddPhotoView()
        observeViewModel()
    }

    private fun registerResultLaunchers() {
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleCameraResult(result)
        }

        galleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleGalleryResult(result)
        }
    }

    private fun setupToolbar() {
        initToolbar(
            binding.header,
            0,
            true,
            getString(R.string.setting_contact),
            "",
            R.menu.menu_send_button
        ) { item ->
            when (item?.itemId) {
                android.R.id.home -> finish()
                R.id.action_send -> viewModel.e()
            }
        }
    }

    private fun setupAddPhotoView() {
        // The add-photo control stays in the row permanently, because updatePhotoViews removes
        // only PostPhotoView children; thumbnails are inserted before it at index 0.
        val addPhotoView = md(this)
        addPhotoView.setAddPhotoListener(object : md.a {
            override fun a() {
                openCamera()
            }

            override fun b() {
                openGallery()
            }
        })
        binding.addPhotoScrollLayout.addView(addPhotoView)
    }

    private fun observeViewModel() {
        // The emitted path is ignored; updatePhotoViews rereads the current value, so a null after
        // removal clears the row the same way.
        viewModel.n().observe(this) { photoPath ->
            updatePhotoViews()
        }

        viewModel.o().observe(this) { event ->
            showMessageDialog(event)
        }

        viewModel.h().observe(this) { event ->
            showSentDialog(event)
        }
    }

    /**
     * Rebuilds the thumbnails from scratch: it removes every PostPhotoView, then adds one for the
     * current path if that path is non-empty. After the remove listener posts null, only the
     * add-photo control is left.
     */
    private fun updatePhotoViews() {
        // Remove existing photo views
        val toRemove = mutableListOf<View>()
        // Children are collected first and removed afterwards, because removing while iterating
        // the layout would shift indices and skip views.
        for (view in binding.addPhotoScrollLayout) {
            if (view is PostPhotoView) {
                toRemove.add(view)
            }
        }
        toRemove.forEach { binding.addPhotoScrollLayout.removeView(it) }

        // Add photo view if we have a photo
        val photoPath = viewModel.n().value
        if (!photoPath.isNullOrEmpty()) {
            val photoView = PostPhotoView(this)
            // The !! is covered by the isNullOrEmpty check just above, which runs in the same
            // main-thread call.
            photoView.setImageFile(viewModel.n().value!!, object : PostPhotoView.OnRemoveListener {
                override fun onRemove() {
                    // postValue is asynchronous; the n() observer runs later and drops this
                    // thumbnail.
                    viewModel.n().postValue(null)
                }
            })
            binding.addPhotoScrollLayout.addView(photoView, 0)
        }
    }

    private fun openCamera() {
        // If permission is missing, the request is made and this call ends.
        // onRequestPermissionsResult calls openCamera again when the first result is granted.
        if (!Utils.checkCameraPermission(this)) {
            Utils.requestCameraPermission(this, PERMISSION_REQUEST_CODE_CAMERA)
            return
        }

        // A non-empty path means the single allowed photo is already attached. The limit message
        // then shows MAX_PHOTO_COUNT (1), and nothing is launched.
        if (!viewModel.n().value.isNullOrEmpty()) {
            Toast.makeText(
                this,
                String.format(getString(R.string.post_photo_over_limit), MAX_PHOTO_COUNT),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The capture target is a private file named by the current time to the second, in the
        // yyyyMMddHHmmss pattern, with a .jpg suffix.
        val dir = File("${filesDir.path}/VelleraTemp")
        dir.mkdirs()
        val date = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        viewModel.p("${dir.path}/$date.jpg")
        // The file is exposed as a content URI because the camera app cannot write to this app's
        // private path directly. The authority string must match this app's FileProvider.
        viewModel.q(FileProvider.getUriForFile(
            this,
            "jp.co.vellera.fileprovider",
            File(viewModel.i())
        ))

        // With EXTRA_OUTPUT, the image is written to the URI rather than returned in the result,
        // so handleCameraResult reads the URI back from viewModel.j().
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE").apply {
            putExtra(MediaStore.EXTRA_OUTPUT, viewModel.j())
        }
        cameraLauncher?.launch(cameraIntent)
    }

    private fun openGallery() {
        if (!Utils.checkReadExternalStoragePermission(this)) {
            Utils.requestReadExternalStoragePermission(this, PERMISSION_REQUEST_CODE_GALLERY)
            return
        }

        if (!viewModel.n().value.isNullOrEmpty()) {
            Toast.makeText(
                this,
                String.format(getString(R.string.post_photo_over_limit), MAX_PHOTO_COUNT),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The picker is limited to MAX_PHOTO_COUNT, and its result is read in handleGalleryResult.
        val intent = Intent(this, SelectBucketActivity::class.java).apply {
            putExtra("edit_mode", oh0.f0.MODE_INQUIRY_IMAGE)
            putExtra("set_photo_count", MAX_PHOTO_COUNT)
        }
        galleryLauncher?.launch(intent)
    }

    private fun handleCameraResult(result: ActivityResult) {
        // A cancelled capture leaves the prepared path and URI in the view model but attaches
        // nothing.
        if (result.resultCode != RESULT_OK) return

        viewModel.j()?.let { uri ->
            MediaScannerConnection.scanFile(
                this,
                arrayOf(uri.path),
                arrayOf("image/jpeg"),
                null
            )

            val photoBean = PhotoBean().apply {
                uriString = uri.toString()
                timestamp = Utils.getUnixTimestamp()
            }

            // The edit screen goes through galleryLauncher, not cameraLauncher, so its output is
            // handled exactly like a gallery pick.
            val intent = Intent(this, PhotoEditActivity::class.java).apply {
                putExtra("edit_mode", oh0.f0.MODE_INQUIRY_IMAGE)
                putExtra("photoBean", arrayOf(photoBean))
            }
            galleryLauncher?.launch(intent)
        }
    }

    private fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return

        // Clearing first means a result without "cropped_images" leaves no photo attached. When
        // both posts are pending, LiveData delivers only the last value.
        viewModel.n().postValue(null)

        val uris = result.data?.getStringArrayListExtra("cropped_images")

        if (!uris.isNullOrEmpty()) {
            // Only the first URI is kept, which matches MAX_PHOTO_COUNT of 1.
            viewModel.n().postValue(uris[0])
        }
    }

    private fun showMessageDialog(event: LiveDataEvent<String>) {
        // A null content ends the call without a dialog. LiveData re-delivers its last value to
        // new observers, and this check keeps an already-handled event from showing again.
        val message = event.contentIfNotHandled ?: return
        val dialog = ud0.g.a(
            "",
            message,
            null,
            getString(R.string.common_yes),
            ""
        )
        dialog.k(object : ud0.b {
            override fun b() {}
            override fun d() {}
        })
        // commitAllowingStateLoss lets the dialog be added even after state is saved, where commit
        // would throw. The isDestroyed check skips adding it to a torn-down activity.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction()
                .add(dialog, "simple_dialog")
                .commitAllowingStateLoss()
        }
    }

    private fun showSentDialog(event: LiveDataEvent<*>) {
        event.contentIfNotHandled ?: return
        val dialog = ud0.g.a(
            getString(R.string.common_sent),
            null,
            null,
            getString(R.string.common_ok),
            ""
        )
        dialog.k(object : ud0.b {
            // This b() callback finishes the activity, while d() does nothing, so only that path
            // leaves the screen.
            override fun b() {
                finish()
            }
            override fun d() {}
        })
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction()
                .add(dialog, "dialog")
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.d()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. On a grant, the open method reruns from the top,
        // so the one-photo check still applies; a denial does nothing.
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                }
            }
            PERMISSION_REQUEST_CODE_GALLERY -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                }
            }
        }
    }

    companion object {
        /**
         * The two codes only need to differ so that onRequestPermissionsResult can route each
         * answer back to the right open method.
         */
        private const val PERMISSION_REQUEST_CODE_CAMERA = 1001
        private const val PERMISSION_REQUEST_CODE_GALLERY = 1002

        // Only one photo can be attached to an inquiry
        private const val MAX_PHOTO_COUNT = 1
    }
}
