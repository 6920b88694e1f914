package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.Composable
import app.ui2.MainContentLambda

// The screens of the dashboard activities, drawn inside their themes.

/** The order page of the package read from the intent. */
@Composable
fun PayActivity.payActivityScreen() {
    MainContentLambda(this, 7)()
}
