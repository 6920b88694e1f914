/*
 * Handles the two clicks of the password recovery screen: sending an SMS verification code and
 * checking the code the user typed. One class serves both through a private index, which the
 * chosen public constructor fixes. The shared MutableState is the resend countdown flag for
 * sending and the verified flag for checking. Each click validates input on the calling thread and
 * reports problems through showMessage. It then runs the network call on Dispatchers.IO and
 * switches to Dispatchers.Main for the dialog, toast or flag update.
 */
package app.findback

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.download.localizeText
import app.util3.MiscUtils
import com.galterel.shufa.verify.FindbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Index 0 selects the send path and any other value the verify path; the public constructors pass
 * only 0 or 1.
 */
class ActionClickLambda private constructor(
    private val index: Int,
    private val focusManager: FocusManager,
    private val viewModel: FindbackViewModel,
    private val coroutineScope: CoroutineScope,
    private val verifyState: MutableState<Boolean>
) : Function0<Unit> {

    // 发送验证码
    constructor(
        focusManager: FocusManager,
        inCounterDown: MutableState<Boolean>,
        viewModel: FindbackViewModel,
        lifecycleScope: CoroutineScope
    ) : this(0, focusManager, viewModel, lifecycleScope, inCounterDown)

    // 校验验证码
    constructor(
        focusManager: FocusManager,
        viewModel: FindbackViewModel,
        lifecycleScope: CoroutineScope,
        phoneVerified: MutableState<Boolean>
    ) : this(1, focusManager, viewModel, lifecycleScope, phoneVerified)


    override fun invoke() {
        when (index) {
            0 -> {
                val verifyState = verifyState
                // While the countdown flag is true the click does nothing, so a second code cannot
                // be sent before the countdown ends.
                if (!(verifyState.value)) {
                    focusManager.clearFocus(true)
                    val phone = viewModel.phoneState.value as String

                    // 检查手机号格式
                    if (phone.length < 6) {

                        // A phone shorter than 6 characters, for example 5 digits, stops here with
                        // an error message and no request.
                        showMessage(
                            viewModel,
                            MiscUtils.lookupValue("手机号不少于6位", "手機號不少于6位")
                        )
                    } else {
                        // Any exception from sendCode, network failures included, is caught and
                        // turned into the failure toast on the main thread.
                        coroutineScope.launch(Dispatchers.IO) {
                            try {
                                DashboardItemContent.sendCode(phone)
                                withContext(Dispatchers.Main) {
                                    asSuspend(FindbackShowDialog(viewModel, null))(this)
                                }
                            } catch (e: Exception) {
                                withContext(Dispatchers.Main) {

                                    asSuspend(SmsCodeFailedFindbackToast(e, viewModel, null))(this)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                focusManager.clearFocus(true)
                val code = viewModel.inputCode.value as String
                val phone = viewModel.phoneState.value as String
                // Both checks run before any request, phone length first and then an empty code,
                // so a short phone wins even when the code is blank.
                if (phone.length < 6) {

                    showMessage(
                        viewModel,
                        MiscUtils.lookupValue("手机号小于6位", "手機號小于6位")
                    )
                } else if (code.isEmpty()) {
                    showMessage(
                        viewModel,
                        localizeText("input_verify_code")
                    )
                } else {
                    coroutineScope.launch(Dispatchers.IO) {
                        try {
                            DashboardItemContent.verifyCode(viewModel.phoneState.value as String, code)
                            withContext(Dispatchers.Main) {
                                // Only a verifyCode call that returns without throwing reaches
                                // this line and marks the phone as verified.
                                asSuspend(FlagSetTrue(verifyState, null))(this)
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                asSuspend(VerifyFailedToast(viewModel, null))(this)
                            }
                        }
                    }
                }

            }
        }
    }


}
