/*
 * Shows the privacy consent dialog until the user agrees, and afterwards shows the splash progress
 * view driven by the view model's LiveData. Any kind other than 0 wraps a kind-0 instance in the
 * app theme, so the body always renders inside that theme.
 */
package app.ui2

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.theme.ThemedContent as AppThemeContent
import com.galterel.shufa.SplashActivity
import app.dialog.showAlertDialog
import app.lanrotia.dao.AppSettings

/** Kind 0 draws the splash body; any other kind wraps it in the app scaffold. */
class SplashComposable(@JvmField val activity: SplashActivity, @JvmField val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                showAlertDialog(activity.viewModel.dialogState)
                // remember seeds this from the saved flag once per composition; DispatchLambda
                // kind 0 later sets it to true.
                val ac: MutableState<Boolean> = remember { mutableStateOf(AppSettings.agreePrivacyTerms) }
                val initViewModel = activity.viewModel
                // The progress shows 0.1 until the LiveData emits its first value.
                val prog = initViewModel.loadingProgress.observeAsState(0.1f)
                val msg = initViewModel.loadingMessage.observeAsState()

                if (!ac.value) PrivacyAgreementDialog(SplashActionFunction(activity, 1), DispatchLambda(0, activity, ac))
                else Surface { SplashContent(prog, msg) }
            }

            // The status bar takes the consent colour (ThemedContent 3), the navigation bar the surface.
            else -> AppThemeContent(
                leadingContent = { ThemedContent.themedSurfaceContent.invoke(currentComposer, 0) as Color? },
                trailingContent = { ThemedContent.defaultSurfaceContent.invoke(currentComposer, 0) as Color }
            ) {
                // A new kind-0 instance is built for the same activity, so the body renders inside
                // the theme.
                SplashComposable(activity, 0)()
            }
        }
    }
}
