/*
 * Shows the privacy agreement as a Material3 AlertDialog. Each callback is wrapped in a lambda
 * because TextButton takes () -> Unit, so the callbacks' results are dropped. The button labels
 * come from PrivacyButtonContent.
 */
package app.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.download.localizeText

/** The first-run privacy agreement: agree goes on, reject leaves. It cannot be dismissed otherwise. */
@Composable
fun PrivacyAgreementDialog(onReject: () -> Any?, onAgree: () -> Any?) {
    // The empty handler ignores back presses and taps outside the dialog. The dialog stays for as
    // long as the caller keeps composing it.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(localizeText("privacy")) },
        text = { Text(localizeText("agree_privacy_first")) },
        confirmButton = { TextButton(onClick = { onAgree() }, content = PrivacyButtonContent.agreeContent) },
        dismissButton = { TextButton(onClick = { onReject() }, content = PrivacyButtonContent.rejectContent) }
    )
}
