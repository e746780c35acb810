/*
 * Hosts a walkthrough pager whose page list comes from a serialized intent extra. The ViewPager2
 * callback publishes each selected page to the view model's currentPage, and an observer of that
 * value moves the selected dot in the page control. The previous and next buttons read the same
 * value to step the pager. Finish returns RESULT_OK and closes the screen.
 */
package jp.co.vellera.walkthrough

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.walletconnect.ActivityWalkthroughBinding
import com.walletconnect.WalkthroughPagerAdapter
import com.walletconnect.WalkthroughViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class WalkthroughActivity : BaseActivity() {
  private val viewModel: WalkthroughViewModel by viewModels()
  lateinit var binding: ActivityWalkthroughBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_walkthrough)
    binding.setLifecycleOwner(this)
    binding.viewModel = viewModel

    // Throws if the PAGES extra is missing, and because the cast is unchecked, elements that are
    // not Int fail only when they are read.
    @Suppress("UNCHECKED_CAST") val pages = intent.getSerializableExtra("PAGES")!! as ArrayList<Int>
    viewModel.pages = pages

    binding.viewPager.apply {
      adapter = WalkthroughPagerAdapter(this@WalkthroughActivity).also {
        it.pages = pages
      }
      registerOnPageChangeCallback(pageChangeCallback)
    }

    binding.pageControl.count = pages.size
    binding.pageControl.selectedIndex = pages.size - 2
    binding.btnPrevious.setOnClickListener(::onPreviousClicked)
    binding.btnNext.setOnClickListener(::onNextClicked)
    binding.btnFinish.setOnClickListener(::onFinishClicked)
    viewModel.currentPage.observe(this) { position ->
      binding.pageControl.selectedIndex = position
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregistering here stops the pager from keeping the callback, and through it the activity,
    // after destruction.
    binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
  }

  /**
   * This is initialised when the activity is constructed, so it already exists when onCreate
   * registers it.
   */
  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      // postValue delivers asynchronously, so currentPage and the dots can briefly lag behind the
      // pager.
      viewModel.currentPage.postValue(position)
    }
  }

  fun onPreviousClicked(v: View) {
    // The buttons do nothing until a first page selection has been published.
    val pos = viewModel.currentPage.value ?: return
    // ViewPager2 clamps the target into the adapter's range, so stepping back from the first page
    // stays on it.
    binding.viewPager.setCurrentItem(pos - 1)
  }

  fun onNextClicked(v: View) {
    val pos = viewModel.currentPage.value ?: return
    binding.viewPager.setCurrentItem(pos + 1)
  }

  fun onFinishClicked(v: View) {
    setResult(Activity.RESULT_OK)
    finish()
  }

  companion object
}
