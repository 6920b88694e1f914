package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [body] with an explicit composer and changed flags, as the compiled restart lambdas of
 * this package and app.dialog call their composables: a composable lambda is, once compiled, a
 * function of (Composer, Int).
 */
@Suppress("UNCHECKED_CAST")
fun callComposable(composer: Composer, changed: Int, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(composer, changed)
}
