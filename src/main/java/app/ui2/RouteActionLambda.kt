/*
 * Collects one-argument callbacks that capture nothing; the index picks a branch that either acts
 * on the argument, cast to the type that branch expects, or returns a fixed value such as Unit,
 * true or a no-op transition and ignores the argument.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.PopUpToBuilder
import com.galterel.shufa.ui.dashboard.AboutActivity
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.dashboard.FeedbackActivity
import com.galterel.shufa.ui.dashboard.RecommendActivity
import com.galterel.shufa.ui.dashboard.SettingsActivity
import app.ui.compose2.ChineseVersionDetectorHolder as SettingsOrigin
import app.actions.ConfirmDialogState
import app.lanrotia.dao.AppSettings
import analyze.AnalyzeState

/**
 * Merged one-argument lambdas without captured values; [index] selects which one runs.
 */
internal class RouteActionLambda(private val index: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> { // MainActivity navigation popUpTo saveState
                (o as PopUpToBuilder).saveState = true
                Unit
            }
            1 -> Unit
            // Indices 2 to 5 return the None transitions, switching enter and exit animations off
            // wherever these callbacks are used.
            2 -> EnterTransition.None

            3 -> ExitTransition.None
            4 -> EnterTransition.None

            5 -> ExitTransition.None
            6 -> Unit
            7 -> Unit
            8 -> {
                (o as ConfirmDialogState).hide()
                Unit
            }
            9 -> {
                (o as ConfirmDialogState).hide()
                Unit
            }

            10 -> Unit

            11 -> Unit
            // Indices 12, 13 and 22 to 24 return true whatever the argument is.
            12 -> true

            13 -> true

            14 -> Unit

            15 -> {
                //SettingsActivity 保存当前状态
                val rotate = o as Boolean
                // The choice is written to settings first and then pushed into the observable
                // state, so screens reading that state see it at once; index 16 does the same for
                // the single-page key.
                AppSettings.putBoolean2("homeRotate", rotate)
                AnalyzeState.homeRotateState.value = rotate
                Unit
            }

            16 -> {
                //SettingsActivity 保存当前状态
                val rotate = o as Boolean
                AppSettings.putBoolean2("singleRotate", rotate)
                AnalyzeState.singleRotateState.value = rotate
                Unit
            }

            17 -> {
                val context = o as Context
                // Indices 17 to 21 each open one dashboard screen from the context passed in.
                context.startActivity(Intent(context, CollectionActivity::class.java))
                Unit
            }
            18 -> {
                val context = o as Context
                context.startActivity(Intent(context, AboutActivity::class.java))
                Unit
            }
            19 -> {
                val context = o as Context
                context.startActivity(Intent(context, FeedbackActivity::class.java))
                Unit
            }
            20 -> {
                val context = o as Context
                context.startActivity(Intent(context, RecommendActivity::class.java))
                Unit
            }
            21 -> {
                val context = o as Context
                context.startActivity(
                    Intent(context, SettingsActivity::class.java).apply {
                        // The extra is keyed by the holder's simple class name and carries the
                        // Home value as a string, marking where the settings screen was launched
                        // from.
                        putExtra(
                            SettingsOrigin::class.simpleName, SettingsOrigin.Home.toString()
                        )
                    }
                )
                Unit
            }

            22 -> true
            23 -> true

            24 -> true

            25 -> Unit

            26 -> Unit
            27 -> Unit
            // Returns the image painter state it receives, unchanged; the cast only checks its
            // type.
            28 -> o as coil.compose.AsyncImagePainter.State
            else -> Unit

        }
    }
}
