/*
 * Shows the images of one work in a horizontal ViewPager2, with a Compose thumbnail strip below it
 * and Compose top and bottom bars around it. It also lets the viewer save the current page or
 * switch to fullscreen. onCreate loads the work and its images from WorkRepository, hands them to
 * WorkViewModel and opens at a restored or requested page. From then on the page-change callback
 * writes viewModel.currentIndex, which the strip's effect, the title and the per-page download
 * request all follow. Each adapter page shows either a VIP prompt or the downloaded image.
 * Fullscreen changes arrive through viewModel.fullscreenState and slide the two bar views by
 * heights that measureBars records after the first layout.
 */
package com.galterel.shufa.ui.lanrotia

import kotlinx.coroutines.Dispatchers

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.davemorrissey.labs.subscaleview.ImageSource
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.databinding.ActivityWorkBinding
import com.galterel.shufa.databinding.WorkImageBinding
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.view.BasePermissionActivity

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.dialog.LanrotiaLoadState
import app.download.ComposeUtils
import app.download.LazyFactory
import app.download.localizeText
import app.download.setVisibleOrGone
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.CollectionType
import app.lanrotia.dao.HistoryLogManager
import app.lanrotia.dao.UserSession
import app.lanrotia.dao.WorkRepository
import app.ui.lanrotia.SaveWatermarkedImage
import app.ui.lanrotia.WorkActionReference
import app.ui.lanrotia.WorkPageContent
import app.ui.lanrotia.WorkThumbnailItem
import app.ui.lanrotia.WorkTopBarContent
import app.util3.MiscUtils

import kotlinx.coroutines.launch

import app.ui.lanrotia.FullscreenState

import app.theme.AppTheme
import analyze.AnalyzeState

class WorkActivity : BasePermissionActivity() {
  val galleryType = CollectionType.Lanrotia
  val binding by lazy { ActivityWorkBinding.inflate(layoutInflater) }
  val viewModel by viewModels<WorkViewModel>()
  /**
   * The state most recently applied by updateFullscreen. It is updated only on the last animation
   * frame or on the unanimated exit path, and the image click reads it to pick the next state.
   */
  var fullscreenState = FullscreenState.ExitFullscreen
  /**
   * Created disabled, so back presses behave normally until an animated change ends in a state
   * that does not exit fullscreen.
   */
  val backPressCallback by lazy { WorkActivityCallback(this) }
  /**
   * Pixel heights recorded once by measureBars on the first pre-draw. They stay 0 until then, so
   * an earlier animation would move nothing.
   */
  var topBarHeight = 0
  var bottomBarHeight = 0

  override fun getPendingTarget(): Any? = null

  override fun buildRationaleDialog() = viewModel.dialogState

  fun requestPermissionOnCreate() = false

