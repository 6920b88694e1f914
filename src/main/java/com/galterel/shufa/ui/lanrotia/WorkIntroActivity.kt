/*
 * Activity that looks up a work by the id in its launching intent and renders its intro through
 * WorkIntroScaffold inside AppTheme. The scaffold receives the activity itself, the back-press
 * dispatcher and a scroll state. showCover draws the work's cover with a border shown only until
 * loading succeeds, and tapping the cover opens WorkActivity for the same work.
 */
package com.galterel.shufa.ui.lanrotia

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import app.ui.lanrotia.WorkIntroScaffold
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.view.BaseComposeActivity
import app.lanrotia.dao.WorkRepository
import app.util3.AppUtils
import coil.size.Size
import app.theme.AppTheme
import app.dialog.requestForSource

class WorkIntroActivity : BaseComposeActivity() {
    /**
     * Set by parseIntent; showCover and openWorkPage need it set first.
     */
    lateinit var work: LanrotiaWork

    /**
     * Bundle.getInt gives 0 when workId is absent; missing extras or no work found for the id make
     * the !! throw.
     */
    override fun parseIntent() {
        // Load lanrotia work.
        work = intent.extras!!.getInt("workId").let {
            WorkRepository.findWorkById(it)!!
        }
    }

    @Composable
    override fun Content() {
        // Show lanrotia work intro.
        AppTheme(
            content = {
                WorkIntroScaffold(this, androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher, rememberScrollState())
            })
    }

    @Composable
    fun showCover() {
        // Show the cover image of lanrotia album.
        val coverUrl = AppUtils.coverUrl(work)
        val requestBuilder = requestForSource(coverUrl)
        requestBuilder.crossfade(true)
        // Size.ORIGINAL loads the cover at full resolution instead of the view's measured size.
        requestBuilder.size(Size.ORIGINAL)
        val painter = rememberAsyncImagePainter(requestBuilder.build())
        val borderColor = MaterialTheme.colorScheme.surfaceContainer
        // No border once the cover has been loaded.
        val loadSuccess = painter.state is AsyncImagePainter.State.Success
        val borderWidth = (if (loadSuccess) 0 else 1).dp
        val style = MaterialTheme.shapes.small
        // Modifier order matters: outer padding, then the border, a 3dp gap inside it, height
        // capped at 100dp, and clipping before clickable so the image and touch ripple follow the
        // shape.
        Image(painter = painter,
            modifier = Modifier
                .padding(10.dp)
                .border(borderWidth, borderColor, style)
                .padding(3.dp)
                .wrapContentWidth()
                .heightIn(max = 100.dp)
                .clip(style)
                .clickable { openWorkPage() },
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
    }

    fun openWorkPage() {
        // Open lanrotia work.
        val intent = Intent(this, WorkActivity::class.java)
        // Uses the same workId key that parseIntent reads.
        intent.putExtra("workId", work.id)
        startActivity(intent)
    }
}
