/*
 * Gathers stateless helpers used across the app: a Compose screen that wires a conversion view
 * model into a Scaffold with its dialogs, checks on system properties, external storage and font
 * scale, a regex bridge, and builders for image and single URLs. The URL helpers feed one another:
 * coverUrl picks an image and passes it to imageUrl. imageUrl joins the work's urlPrefix with the
 * path that imagePath derives for the chosen StorageDir, then hands the result to
 * ServerConfig.url. singleThumbnailPath likewise rewrites the output of singleUrl.
 */
package app.util3

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.lanrotia.dao.StorageDir
import app.lanrotia.dao.WorkRepository
import app.download.ServerConfig
import app.lanrotia.dao.workOfImage
import app.lanrotia.dao.workOfSingle
import app.dialog.showAlertDialog
import androidx.compose.runtime.currentComposer
import app.dialog.DataDialog
import app.garranex.compose.ConvertFabContent
import app.garranex.compose.ConvertScreenContent
import app.ui.compose2.ActionButtonsLambda
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.tool.JfConvertViewModel
import java.util.regex.Matcher
import kotlin.math.min

object AppUtils {
    @JvmStatic
    @Composable
    fun JfConvertScreen(viewModel: JfConvertViewModel) {
        // Null when no back-press dispatcher owner is present in the composition; the top bar
        // receives the value as is.
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val snackbarHostState = viewModel.snackbarHostState
        // The dialog hosts draw their content from state held by the view model, not by this
        // composable.
        DataDialog(snackbarHostState)
        showAlertDialog(viewModel.dialogState)
        val context = LocalContext.current
        Scaffold(
            content = { ConvertScreenContent(viewModel)(it) },
            topBar = { ActionButtonsLambda(onBackPressedDispatcher, 6).invoke(currentComposer, 0) },
            floatingActionButton = { ConvertFabContent(viewModel, context).invoke(currentComposer, 0) },
        )
    }

    @JvmStatic
    fun getSystemProperty(property: String): String? {
        // Starts as an empty string, so any failure in the reflective lookup below, which is
        // caught and ignored, yields "" rather than an exception.
        var systemProperty: String? = ""
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection;
            // get(key, default) is called with "" as the default for a missing key.
            val cls = Class.forName("android.os.SystemProperties")
            systemProperty = cls.getMethod("get", String::class.java, String::class.java)
                .invoke(cls, property, "") as String?
        } catch (e: Exception) {
        }
        return systemProperty
    }


    @JvmStatic
    fun isExternalStorageReady(): Boolean {
        val state = Environment.getExternalStorageState()
        if (state == null || state.isEmpty()) {
            return false
        }
        // Only the read-write and read-only mounted states count as ready; any other state, such
        // as removed or unmounted, gives false.
        if (state != "mounted" && state != "mounted_ro") {
            return false
        }
        return Environment.getExternalStorageDirectory() != null
    }

    @JvmStatic
    fun findMatch(matcher: Matcher, startIndex: Int, input: String): MatchResult? {
        // The Matcher only decides whether a match exists from startIndex. The returned result
        // comes from a fresh Kotlin Regex built from the same pattern and run on input, so the two
        // agree only when input is the text the matcher was created on.
        return if (!matcher.find(startIndex)) null else matcher.pattern().toRegex().find(input, startIndex)
    }

    @JvmStatic
    fun applyFontScaleLimit(activity: ComponentActivity, context: Context?) {
        val resources = context?.resources
        val configuration = resources?.configuration

        val newConfiguration = Configuration(configuration)
        // Caps the font scale at 1.15: a user setting of 1.3 becomes 1.15, while 1.0 is left
        // alone. applyOverrideConfiguration must run before the activity's resources are first
        // used.
        newConfiguration.fontScale = min(1.15f, newConfiguration.fontScale)
        activity.applyOverrideConfiguration(newConfiguration)
    }

    @JvmStatic
    fun coverUrl(work: LanrotiaWork): String {
        // A stored cover URL takes priority; otherwise the cover is derived from the work's images
        // in the repository's sorted order.
        if (work.coverUrl.isNotEmpty()) return work.coverUrl
        val images = WorkRepository.getSortedImagesByWorkId(work.id)
        // For a work with singles, the first image with at least one single is used. If all its
        // images have singleCount 0, the result is "" even though images exist.
        val cover = if (work.hasSingle())
            images.firstOrNull { it.singleCount > 0 }
        else
            images.firstOrNull()
        // The cover is always served as the compressed JPG thumbnail; with no suitable image the
        // result is an empty string.
        return cover?.let { imageUrl(it, StorageDir.JpgCompressedThumbnail) } ?: ""
    }

    @JvmStatic
    fun imageUrl(image: LanrotiaImage, thumbnail: StorageDir): String {
        val seriesInfo = image.workOfImage()
        val imagePath = imagePath(image, thumbnail)
        return ServerConfig.url("${seriesInfo.urlPrefix}/$imagePath")
    }

    @JvmStatic
    fun imagePath(image: LanrotiaImage, thumbnail: StorageDir): String {
        // For path "a/b.png" with fileName "b.png", the originals give "a/b.png" and PngThumbnail
        // gives "a/.thumbnail/b.png". The compressed variants give "a/.compress/b.png", and
        // JpgCompressedThumbnail gives "a/b.jpg".
        return when (thumbnail) {
            StorageDir.Original, StorageDir.PngOriginal ->
                image.path

            StorageDir.PngThumbnail ->
                image.path.replace(image.fileName, ".thumbnail/${image.fileName}")

            StorageDir.JpgCompressed, StorageDir.JpgCompressedMedium ->
                image.path.replace(image.fileName, ".compress/${image.fileName}")

            StorageDir.JpgCompressedThumbnail ->
                image.path.replace(
                    image.fileName,
                    image.fileName.replace(".png", ".jpg")
                )

            // Applies both rewrites in turn: "a/b.png" becomes "a/.thumbnail/b.png" and then
            // "a/.thumbnail/b.jpg".
            StorageDir.JpgTraditionalThumbnail ->
                image.path.replace(image.fileName, ".thumbnail/${image.fileName}")
                    .replace(image.fileName, image.fileName.replace(".png", ".jpg"))
        }
    }

    @JvmStatic
    fun singleUrl(single: LanrotiaSingle): String {
        val seriesInfo = single.workOfSingle()
        return ServerConfig.url("${seriesInfo.urlPrefix}/${single.path}")
    }

    @JvmStatic
    fun singleThumbnailPath(single: LanrotiaSingle): String {
        // Inserts a .thumbnail folder after the work's image folder in the full URL: with folder
        // "x", ".../images/x/s.png" becomes ".../images/x/.thumbnail/s.png". A URL without
        // "images/x" comes back unchanged.
        val folder = "images/${single.workOfSingle().folder}"
        return singleUrl(single).replace(folder, "$folder/.thumbnail")
    }
}