  /**
   * With success true, it saves the page at currentIndex only if that page's file is already in
   * the storage directory; otherwise it shows the loading message. With success false, it offers
   * to open the system settings.
   */
  override fun performSave(request: Any?, success: Boolean) {
    if (success) {
      val image = viewModel.getItem(viewModel.currentIndex.intValue)
      if (!LazyFactory.imageFile(image.image, getStorageDir()).exists()) {
        viewModel.dialogState.show(localizeText("photo_loading"))
      } else {
        // Saved through PhotoSaver, with the watermark rule for non-VIP users.
        lifecycleScope.launch(Dispatchers.IO) { SaveWatermarkedImage(image, this@WorkActivity)(this) }
      }
    } else {
      viewModel.dialogState.show(
        message = localizeText("need_storage_permission"),
        okTitle = localizeText("goto_settings"),
        cancelTitle = localizeText("cancel"),
      ) {
        // A "package:" URI with this app's package name makes ACTION_APPLICATION_DETAILS_SETTINGS
        // open this app's own details screen.
        startActivity(
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null),
          )
        )
      }
    }
  }

  /**
   * Assigned in onCreate before the adapter, the strip and updateTitle read them; reading them
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var images: List<LanrotiaImage>
  lateinit var work: LanrotiaWork
  /**
   * Set only when the intent carries singleId; showImage compares its imageId against each page's
   * image id.
   */
  var single: LanrotiaSingle? = null

  @Composable
  fun ComposePageContent() {
    AppTheme { WorkPageContent(this@WorkActivity)() }
  }

  @OptIn(ExperimentalComposeUiApi::class)
  @Composable
  fun ComposeThumbnailStrip() {
    val listState = rememberLazyListState()
    val itemSize = 80.dp
    val imageList = images
    val currentIndex = remember { viewModel.currentIndex }
    // Starts at -1 so the first effect run always differs from currentIndex and scrolls the strip
    // to the opening page.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // Any touch on the strip sets this to false, so the next index change does not auto-scroll.
    // The effect sets it back to true after every run.
    val showThumbnails = remember { mutableStateOf(true) }
    LaunchedEffect(currentIndex.intValue) {
      // Follow the pager unless the user has just touched the strip
      if (showThumbnails.value && selectedIndex.intValue != currentIndex.intValue) {
        listState.animateScrollToItem(currentIndex.intValue)
      }
      selectedIndex.intValue = currentIndex.intValue
      showThumbnails.value = true
      // A tapped thumbnail writes the index, and the pager follows it.
      if (binding.viewPager.currentItem != currentIndex.intValue) binding.viewPager.setCurrentItem(currentIndex.intValue, false)
    }
    ComposeUtils.ThinDivider()
    LazyRow(
      Modifier
        .height(120.dp)
        .fillMaxWidth()
        .pointerInteropFilter {
          showThumbnails.value = false
          false
        }
        .background(MaterialTheme.colorScheme.background)
        .padding(horizontal = 10.dp),
      listState,
      horizontalArrangement = Arrangement.Center,
    ) {
      items(imageList.size) { index ->
        WorkThumbnailItem(imageList, itemSize, currentIndex, this@WorkActivity, listState, showThumbnails, selectedIndex)(this, index)
      }
    }
  }

  @Composable
  fun ComposeFullscreenContent() {
    AppTheme { WorkTopBarContent(this@WorkActivity)() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // The intent must carry workId, and the work must exist in WorkRepository; otherwise the !!
    // operators throw here.
    val workId = intent.extras!!.getInt("workId")
    work = WorkRepository.findWorkById(workId)!!
    // Pager position 0 holds the image with the highest index. For example, indices 1..5 map to
    // positions 0..4 as 5, 4, 3, 2, 1.
    images = WorkRepository.getSortedImagesByWorkId(workId).sortedByDescending { it.index }
    viewModel.setImages(images)
    viewModel.saveImageAction = ::saveCurrentImage
    viewModel.introAction = ::gotoWorkIntro
    HistoryLogManager.saveLog(HistorySource.BrowseLanrotia, work.id.toString(), work.folder)
    onBackPressedDispatcher.addCallback(this, backPressCallback)
    viewModel.onClose = { finish() }
    binding.languageButton.setOnClickListener {
      // Stores the opposite of the current setting, then reads it back to set the button label and
      // the title.
      AppSettings.putBoolean2("showFanImageText", !isTraditionalChinese())
      binding.languageButton.text = if (isTraditionalChinese()) "原" else "简"
      updateTitle()
    }
    binding.languageButton.text = if (isTraditionalChinese()) "原" else "简"
    binding.topComposeView.setContent { ComposeFullscreenContent() }
    binding.composeView.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    binding.bottomComposeView.setContent { ComposePageContent() }
    // The listener removes itself, so measureBars runs exactly once, after the first layout has
    // given the Compose bars their heights.
    binding.root.viewTreeObserver.addOnPreDrawListener(
      object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
          binding.root.viewTreeObserver.removeOnPreDrawListener(this)
          measureBars()
          return true
        }
      }
    )
    viewModel.fullscreenState.observe(this) { updateFullscreen(it) }
    binding.viewPager.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    binding.viewPager.registerOnPageChangeCallback(WorkActivityOnPageChangeCallback())
    binding.viewPager.setAdapter(WorkActivityAdapter(this))
    // Defaults to imageCount - 1 when no position was saved under the key folder + "lastIndex".
    var index = AppSettings.getInt2(work.folder + "lastIndex", work.imageCount - 1)
    val singleId = intent.extras!!.get("singleId") as? Int
    if (singleId != null) {
      single = WorkRepository.lanrotiaDao.getSingle(singleId)
    }
    val workIndex = intent.extras!!.get("workIndex") as? Int
    if (workIndex != null) {
      // Converts workIndex against the descending order. With 5 images, workIndex 5 gives position
      // 0 and workIndex 1 gives position 4.
      index = images.size - workIndex
    }
    // Requires at least one image, since coerceIn(0, -1) throws IllegalArgumentException on an
    // empty list.
    index = index.coerceIn(0, images.size - 1)
    initialPage = index
    binding.viewPager.setCurrentItem(index, false)
    // The strip is composed last, after images, the view model and the pager's opening page are
    // all in place.
    binding.composeView.setContent { ComposeThumbnailStrip() }
  }

  override fun onStop() {
    super.onStop()
    if (isFinishing) {
      // Resources are released only when the activity is really finishing, not on a stop caused by
      // backgrounding or a configuration change.
      viewModel.releaseResources()
    }
  }

  fun getStorageDir() = viewModel.downloader.imageType

  fun saveCurrentImage() {
    // The VIP and visibility checks come first, then the storage permission, then performSave.
    WorkActionReference(2, this)()
  }

  fun gotoWorkIntro() {
    startActivity(Intent(this, WorkIntroActivity::class.java).putExtra("workId", work.id))
  }

  /**
   * Moving from FullscreenShowBar to ExitFullscreen only restores the content padding and returns.
   * Every other change animates both bars over 200 or 300 ms.
   */
  fun updateFullscreen(state: FullscreenState) {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    // Leaving the bar-only fullscreen mode just restores the content padding
    if (state == FullscreenState.ExitFullscreen &&
      fullscreenState == FullscreenState.FullscreenShowBar
    ) {
      binding.contentLayout.setPadding(0, topBarHeight, 0, bottomBarHeight)
      fullscreenState = state
      return
    }
    animator.addUpdateListener { animation ->
      val fraction = animation.animatedValue as Float
      // For example, when entering with topBarHeight 120, fraction 0.5 moves the top bar to -60;
      // exiting runs the same path in reverse, from -120 back to 0.
      val offset = if (state.exitsFullscreen()) 1f - fraction else fraction
      binding.topComposeView.translationY = -topBarHeight * offset
      binding.bottomComposeView.translationY = bottomBarHeight * offset
      // Both the state and the back callback change only on the final frame, so a click during the
      // animation still sees the old state.
      if (fraction >= 1f) {
        fullscreenState = state
        backPressCallback.isEnabled = !state.exitsFullscreen()
      }
    }
    animator.duration = if (state.hasShortAnimation()) 200L else 300L
    if (state.exitsFullscreen()) {
      // When leaving fullscreen, the window flag and the status bar are restored before the bars
      // start sliding back.
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
      WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.statusBars())
    }
    animator.start()
  }

  inner class ImageViewHolder(val binding: WorkImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured at creation so that a holder reused after showing the VIP prompt can get its
     * original text color back.
     */
    val defaultTextColors = binding.textView.textColors
    init {
      // The loading animation shown while the page downloads.
      binding.composeView.setContent { LanrotiaContent(this@WorkActivity).invoke(currentComposer, 0) }
    }

    fun showImage(image: LanrotiaLoadState) {
      val imageFile = LazyFactory.imageFile(image.image, getStorageDir())
      with(binding) {
        imageView.maxScale = 4f
        // The file decision runs on Dispatchers.IO, and only the setImage call is moved back to
        // the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
          // The page of the single the viewer was opened for gets the single's box drawn on it; with
          // the adaptive image size on, every page is fitted by the loader.
          if (single?.imageId == image.image.id || AnalyzeState.imageScaleState.value) { loadWorkImage(image.image, imageFile, image, this@ImageViewHolder); return@launch }
          val source = ImageSource.uri(imageFile.absolutePath)
          runOnUiThread { imageView.setImage(source) }
        }
        // Hides the progress layout and shows the image view even before the asynchronous load has
        // finished.
        setVisibleOrGone(linearLayout, false)
        setVisibleOrGone(imageView, true)
        imageView.setDebug(false)
        imageView.setOnClickListener {
          // postValue delivers the toggled state to the observer set up in onCreate, which calls
          // updateFullscreen.
          viewModel.fullscreenState.postValue(
            if (fullscreenState == FullscreenState.ExitFullscreen) {
              FullscreenState.FullscreenShowBar
            } else {
              FullscreenState.ExitFullscreen
            }
          )
        }
      }
    }
  }

  class WorkActivityAdapter(
    private val activity: WorkActivity,
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = activity.viewModel.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding = WorkImageBinding.inflate(activity.layoutInflater, parent, false)
      return activity.ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // The cast holds because onCreateViewHolder creates only ImageViewHolder instances.
      holder as ImageViewHolder
      val image = activity.viewModel.getItem(position)
      val data = image.image
      // A missing azureConfig counts as false.
      val lanrotiaVip = AppSettings.azureConfig?.showAllVipLanrotiaImages ?: false
      with(holder.binding) {
        // Without VIP only the pages up to the first one with singles (or the first page) are free
        if (
          !lanrotiaVip &&
            !UserSession.isVip &&
            activity.work.vip &&
            (activity.work.hasSingle() &&
              data.index > activity.images.reversed().first { it.singleCount > 0 }.index ||
              !activity.work.hasSingle() && data.index >= 1)
        ) {
          // Example of a locked page: with ascending image indices 0..4 where the lowest index
          // that has singles is 2, the pages with index 3 and 4 are locked. A work without singles
          // leaves only index 0 open.
          textView.text = MiscUtils.lookupValue("点击开通VIP查看当前图片", "點擊開通VIP查看當前圖片")
          textView.setTextColor(ContextCompat.getColor(activity, R.color.colorVip))
          textView.setOnClickListener {
            activity.startActivity(Intent(activity, VipActivity::class.java))
          }
          setVisibleOrGone(composeView, false)
          setVisibleOrGone(imageView, false)
        } else {
          // Holders are reused, so the click, the color and the visibility a previous VIP prompt
          // may have set are undone here.
          textView.setClickable(false)
          textView.setTextColor(holder.defaultTextColors)
          setVisibleOrGone(composeView, true)
          activity.viewModel.downloader.request(image, false)
          textView.text = image.progressText
          // Both callbacks check bindingAdapterPosition, so a late download event for a page this
          // holder no longer shows is ignored.
          image.contentTwo = { linearLayout.post { if (holder.bindingAdapterPosition == position) setVisibleOrGone(linearLayout, true) } }
          image.contentOne = { activity.runOnUiThread { if (holder.bindingAdapterPosition == position) holder.showImage(image) } }
          val imageFile = LazyFactory.imageFile(data, activity.getStorageDir())
          // A page that is already downloaded is shown at once, without waiting for contentOne.
          if (imageFile.exists()) {
            holder.showImage(image)
          }
        }
      }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
      super.onViewRecycled(holder)
      with(holder as ImageViewHolder) {
        // Puts the holder back in its loading layout and frees the image view's loaded image
        // before the holder is reused.
        setVisibleOrGone(binding.linearLayout, true)
        setVisibleOrGone(binding.imageView, false)
        binding.imageView.recycle()
      }
    }
  }

  inner class WorkActivityOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // This is the value the thumbnail strip's LaunchedEffect is keyed on.
      viewModel.currentIndex.intValue = position
      currentPosition = position
      // Persisted under the same key that onCreate reads, so reopening the work returns to this
      // page.
      AppSettings.putInt2(work.folder + "lastIndex", position)
      val image = viewModel.getItem(position)
      // Holds the image id rather than the pager position, or -1 when the page has no singles.
      viewModel.selectedIndex.intValue = if (image.image.singleCount > 0) image.image.id else -1
      viewModel.downloader.request(image, true)
      updateTitle()
    }
  }

  class WorkActivityCallback(private val activity: WorkActivity) :
    OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      // Back is enabled only while fullscreen is active, and it then leaves fullscreen instead of
      // closing the activity.
      activity.viewModel.fullscreenState.postValue(FullscreenState.ExitFullscreen)
    }
  }

  fun measureBars() {
    topBarHeight = binding.topComposeView.height
    bottomBarHeight = binding.bottomComposeView.height
    // Keeps the pager clear of both bars; updateFullscreen later slides the bars over this
    // padding.
    binding.contentLayout.setPadding(0, topBarHeight, 0, bottomBarHeight)
    binding.contentLayout.requestLayout()
  }

  fun isTraditionalChinese() = AppSettings.getBoolean2("showFanImageText", false)

  companion object {
    /** The pager position the viewer opened at, and the one shown now (read by the Java coroutines). */
    @JvmField var initialPage = 0
    @JvmField var currentPosition = 0
  }

  fun updateTitle() {
    // The text layout is visible only when showText is on and the simplified text is not blank.
    // The title uses the chosen version, and falls back to the simplified text when that version
    // is null or blank. For example, a textCht of "  " shows text.
    val image = viewModel.getItem(viewModel.currentIndex.intValue)
    setVisibleOrGone(binding.textLayout, 
      (viewModel.showText.value as Boolean) && image.image.text?.trim()?.isNotEmpty() == true
    )
    val title = image.image.text?.trim()
    val text = if (isTraditionalChinese()) image.image.textCht else image.image.text
    binding.titleText.text = text?.trim()?.let { it.ifEmpty { title } } ?: title
  }
}
