package app.state

import androidx.compose.runtime.mutableIntStateOf

/** State that screens share: a change of [imageKey] makes the single images load again. */
object SharedStates {
    val imageKey = mutableIntStateOf(0)
}
