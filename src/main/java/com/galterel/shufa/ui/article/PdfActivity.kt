/*
 * Shows a swipeable viewer for the pages of an Article that arrives in the intent as JSON.
 * onCreate parses the article, builds a fixed LanrotiaWork kept in the companion, derives one
 * image name per page and hands the list to WorkViewModel, whose downloader fetches originals. A
 * ViewPager2 with an inline adapter binds pages to ImageViewHolder, which shows each file once it
 * is on disk. Fullscreen mode flows through viewModel.fullscreenState: image taps and the back
 * callback post to it, and animateScreenMode applies transitions. onStop saves the current page
 * per folder, and onCreate restores it.
 */
package com.galterel.shufa.ui.article

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.databinding.ActivityPdfBinding
import com.galterel.shufa.databinding.WorkImageBinding
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.util.Article
import com.galterel.shufa.view.BaseActivity
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.AuthenticityLevel
import app.lanrotia.dao.Dynasty
import app.lanrotia.dao.ShuType
import app.lanrotia.dao.StorageDir
import app.lanrotia.dao.WorkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.compose.LayoutPreDrawListener
import app.ui.compose.StatusAnimationListener
import app.dialog.LanrotiaLoadState
import app.ui.lanrotia.FullscreenState
import app.theme.AppTheme
import app.download.LazyFactory
import app.download.setVisibleOrGone
import app.lanrotia.dao.FilterKey
import app.ui.compose.MenuContent
import app.ui.compose.PdfTitleBar
import app.ui2.MainContentLambda
import app.ui2.UiDispatchLambda
import app.util.JsonCodec
import androidx.compose.foundation.clickable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Locale

class PdfActivity : BaseActivity() {
    /**
     * Inflated lazily, on first use by setContentView in onCreate.
     */
    val binding by lazy { ActivityPdfBinding.inflate(layoutInflater) }
    val viewModel by viewModels<WorkViewModel>()
    /**
     * Assigned in onCreate before the pager is set up; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var article: Article
    lateinit var images: List<LanrotiaImage>
    /**
     * Restored as the content's top padding when leaving FullscreenShowBar without animation;
     * starts at 0.
     */
    var paddingTop = 0
    /**
     * Mode last recorded here; the image tap handler reads it to pick the toggle target, so the
     * first tap goes to FullscreenShowBar.
     */
    var screenMode = FullscreenState.ExitFullscreen

    @Composable
    fun PdfScreen() {
        AppTheme {
            PdfTitleBar(this)()
        }
    }

    @Composable
    fun composeMenuButton() {
        // remember keeps the open flag across recompositions; observeAsState recomposes the menu
        // whenever the fullscreen LiveData changes.
        val expanded = remember { mutableStateOf(false) }
        val screenState = viewModel.fullscreenState.observeAsState()
        val tint = MaterialTheme.colorScheme.tertiary
        Row(Modifier.width(30.dp).wrapContentHeight()) {
            // The tap has no indication, so it shows no ripple; it only opens the menu.
            Image(
                painterResource(2131166016),
                null,
                Modifier.width(30.dp).padding(horizontal = 4.5.dp).height(38.dp)
                    .clickable(interactionSource = null, indication = null) { expanded.value = true },
                colorFilter = ColorFilter.tint(tint)
            )
            // Dismissing sets the flag back to false; MenuContent also receives the flag, so its
            // items can close the menu.
            DropdownMenu(
                expanded.value,
                { expanded.value = false },
                Modifier.clip(MaterialTheme.shapes.small).background(MaterialTheme.colorScheme.surface)
            ) {
                // Open in the browser, then the fullscreen toggle.
                MenuContent(this@PdfActivity, expanded, screenState, 0)(this)
            }
        }
    }

