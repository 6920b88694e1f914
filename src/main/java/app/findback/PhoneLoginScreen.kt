/*
 * Builds a login screen that switches between a phone-and-code mode and a username-and-password
 * mode through a two-tab row, then hands the chosen mode to PhoneViewModel.login. Field text, the
 * code-sending flag, the countdown and both checkbox flags live in view-model state objects;
 * VerifyEditBox writes keystrokes straight into them, and LaunchedEffect blocks keyed on those
 * values persist or sync them after each change. Dialog messages travel through the view model's
 * eventChannel and errorChannel, which Content renders and which the small top-level helpers fill
 * or hide from outside. A successful login leaves the screen through the back-press dispatcher,
 * and Java callers reach these top-level functions through the class name PhoneScreens.
 */
@file:JvmName("PhoneScreens")

package app.findback

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.verify.PhoneViewModel
import app.actions.ConfirmDialogState
import app.lanrotia.dao.LoginPrefs
import app.lanrotia.dao.LoginSource
import app.lanrotia.dao.UserSession
import app.download.ComposeUtils.htmlToAnnotatedString
import app.download.ComposeUtils.stateColorClickable
import app.download.localizeText
import app.download.openPrivacyPolicy
import app.download.ComposeUtils.screenWidthDp
import app.dialog.showAlertDialog
import app.dialog.titleBar
import app.theme.AppTheme
import app.theme.ThemeColors
import app.util3.MiscUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lays out a title bar, a scrolling body with the tab row, the fields of the selected mode, the
 * login button and the checkboxes, and a footer note below the scroll area; it must be called
 * where a back-press dispatcher owner is provided.
 */
