package com.galterel.shufa.ui.lanrotia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analyze.AnalyzeState
import app.dialog.AutoRotateListener
import app.download.localizeText
import app.lanrotia.dao.AnalyzeMode
import app.theme.AppTheme
import app.ui.lanrotia.RadicalListContent
import app.ui.lanrotia.RowContentLambda
import app.ui.lanrotia.SaveSingleBitmapJob
import app.ui.lanrotia.SingleActivityLambda
import app.ui.lanrotia.SingleActivityLoader
import app.ui.lanrotia.SingleDetailContent
import app.ui.lanrotia.SingleScreenLambda
import app.actions.LanrotiaDataSupplier
import app.util3.AppUtils
import coil.imageLoader
import coil.request.ImageRequest
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.databinding.ActivitySingleBinding
import com.galterel.shufa.databinding.SingleItemBinding
import com.galterel.shufa.ui.lanrotia.model.SingleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The single viewer: a pager of the singles handed over in [pendingSingles], starting at the
 * "selectedIndex" extra, with the header and chips above, the analysis-mode strip below and the
 * handwriting canvas over the pager.
 */
class SingleActivity : ComponentActivity() {

    val viewModel: SingleViewModel by viewModels()

    val binding by lazy { SingleActivityLambda(this, 1)() as ActivitySingleBinding }

    /** The thumbnails of the analysis modes, built off the main thread by SingleActivityLoader. */
    val analyzeThumbnails = lazy(LanrotiaDataSupplier(15)) as Lazy<Map<AnalyzeMode, Bitmap>>

    private val rotateListener by lazy { SingleActivityLambda(this, 3)() as AutoRotateListener }

    /** The cached file of the single's photo while it is shown. */
    val photoPath = mutableStateOf<String?>(null)

    /** Rotation of the pictures: the screen's when single rotation is on. */
    val rotation: Int
        get() = if (AnalyzeState.singleRotateState.value) viewModel.screenOrientation.intValue else 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The shared states are made here, before any composition or the loader reads them.
        AnalyzeState.analyzeKeyState
        viewModel.singles.clear()
        viewModel.singles.addAll(pendingSingles)
        val index = intent.getIntExtra("selectedIndex", 0).coerceAtLeast(0)
        viewModel.currentPage.intValue = index
        viewModel.selectedIndex.intValue = index
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.currentPage.intValue = position
            }
        })
        binding.topComposeView.setContent { SingleScreenLambda(this, 0).invoke(currentComposer, 0) }
        binding.composeView.setContent { SingleScreenLambda(this, 1).invoke(currentComposer, 0) }
        binding.canvasView.setContent { SingleScreenLambda(this, 3).invoke(currentComposer, 0) }
        lifecycleScope.launch(Dispatchers.IO) { SingleActivityLoader(this@SingleActivity).load() }
    }

    override fun onResume() {
        super.onResume()
        rotateListener.enable()
    }

    override fun onStop() {
        super.onStop()
        rotateListener.disable()
    }

    /** The header: title bar, then the chips and the singles strip. */
    @Composable
    fun HeaderBar() {
        AppTheme {
            Column {
                SingleDetailContent(this@SingleActivity).Render()
                RadicalListContent(this@SingleActivity, rotation)()
                PhotoDialog()
            }
        }
    }

    /** The analysis-mode strip under the pager. */
    @Composable
    fun ContentPage() {
        AppTheme {
            LazyRow(
                modifier = Modifier.fillMaxWidth().height(90.dp).background(MaterialTheme.colorScheme.background),
                content = RowContentLambda(this@SingleActivity, rotation, LocalContext.current, AnalyzeState.analyzeKeyState)
            )
        }
    }

    /** The photo of the current single, with a button that saves it. */
    @Composable
    private fun PhotoDialog() {
        val path = photoPath.value ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        Dialog(onDismissRequest = { photoPath.value = null }) {
            Column(Modifier.background(MaterialTheme.colorScheme.background)) {
                Image(bitmap.asImageBitmap(), contentDescription = null)
                Text(
                    localizeText("save_image"),
                    Modifier.fillMaxWidth().clickable {
                        SaveSingleBitmapJob(File(path), viewModel.singles[viewModel.currentPage.intValue], this@SingleActivity).run()
                        photoPath.value = null
                    }
                )
            }
        }
    }

    fun showPhoto(path: String?) {
        photoPath.value = path
    }

    /** Shows the pages again, e.g. in another analysis mode. */
    fun handleSelection() {
        SingleActivityLambda(this, 4)()
    }

    /** Fetches the single's picture and shows it on its page. */
    fun bindSingle(holder: SingleViewHolder, position: Int) {
        val single = pendingSingles[position]
        val url = AppUtils.singleUrl(single)
        lifecycleScope.launch(Dispatchers.IO) {
            imageLoader.execute(ImageRequest.Builder(this@SingleActivity).data(url).build())
            val file = imageLoader.diskCache?.openSnapshot(url)?.use { it.data.toFile() } ?: return@launch
            loadImage(file, single, holder)
        }
    }

    inner class SingleViewHolder(@JvmField val binding: SingleItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** The singles the viewer pages through; set before the activity starts. */
        @JvmField
        var pendingSingles: List<LanrotiaSingle> = emptyList()

        /** The name openSingleActivity hands the list over by. */
        var singleList: List<LanrotiaSingle>
            get() = pendingSingles
            set(value) {
                pendingSingles = value
            }

        val cornerShape = RoundedCornerShape(3.dp)
    }
}