    fun animateScreenMode(targetState: FullscreenState) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        Log.d("PdfActivity", "$targetState")
        // Leaving FullscreenShowBar skips animation: the padding is restored and screenMode is
        // updated at once. Every other target runs the animator, and that branch does not change
        // screenMode.
        if (targetState == FullscreenState.ExitFullscreen && this.screenMode == FullscreenState.FullscreenShowBar) {
            binding.content.setPadding(0, paddingTop, 0, 0)
            this.screenMode = targetState
        } else {
            animator.addUpdateListener(StatusAnimationListener(this, targetState, 0))
            // Targets with a short animation run for 200 ms; all others run for 300 ms.
            animator.duration = if (targetState.hasShortAnimation()) 200L else 300L
            // The fullscreen flag is cleared and the status bar shown before the animator starts,
            // so the bar is visible while it plays.
            if (targetState.exitsFullscreen()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.statusBars())
            }
            animator.start()
        }
    }

    /**
     * Created disabled (the false argument), so registering it does not catch back presses until
     * it is enabled.
     */
    val callback by lazy {
        PdfBackCallback(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras are read with !!, so starting the activity without extras throws; the key is
        // Article's qualified class name.
        article = JsonCodec.parseObject(Article::class.java, intent.extras!!.getString(Article::class.qualifiedName)) as Article
        // Only the folder, URL suffix and image count come from the article; everything else is
        // fixed. The result goes into the companion, so it outlives this instance.
        currentWork = LanrotiaWork(
            0, "\u4f2f\u5145\u5e16", "", "", "\u989c\u771f\u537f", Dynasty.Song, "",
            "\u7ecd\u5723\u56db\u5e74", "", article.pdfFolder, "",
            "https://storage.example/data/web/pdf/${article.pdfFolder}",
            FilterKey.Xing, "", WorkType.Tie, false, article.pdfImgCount, 52,
            "\u5341\u4e00\u6708\u5eff\u4e94\u65e5\u3002\u82be\u987f\u9996\u542f\u3002\u8fb1\u6559\u3002\u5929\u4e0b\u7b2c\u4e00\u8005\u3002\u6050\u5931\u4e86\u773c\u76ee\u3002\u4f46\u6035\u4ee5\u76f8\u77e5\u3002\u96be\u5374\u5c14\u3002\u533a\u533a\u601d\u4ef0\u4e0d\u5c3d\u8a00\u3002\u540c\u5b98\u884c\u3002\u5949\u6570\u5b57\u3002\u8349\u8349\u3002\u82be\u987f\u9996\u4f2f\u5145\u53f0\u5750\u3002",
            "\u989c\u771f\u537f\u300a\u4f2f\u5145\u5e16\u300b\uff0c\u884c\u8349\u4e66\u3002\u7eb8\u672c\u3002\u4fe1\u672d\u4e00\u5219\u3002\u7ea6\u4e66\u4e8e\u5317\u5b8b\u54f2\u5b97\u7ecd\u5723\u56db\u5e74(1097)\u5341\u4e00\u6708\u4e8c\u5341\u4e94\u65e5\u3002\u7eb527.8\u5398\u7c73\uff0c\u6a2a39.8\u5398\u7c73\u3002",
            AuthenticityLevel.GenerallyRecognized, false, "",
            "\u5341\u4e00\u6708\u5eff\u4e94\u65e5\u3002\u82be\u9813\u9996\u555f\u3002\u8fb1\u6559\u5929\u4e0b\u7b2c\u4e00\u8005\u3002\u6050\u5931\u4e86\u773c\u76ee\u3002\u4f46\u6035\u4ee5\u76f8\u77e5\u96e3\u5374\u5c14\u3002\u5340\u5340\u601d\u4ef0\u4e0d\u76e1\u8a00\u3002\u540c\u5b98\u884c\u5949\u6578\u5b57\u3002\u8349\u8349\u3002\u82be\u9813\u9996\u3002\u4f2f\u5145\u53f0\u5750\u3002",
            "",
            "\u989c\u771f\u537f\u300a\u4f2f\u5145\u5e16\u300b\uff0c\u884c\u8349\u66f8\u3002\u7d19\u672c\u3002\u4fe1\u672d\u4e00\u5247\u3002\u7d04\u66f8\u4e8e\u5317\u5b8b\u54f2\u5b97\u7d39\u8056\u56db\u5e74(1097)\u5341\u4e00\u6708\u4e8c\u5341\u4e94\u65e5\u3002\u7e3127.8\u91d0\u7c73\uff0c\u6a6b39.8\u91d0\u7c73\u3002",
            "\u7d39\u8056\u56db\u5e74", "", 1097, ShuType.Short
        )
        // Names are the folder plus a two-digit index, e.g. folder "abc" and count 3 give
        // abc_00.jpg, abc_01.jpg and abc_02.jpg; a count of 0 gives an empty list.
        images = article.pdfImgCount.let {
            (0 until it).map { i ->
                "%s_%02d.jpg".format(
                    Locale.getDefault(), article.pdfFolder, i
                ).let {
                    // The generated name is passed as both the second and third argument, and the
                    // index is passed twice.
                    LanrotiaImage(i, it, it, null, i, article.pdfFolder, 0, 0)
                }
            }
        }
        // Set before the adapter is attached, because getItemCount and getItem read the view
        // model's items.
        viewModel.setImages(images)
        viewModel.downloader.apply {
            // imageFile later looks files up with this same type, so downloads and lookups must
            // agree on it.
            imageType = StorageDir.Original
        }
        window.decorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        onBackPressedDispatcher.addCallback(this, callback)
        binding.composeView.setContent {
            MainContentLambda(this, 3)()
        }
        binding.root.viewTreeObserver.addOnPreDrawListener(
            LayoutPreDrawListener(
                this, 0
            )
        )
        // Each state change is passed to UiDispatchLambda on the main thread.
        viewModel.fullscreenState.observe(this) { state: FullscreenState -> UiDispatchLambda(this, 1)(state) }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The counter is one-based, e.g. position 2 of 10 images reads "3/10". selectedIndex
            // becomes the image id only when singleCount is positive, otherwise -1. The request
            // passes true, whereas binding passes false.
            override fun onPageSelected(position: Int) {
                viewModel.currentIndex.intValue = position
                binding.dialogTitle.text = StringBuilder().append(position + 1).append('/')
                    .append(images.size).toString()
                val loadState = viewModel.getItem(position)
                viewModel.selectedIndex.intValue =
                    if (loadState.image.singleCount > 0) loadState.image.id else -1
                viewModel.downloader.request(loadState, true)
            }
        })
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return viewModel.items.size
            }

            // The content callbacks check bindingAdapterPosition, so a download finishing after
            // the holder was rebound to another page does not draw the wrong image. If the file
            // already exists, it is shown without waiting.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = viewModel.getItem(position)
                (holder as ImageViewHolder).binding.root.isClickable = false
                viewModel.downloader.request(image, false)
                image.onLoadComplete = { _, _ ->
                    setVisibleOrGone(holder.binding.linearLayout, true)
                }
                image.contentOne = { _ ->
                    if (holder.bindingAdapterPosition == position) holder.showImage(image)
                }
                image.contentTwo = { _ ->
                    setVisibleOrGone(holder.binding.linearLayout, false)
                }
                image.also {
                    if (LazyFactory.imageFile(
                            it.image, viewModel.downloader.imageType
                        ).exists()
                    ) holder.showImage(it)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return ImageViewHolder(
                    WorkImageBinding.inflate(
                        layoutInflater, parent, false
                    )
                )
            }

            // Resets the holder to its fresh state: layout visible, image hidden and recycled, so
            // the next bind starts clean.
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                super.onViewRecycled(holder)
                val rawDataHolder: WorkImageBinding = (holder as ImageViewHolder).binding
                setVisibleOrGone(rawDataHolder.linearLayout, true)
                rawDataHolder.imageView.run {
                    setVisibleOrGone(this, false)
                    recycle()
                }
            }
        }
        // The saved index is stored under the folder plus "lastIndex", e.g. "abclastIndex"; with
        // none saved, it opens on the last page (imageCount - 1) without smooth scrolling.
        binding.viewPager.setCurrentItem(
            currentWork!!.run {
                AppSettings.getInt2("${folder}lastIndex", imageCount - 1)
            }, false
        )
    }

    /**
     * Inner class, so it can reach viewModel, lifecycleScope and screenMode.
     */
    inner class ImageViewHolder(val binding: WorkImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The compose content is set once per holder, at creation, not on every bind.
            binding.composeView.setContent {
                ArticleContent(this@PdfActivity).invoke(currentComposer, 0)
            }
        }

        /**
         * Finds the file the same way onBindViewHolder's existence check does. Visibility changes
         * right away, while the image source is set later on the main thread.
         */
        fun showImage(image: LanrotiaLoadState) {
            val dir =
                LazyFactory.imageFile(
                    image.image, viewModel.downloader.imageType
                )
            binding.run {
                imageView.setDebug(false)
                // Runs in the activity's lifecycleScope, so the load is cancelled when the
                // activity is destroyed.
                lifecycleScope.launch(
                    Dispatchers.Default
                ) {
                    // Build the image source off the main thread, then hand it to the view
                    val source = ImageSource.uri(dir.absolutePath)
                    withContext(Dispatchers.Main) {
                        imageView.setImage(source)
                    }
                }
                setVisibleOrGone(linearLayout, false)
                setVisibleOrGone(imageView, true)
                imageView.setOnClickListener {
                    // From ExitFullscreen a tap goes to FullscreenShowBar; from any other recorded
                    // mode it goes to ExitFullscreen.
                    viewModel.fullscreenState.postValue(
                        if (screenMode == FullscreenState.ExitFullscreen) FullscreenState.FullscreenShowBar
                        else FullscreenState.ExitFullscreen
                    )
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Saved on every stop, so backgrounding the app also keeps the current page.
        currentWork?.let {
            AppSettings.putInt2("${it.folder}lastIndex", viewModel.currentIndex.intValue)
        }
        // Resources are released only when the activity is finishing, not when it merely stops.
        if (isFinishing) {
            viewModel.releaseResources()
        }
    }

    companion object {
        /**
         * Nullable and shared by every instance; onCreate sets it before the pager reads it with
         * !!.
         */
        var currentWork: LanrotiaWork? = null
    }
}
