package app.ui2

import com.galterel.shufa.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's reaction to the TERMINATE broadcast (the privacy agreement was withdrawn):
 * it closes, as the other screens do.
 */
internal class FindbackScreens(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.finish()
    }
}