@Composable
fun Content(viewModel: PhoneViewModel) {
    val labelColor = AppTheme.getSelectionColor(MaterialTheme.colorScheme)
    val focusManager = LocalFocusManager.current
    // Remembering the view model's own state object keeps one instance across recompositions, so
    // the checkbox writes land in the view model and restart the effect keyed on this value.
    val privacyAccepted = remember { viewModel.verifyPrivacyState }
    val codeAccepted = remember { viewModel.verifyCodeFreeState }
    // The start mode comes from UserSession.getLoginSource(): Password stays Password and every
    // other source maps to Phone.
    val selectedTab = remember {
        mutableStateOf(
            when (UserSession.getLoginSource()) {
                LoginSource.Password -> LoginSource.Password
                else -> LoginSource.Phone
            }
        )
    }
    val tabs = listOf(LoginSource.Phone, LoginSource.Password)
    // Contains a font tag, so it is passed through htmlToAnnotatedString below before display.
    val privacyText = MiscUtils.lookupValue(
        "\u540c\u610f<font color='#3478F6'>\u300a\u7528\u6237\u9690\u79c1\u534f\u8bae\u300b</font>",
        "\u540c\u610f<font color='#3478F6'>\u300a\u7528\u6236\u96b1\u79c1\u5354\u8b70\u300b</font>"
    )
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The !! throws a NullPointerException when no dispatcher owner is in the composition; the
    // dispatcher is used both by the title bar's back action and after a successful login.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher

    // Restarts on every change of the phone text, so each accepted keystroke stores the current
    // number in LoginPrefs.
    LaunchedEffect(viewModel.phoneState.value) {
        LoginPrefs.lastPhoneNumber = viewModel.phoneState.value
    }
    // Copies the flag into UserSession first, then runs SaveBooleanPreference through asSuspend
    // with this effect's coroutine scope as receiver; a new value restarts the effect, which
    // cancels the previous run.
    LaunchedEffect(privacyAccepted.value) {
        UserSession.agreePrivacy = privacyAccepted.value
        asSuspend(SaveBooleanPreference(privacyAccepted, null))(this)
    }
    // Keyed on nameState, which the password tab edits as its password field.
    LaunchedEffect(viewModel.nameState.value) {
        phoneFieldSync(viewModel)
    }
    // Keyed on regionState, which the password tab edits as its username field.
    LaunchedEffect(viewModel.regionState.value) {
        passwordFieldSync(viewModel)
    }
    // Runs PhoneRememberToggle with the view model and the flag each time the second checkbox
    // changes.
    LaunchedEffect(codeAccepted.value) {
        asSuspend(PhoneRememberToggle(viewModel, codeAccepted, null))(this)
    }

    val isSending = remember { viewModel.isSending }
    val countdownText = remember { viewModel.countdownSeconds }
    // Despite the name, this is the font size of every field label below; the code button itself
    // uses 14.sp.
    val countdownFontSize = 16.sp

    // Counts the resend delay down once per second while a code is pending
    LaunchedEffect(isSending.value) {
        // Each send starts again at 60 seconds; the cleared flag re-enables the code button.
        resendCountdown(isSending, countdownText)
    }

    // Both channels are rendered on every composition, so a message sent through either one
    // appears without further wiring here.
    showAlertDialog(viewModel.eventChannel)
    showAlertDialog(viewModel.errorChannel)

    val scrollState = rememberScrollState()
    // Shared by every input row so that the rows share width and spacing.
    val inputBoxModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(vertical = 5.dp)

    Column(Modifier.fillMaxSize()) {
        titleBar(title = "", color = MaterialTheme.colorScheme.onSurface, onClick = { onBackPressedDispatcher.onBackPressed() })
        // weight(1f) gives the scrolling body the height left after the title bar and footer,
        // which keeps the footer note at the bottom.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = 30.dp)
        ) {
            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Falls back to the first tab when the selected mode is not offered
                var selectedIndex = tabs.indexOf(selectedTab.value)
                // Keeps selectedIndex valid for TabRow when selectedTab holds a mode not in tabs,
                // and writes the fallback back so the fields below match the tab.
                if (selectedIndex < 0) {
                    selectedTab.value = tabs[0]
                    selectedIndex = 0
                }
                // widthIn sets min to screen width minus 100dp and max to 300dp; on a 360dp screen
                // the row may be 260dp to 300dp wide.
                TabRow(
                    selectedTabIndex = selectedIndex,
                    modifier = Modifier
                        .widthIn(screenWidthDp() - 100.dp, 300.dp)
                        .wrapContentSize()
                        .clip(RoundedCornerShape(5.dp)),
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = AppTheme.getSelectionColor(MaterialTheme.colorScheme),
                    indicator = { tabPositions ->
                        val current = tabs.indexOf(selectedTab.value).coerceAtLeast(0)
                        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[current]))
                    },
                    divider = {},
                    tabs = {
                        tabs.forEach { mode ->
                            Tab(
                                selected = selectedTab.value == mode,
                                onClick = { selectedTab.value = mode },
                                text = {
                                    Text(
                                        when (mode) {
                                            // Phone gets the first label pair; every other mode,
                                            // here only Password, gets the second.
                                            LoginSource.Phone -> MiscUtils.lookupValue(
                                                "\u624b\u673a\u767b\u5f55",
                                                "\u624b\u6a5f\u767b\u9332"
                                            )
                                            else -> MiscUtils.lookupValue(
                                                "\u5bc6\u7801\u767b\u5f55",
                                                "\u5bc6\u78bc\u767b\u9332"
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    }
                )
            }
            Spacer(Modifier.height(50.dp))
            // Phone and Password each render their own fields; any other value renders nothing
            // between the spacers.
            when (selectedTab.value) {
                LoginSource.Phone -> {
                    // Wrapped in bold, underline and color tags, then embedded in both language
                    // variants of phoneHint so htmlToAnnotatedString styles it.
                    val localLoginLink = "<font color=\"#778A64\"><b><u>" +
                        MiscUtils.lookupValue("\u672c\u673a\u767b\u5f55", "\u672c\u6a5f\u767b\u9332") +
                        "</u></b></font>"
                    val phoneHint = MiscUtils.lookupValue(
                        "\u5982\u679c\u662f\u672c\u673a\u53f7\u7801\uff0c\u5e76\u5df2\u7528\u672c\u673a\u53f7\u7801\u5f00\u542f4G/5G\u6d41\u91cf\uff0c\u70b9\u51fb\u300c" +
                            localLoginLink + "\u300d\u76f4\u63a5\u767b\u5f55\uff0c\u5426\u5219\u53d1\u9001\u9a8c\u8bc1\u7801",
                        "\u5982\u679c\u662f\u672c\u6a5f\u865f\u78bc\uff0c\u5e76\u5df2\u7528\u672c\u6a5f\u865f\u78bc\u958b\u55534G/5G\u6d41\u91cf\uff0c\u9ede\u64ca\u300c" +
                            localLoginLink + "\u300d\u76f4\u63a5\u767b\u9304\uff0c\u5426\u5247\u767c\u9001\u9a57\u8b49\u78bc"
                    )
                    Row(
                        modifier = inputBoxModifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            localizeText("phone_num"),
                            color = labelColor,
                            fontSize = countdownFontSize
                        )
                        Spacer(Modifier.width(10.dp))
                        // Uses the default Number keyboard, so only digits reach phoneState, and
                        // shows a clear button once text is present.
                        VerifyEditBox(viewModel.phoneState, localizeText("input_phone_number"), 22.sp, true)
                        val linkColor = MaterialTheme.colorScheme.onSurfaceVariant
                        // Seeded once with onSurfaceVariant and handed to stateColorClickable
                        // together with the light error color, which lets the click modifier
                        // change the link color.
                        val linkColors = remember { mutableStateOf(linkColor) }
                        // The local-number link appears only while localLoginEnabled is true, and
                        // a tap calls loginWithLocalNumber.
                        if (viewModel.localLoginEnabled.value) {
                            Text(
                                MiscUtils.lookupValue("\u672c\u673a\u767b\u5f55", "\u672c\u6a5f\u767b\u9332"),
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .stateColorClickable(AppTheme.getErrorColorLight(MaterialTheme.colorScheme), linkColor, linkColors) { viewModel.loginWithLocalNumber() },
                                color = linkColors.value,
                                fontSize = 14.sp
                            )
                        }
                    }
                    HorizontalDivider()
                    Spacer(Modifier.height(20.dp))
                    // The verify-code row is always shown. The hint below it is shown only while
                    // localLoginEnabled is true.
                    run {
                        Row(
                            modifier = inputBoxModifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                localizeText("verify_code"),
                                color = labelColor,
                                fontSize = countdownFontSize
                            )
                            Spacer(Modifier.width(10.dp))
                            // Default arguments apply here: digits only, 20.sp, and no clear
                            // button.
                            VerifyEditBox(viewModel.inputCode, localizeText("input_verify_code"))
                            Spacer(Modifier.width(20.dp))
                            // While a code is pending the label reads the resend text plus the
                            // seconds left, e.g. 42 gives the resend text followed by " 42";
                            // otherwise it reads the get-code text.
                            val codeButtonText = if (isSending.value) {
                                localizeText("resend") + " " + countdownText.intValue
                            } else {
                                localizeText("get_verify_code")
                            }
                            val codeButtonColor = if (isSending.value) {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            } else {
                                ThemeColors.onSecondary.value
                            }
                            Text(
                                codeButtonText,
                                modifier = Modifier.clickable(null, null) {
                                    // Taps during a pending send are ignored; otherwise focus is
                                    // cleared to hide the keyboard and sendVerifyCode runs in the
                                    // composition's scope.
                                    if (!isSending.value) {
                                        focusManager.clearFocus()
                                        coroutineScope.launch { viewModel.sendVerifyCode() }
                                    }
                                },
                                color = codeButtonColor,
                                fontSize = 14.sp
                            )
                        }
                        HorizontalDivider()
                        Spacer(Modifier.height(8.dp))
                        // Styled through htmlToAnnotatedString so the embedded link text shows
                        // bold and underlined in its own color.
                        if (viewModel.localLoginEnabled.value) Text(
                            htmlToAnnotatedString(12.sp, phoneHint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.85f),
                            fontSize = 12.sp,
                            letterSpacing = 0.1.sp
                        )
                    }
                }
                LoginSource.Password -> {
                    Row(
                        modifier = inputBoxModifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            localizeText("phone_num"),
                            color = labelColor,
                            fontSize = countdownFontSize
                        )
                        Spacer(Modifier.width(10.dp))
                        val usernameHint = MiscUtils.lookupValue(
                            "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u4f5c\u4e3a\u7528\u6237\u540d",
                            "\u8acb\u8f38\u5165\u624b\u6a5f\u865f\u4f5c\u70ba\u7528\u6237\u540d"
                        )
                        // regionState holds the username; with the Number keyboard only digits are
                        // kept.
                        VerifyEditBox(viewModel.regionState, usernameHint, 22.sp, true)
                    }
                    HorizontalDivider()
                    Spacer(Modifier.height(20.dp))
                    Row(
                        modifier = inputBoxModifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            MiscUtils.lookupValue("\u5bc6\u3000\u7801", "\u5bc6\u3000\u78bc"),
                            color = labelColor,
                            fontSize = countdownFontSize
                        )
                        Spacer(Modifier.width(10.dp))
                        val passwordHint = MiscUtils.lookupValue(
                            "\u8bf7\u8f93\u5165\u5bc6\u7801",
                            "\u8acb\u8f38\u5165\u5bc6\u78bc"
                        )
                        // KeyboardType.Password skips the digit filter in VerifyEditBox, so any
                        // characters are kept in nameState.
                        VerifyEditBox(
                            viewModel.nameState,
                            passwordHint,
                            showClear = true,
                            keyboardType = KeyboardType.Password
                        )
                    }
                    HorizontalDivider()
                    Row(
                        modifier = Modifier.padding(vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            MiscUtils.lookupValue(
                                "\u5982\u679c\u5e10\u53f7\u88ab\u522b\u4eba\u6ce8\u518c\u6216\u5fd8\u8bb0\u5bc6\u7801\uff0c\u4f7f\u7528\u624b\u673a\u53f7\u627e\u56de\u5bc6\u7801",
                                "\u5982\u679c\u5e33\u865f\u88ab\u5225\u4eba\u6ce8\u518a\u6216\u5fd8\u8a18\u5bc6\u78bc\uff0c\u4f7f\u7528\u624b\u6a5f\u865f\u627e\u56de\u5bc6\u78bc"
                            ),
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start
                        )
                        Spacer(Modifier.width(5.dp))
                        Text(
                            MiscUtils.lookupValue("\u627e\u56de\u5bc6\u7801", "\u627e\u56de\u5bc6\u78bc"),
                            modifier = Modifier
                                .widthIn(min = 30.dp)
                                .clickable { viewModel.findPassword(context) }
                                .padding(horizontal = 5.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp
                        )
                    }
                }
                else -> {}
            }
            Spacer(Modifier.height(20.dp))
            // Clears focus first so the keyboard closes, then calls login with the selected mode;
            // true pops this screen through the dispatcher, and false leaves it open.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    coroutineScope.launch {
                        if (viewModel.login(selectedTab.value)) {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(MiscUtils.lookupValue("\u767b\u5f55", "\u767b\u9304"))
            }
            Spacer(Modifier.height(15.dp))
            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new value goes into the view-model state, which restarts the effect that
                // stores the flag in UserSession and saves it.
                Checkbox(
                    privacyAccepted.value,
                    { privacyAccepted.value = it },
                    Modifier
                        .size(24.dp)
                        .padding(vertical = 2.dp)
                )
                Spacer(Modifier.width(5.dp))
                // Tapping the text opens the privacy policy instead of toggling the checkbox.
                Text(
                    htmlToAnnotatedString(16.sp, privacyText),
                    modifier = Modifier.clickable { openPrivacyPolicy(context) },
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            // The second checkbox appears only in phone mode, but its flag keeps its value while
            // the password tab is shown.
            if (selectedTab.value == LoginSource.Phone) {
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        codeAccepted.value,
                        { codeAccepted.value = it },
                        Modifier
                            .size(24.dp)
                            .padding(vertical = 2.dp)
                    )
                    Spacer(Modifier.width(5.dp))
                    Text(
                        localizeText("login_code_free_in_3_days"),
                        modifier = Modifier.clickable { codeAccepted.value = !codeAccepted.value },
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
            Spacer(Modifier.height(30.dp))
            HorizontalDivider()
            Spacer(Modifier.weight(6f))
        }
        // Sits outside the scrolling column, so this note stays visible; the two-entry tabs list
        // always meets the size check.
        if (tabs.size > 1) {
            Column(
                Modifier
                    .padding(vertical = 10.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    MiscUtils.lookupValue(
                        "\u624b\u673a\u767b\u5f55\u548c\u5bc6\u7801\u767b\u5f55\u662f\u4e24\u4e2a\u4e0d\u540c\u8d26\u53f7",
                        "\u624b\u6a5f\u767b\u9332\u548c\u5bc6\u78bc\u767b\u9332\u662f\u5169\u500b\u4e0d\u540c\u8cec\u865f"
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Passes the message to eventChannel.show; Content shows it through its showAlertDialog call for
 * that channel.
 */
fun showConfirmMessage(model: PhoneViewModel, message: String) {
    model.eventChannel.show(message)
}

/**
 * Same as showConfirmMessage but routed through errorChannel, the second channel Content renders.
 */
fun showAlertMessage(model: PhoneViewModel, message: String) {
    model.errorChannel.show(message)
}

/**
 * Single-line input that fills the remaining row width, with [hint] as placeholder
 * and an optional clear button.
 */
@Composable
fun RowScope.VerifyEditBox(
    value: MutableState<String>,
    hint: String,
    fontSize: TextUnit = 20.sp,
    showClear: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Number
) {
    // remember has no key, so the box stays bound to the first state object passed for this call
    // site even if a later recomposition passes another.
    val text = remember { value }
    val style = LocalTextStyle.current.copy(fontSize = fontSize, fontWeight = FontWeight.Normal)
    val options = KeyboardOptions(keyboardType = keyboardType)
    val modifier = Modifier
        .wrapContentHeight()
        .weight(1f)
        .background(MaterialTheme.colorScheme.background)
    // Null when showClear is false, so no trailing slot is drawn; otherwise the clear button
    // appears only while there is text, and a tap empties the state.
    val trailingIcon: (@Composable () -> Unit)? = if (!showClear) null else {
        {
            if (text.value.isNotEmpty()) {
                IconButton(onClick = { text.value = "" }) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        }
    }
    // Rebuilt only when keyboardType changes; with the Number type non-digits are dropped, e.g.
    // pasting "12-34 5" stores "12345", while other types store input unchanged.
    val onValueChange = remember(keyboardType) {
        { input: String ->
            text.value = if (keyboardType == KeyboardType.Number) input.filter { it.isDigit() } else input
        }
    }
    TextField(
        value = text.value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = style,
        placeholder = { Text(hint) },
        trailingIcon = trailingIcon,
        keyboardOptions = options,
        singleLine = true
    )
}

/**
 * Hides the dialog fed by eventChannel by clearing its visible flag, with no change to the message
 * it holds.
 */
fun hideAgreementDialog(viewModel: PhoneViewModel) {
    viewModel.eventChannel.visible.value = false
}
