/*
 * Builds the recovery screen: a scaffold with a top action bar, the phone and code form, and a
 * progress overlay bound to the sending flag. Content takes its state holders from the view model
 * and wires both message channels to alert dialogs. It also restarts the resend countdown whenever
 * the sending flag changes. showMessage is how the click handlers report input errors, which then
 * appear through the same errorChannel dialog.
 */
@file:JvmName("FindbackScreens")

package app.findback

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.dialog.showAlertDialog
import app.theme.AppTheme
import app.ui.compose2.ActionButtonsLambda
import com.galterel.shufa.verify.FindbackViewModel

@Composable
fun Content(viewModel: FindbackViewModel) {

    val textColor = AppTheme.getSelectionColor(MaterialTheme.colorScheme)
    val focusManager = LocalFocusManager.current
    // 状态变量
    val sendingState = remember { viewModel.isSending }
    val countdown = remember { viewModel.countdownSeconds }
    val verifyState = remember { viewModel.isVerified }
    // Compose上下文
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // 返回处理
    val currentComposed = LocalOnBackPressedDispatcherOwner.current
    val onBackPressedDispatcher = currentComposed?.onBackPressedDispatcher

    // 添加滚动状态和焦点管理
    val scrollState = rememberScrollState()

    // 对话框状态
    showAlertDialog(viewModel.errorChannel)
    showAlertDialog(viewModel.eventChannel)
    // Each code sent starts the 60 s resend countdown.
    LaunchedEffect(sendingState.value) {
        // The effect is keyed on the flag's value, so each change cancels the running countdown
        // and starts resendCountdown again.
        resendCountdown(sendingState, countdown)
    }


   Scaffold (
        topBar = { ActionButtonsLambda(onBackPressedDispatcher, 7).invoke(currentComposer, 0) }){ paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {

            Column(modifier = Modifier.fillMaxSize().padding(0.dp)) {
                Spacer(Modifier.height(0.dp))

                // The 7f weight in the outer Column gives this box all the height left after the
                // zero-height spacer.
                Box(modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .fillMaxWidth()
                    .weight(7f)) {
                    // FindbackContent needs a non-null back dispatcher, so this screen throws if
                    // no OnBackPressedDispatcherOwner is in the composition.
                    Column(modifier = Modifier
                        .fillMaxSize()  ){
                        // 显示手机号输入与发送验证码按钮
                        FindbackContent(scrollState, textColor, viewModel, verifyState, sendingState, countdown, focusManager, coroutineScope, onBackPressedDispatcher!!)(PaddingValues())

                    }
                }
            }

            // Drawn after the Column inside the Box, so the progress indicator sits on top of the
            // form.
            app.ui.compose2.CircularProgress(loginState = sendingState)
        }
    }

}

/**
 * 显示消息
 * @param viewModel ViewModel
 * @param message 消息内容
 */
fun showMessage(viewModel: FindbackViewModel, message: String) {
    // Messages go to errorChannel, which Content already shows as an alert dialog.
    viewModel.errorChannel.show(message)
}
