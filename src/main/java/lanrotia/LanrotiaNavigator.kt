package lanrotia

import android.content.Context
import android.content.Intent
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.WorkActivity

/** Opens a work's page viewer (WorkActivity): at its last-read page, or at a given image. */
object LanrotiaNavigator {
    fun openWork(context: Context, work: LanrotiaWork) = app.ui.home.openWork(context, work)

    /** WorkActivity turns "workIndex" into the pager position of the image with that index. */
    fun openImage(context: Context, image: LanrotiaImage) {
        context.startActivity(Intent(context, WorkActivity::class.java).putExtra("workId", image.workId).putExtra("workIndex", image.index))
    }
}
