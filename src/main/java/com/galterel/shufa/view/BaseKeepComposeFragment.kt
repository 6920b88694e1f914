package com.galterel.shufa.view

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

/** Base of the Compose fragments: MainContentLambda draws their Content. */
abstract class BaseKeepComposeFragment : Fragment() {
    @Composable
    abstract fun Content()
}
